/*
 * On click, hides the soft keyboard using the window token of the row's car detail field, then
 * opens a dropdown dialog with the adapter's options. The choice goes to a
 * DropDownSelectionListener, which writes back into this same row holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialog.DropDownDialog;

public class DropDownClickListener implements View.OnClickListener {
    public final ReviewOrderAdapter.ViewHolder holder;

    public DropDownClickListener(ReviewOrderAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) holder.adapter.context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(holder.carDetailEdit.getWindowToken(), 0);
        new DropDownDialog(holder.adapter.context, holder.adapter.dropDownOptions, new
                DropDownSelectionListener(this)).show();
    }
}
