/*
 * Asks for a name under which to save an order. onCreate optionally replaces the description text,
 * then gives the name field to the confirm listener, which trims and checks it, dismisses, and
 * calls onSave. The cancel listener only dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drasafen.R;

public class SaveOrderDialog extends Dialog {

	public SaveOrderDialogListener listener;
	
	/**
	 * Static accessor the confirm listener uses to read and null-check the listener field.
	 */
	public static SaveOrderDialogListener getListener(SaveOrderDialog dialog) {
		return dialog.listener;
	}

	public interface SaveOrderDialogListener{
		public void onSave(String name);
	}
	
	public boolean showDescription = false;
	
	public SaveOrderDialog(Context context, boolean showDesc, SaveOrderDialogListener listener) {
		super(context, R.style.AppBaseTheme1);
		this.listener = listener;
		this.showDescription = showDesc;
	}
	
	@Override
	public void onCreate(Bundle savedBundle) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		// Resizes the window when the soft keyboard opens, so the dialog content is laid out in
		// the space left above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(R.layout.dialog_save_order);
		
		TextView tvMsg = (TextView)findViewById(R.id.tvSaveOrderDesc);
		// When showDescription is false, the layout's own text stays. The format call has no
		// arguments, so it returns the text unchanged.
		if(showDescription) tvMsg.setText(String.format("You can save this order for future.\nPlease write the name."));
		Button btnCancel = (Button)findViewById(R.id.dialog_save_order_btnCancel);
		Button btnOK = (Button)findViewById(R.id.dialog_save_order_btnOK);
		EditText etName = (EditText)findViewById(R.id.dialog_save_order_etName) ;
		
		btnCancel.setOnClickListener(new SaveOrderCancelListener(this));
		btnOK.setOnClickListener(new SaveOrderConfirmListener(this, etName));
	}
	
	
}
