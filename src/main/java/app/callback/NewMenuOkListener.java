/*
 * Closes the OK dialog raised by NewMenuFragment; the stored fragment is not touched, so pressing
 * OK only dismisses the dialog.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;

import app.dialog.OkDialog;

/**
 * IOkDialog dismiss listener for NewMenuFragment.
 */
public class NewMenuOkListener implements OkDialog.IOkDialog {

    public final NewMenuFragment fragment;

    public NewMenuOkListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
