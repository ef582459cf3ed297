/*
 * Shows a borderless dialog without a title, offering cancel, companion and manager options, each
 * wired in onCreate to its own click listener object that holds this dialog. The companion and
 * manager listeners read the public listener field at click time and call the matching IDialogList
 * method only when it is non-null, so the field can be replaced or cleared before a click.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.drasafen.R;

public class ClearTableDialog extends Dialog {

	public IDialogList listener;
	public ClearTableDialog (Context context, IDialogList listener) {
		super(context, R.style.AppBaseTheme1);
		this.listener = listener;
	}
	
	public interface IDialogList {
        public void onCancel();
        public void onCompanionSelected();
        public void onManagerSelected();
    }
	
	@Override
	public void onCreate(Bundle savedBundle) {
		// Must come before setContentView, because window features can only be requested before
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		
		setContentView(R.layout.dialog_clear_table);
		
		Button btnCancel = (Button)findViewById(R.id.dialog_cleartable_btnCancel);
		TextView btnCompanion = (TextView)findViewById(R.id.dialog_cleartable_btnCompanion);
		TextView btnManager = (TextView)findViewById(R.id.dialog_cleartable_btnManager);
		
		btnCancel.setOnClickListener(new ListDialogClickListener(this));
		btnCompanion.setOnClickListener(new ClearTableCompanionListener(this));
		btnManager.setOnClickListener(new ClearTableManagerListener(this));
	}
	
	
}
