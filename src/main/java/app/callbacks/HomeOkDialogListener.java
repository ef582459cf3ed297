/*
 * OK handler for a dialog on the home screen; the click only dismisses the dialog, and the held
 * activity is never used.
 */
package app.callbacks;

import app.dialog.OkDialog;

import com.drasafen.HomeActivity;

public class HomeOkDialogListener implements OkDialog.IOkDialog {
    public final HomeActivity activity;

    public HomeOkDialogListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
