/*
 * Shows a list of UserProfile2 entries through AddonSelectAdapter, with cancel and done buttons.
 * The chosen index lives in selectedSize, and row taps update it through setSelectedSize. This
 * lets listener objects outside the class keep it in step with the adapter. The cancel, done and
 * item listeners are separate classes that reach the dialog's state only through the static
 * accessors.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.drasafen.R;

import java.util.ArrayList;

import app.adapter.AddonSelectAdapter;
import app.model.UserProfile2;

public class SizeDialog extends Dialog {

    /**
     * Index into sizes of the selected row. It starts from the constructor argument and is
     * overwritten on each row tap.
     */
    public int selectedSize;
    public Button cancelButton;
    public OnSizeSelection callback;
    public Button doneButton;
    public ListView listView;
    public ArrayList<UserProfile2> sizes;

    public SizeDialog(Context context, int selectedSize,
                      ArrayList<UserProfile2> sizes,
                      OnSizeSelection callback) {
        super(context, R.style.AppBaseTheme1);
        this.selectedSize = selectedSize;
        this.callback = callback;
        this.sizes = sizes;
    }

    public static int getSelectedSize(SizeDialog dialog) {
        return dialog.selectedSize;
    }

    public static OnSizeSelection getCallback(SizeDialog dialog) {
        return dialog.callback;
    }

    public static ArrayList getSizes(SizeDialog dialog) {
        return dialog.sizes;
    }

    public static ListView getListView(SizeDialog dialog) {
        return dialog.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        setContentView(R.layout.dialog_list);

        listView = (ListView) findViewById(R.id.listView);
        cancelButton = (Button) findViewById(R.id.dialog_list_btn_cancel);
        doneButton = (Button) findViewById(R.id.dialog_list_btn_done);

        // The adapter receives the same list and starting index that the dialog holds.
        AddonSelectAdapter adapter = new AddonSelectAdapter(getContext(), sizes, selectedSize);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(0);
        listView.setOnItemClickListener(new ItemPickedListener(this));
        this.cancelButton.setOnClickListener(new PickerCancelListener(this));
        this.doneButton.setOnClickListener(new PickerConfirmListener(this));
        // A ListView keeps only one item-click listener, so this call replaces the
        // ItemPickedListener set above. SizeItemClickListener is the one that handles row taps.
        this.listView.setOnItemClickListener(new SizeItemClickListener(this));
    }

    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression.
     */
    public static int setSelectedSize(SizeDialog dialog, int selectedSize) {
        dialog.selectedSize = selectedSize;
        return selectedSize;
    }

    public interface OnSizeSelection {
        void onSizeSelected(int position, String size);
    }

}
