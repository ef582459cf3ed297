/*
 * Handles the negative button of the back dialog. It reports back_button_cancel through a, calls
 * onBackCancelled and dismisses the dialog without calling finish().
 */
package app.bank.events;

import android.content.DialogInterface;

public class BackCancelClickListener implements DialogInterface.OnClickListener {

  public final BackDialogHolder backDialog;

  public BackCancelClickListener(BackDialogHolder backDialog) {
    this.backDialog = backDialog;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    backDialog.browser.a("user_input", "back_button_cancel");
    backDialog.browser.onBackCancelled();
    dialog.dismiss();
  }
}
