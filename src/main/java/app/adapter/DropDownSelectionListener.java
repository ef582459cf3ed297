/*
 * Handles a choice from the dropdown dialog. The picked pair's value is shown in the row's
 * dropdown text and saved to app preferences, so both hold the same string.
 */
package app.adapter;

import app.dialog.DropDownDialog;
import app.model.KeyValuePair;
import app.session.AppPrefs;

public class DropDownSelectionListener implements DropDownDialog.OnDropDownSelection {
    public final DropDownClickListener owner;

    public DropDownSelectionListener(DropDownClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(KeyValuePair value) {
        owner.holder.dropDownText.setText(value.getValue());
        AppPrefs.getInstance(owner.holder.adapter.context).setDropDownValue(value.getValue());
    }
}
