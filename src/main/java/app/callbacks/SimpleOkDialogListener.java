/*
 * Handles the OK button of the dialog owned by ShowMessageDialogTask. It dismisses the dialog and,
 * only when AppState.isRedirectToWeb is set, opens a full-screen web view in mode 2 that cannot be
 * cancelled, with the positive toolbar color and a null url.
 */
package app.callbacks;

import com.drasafen.R;

import app.api.AppState;
import app.dialog.OkDialog;
import app.webview.WebViewBuilder;

public class SimpleOkDialogListener implements OkDialog.IOkDialog {

    public final ShowMessageDialogTask owner;

    public SimpleOkDialogListener(ShowMessageDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
        if (AppState.isRedirectToWeb) {
            WebViewBuilder wb = new WebViewBuilder(owner.menuActivity);

            wb.setMode(2);
            wb.setCancelable(false);

            wb.setToolbarColor(R.color.color_positive);
            wb.setFullScreen(true);
            wb.startUrl((String) null);
        }
    }
}
