/*
 * OK handler for dialogs on the rating screen. Pressing OK only dismisses the dialog.
 */
package app.callbacks;

import app.dialog.OkDialog;

import com.drasafen.RatingActivity;

public class RatingDialogListener implements OkDialog.IOkDialog {
    public final RatingActivity activity;
    public RatingDialogListener(RatingActivity a) { this.activity=a; }
    @Override public void onOkClick(OkDialog d) { d.dismiss(); }
}
