/*
 * Handles the positive button of the back dialog. It calls postToPaytxn, reports back_button_ok
 * through a, dismisses the dialog, runs onBackApproved and then calls finish() on f.
 */
package app.bank.events;

import android.content.DialogInterface;

public class BackApprovedClickListener implements DialogInterface.OnClickListener {
  public final BackDialogHolder backDialog;

  public BackApprovedClickListener(BackDialogHolder backDialog) {
    this.backDialog = backDialog;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // User approves tx cancellation
    backDialog.browser.postToPaytxn();
    backDialog.browser.a("user_input", "back_button_ok");
    dialog.dismiss();
    backDialog.browser.onBackApproved();
    backDialog.browser.f.finish();
  }
}
