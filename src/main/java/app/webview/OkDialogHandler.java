/*
 * Click handler for the dialog MessageDialogTask shows; pressing OK just dismisses that dialog.
 */
package app.webview;

import app.dialog.OkDialog;

public class OkDialogHandler implements OkDialog.IOkDialog {
    public final MessageDialogTask task;

    public OkDialogHandler(MessageDialogTask task) {
        this.task = task;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
    }
}
