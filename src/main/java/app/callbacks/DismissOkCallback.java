/*
 * Handles the OK button of the dialog that ShowDialogRunnable shows. It dismisses the dialog, then
 * uses the owner's activity to open a full-screen web view in mode 2 that cannot be cancelled,
 * passing a null url.
 */
package app.callbacks;

import app.dialog.OkDialog;
import app.webview.WebViewBuilder;

public class DismissOkCallback implements OkDialog.IOkDialog {
    public final ShowDialogRunnable owner;

    public DismissOkCallback(ShowDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();

        WebViewBuilder wb = new WebViewBuilder(owner.activity);

        wb.setMode(2);
        wb.setCancelable(false);

        wb.setFullScreen(true);
        // The cast makes the null a String url.
        wb.startUrl((String) null);
    }}
