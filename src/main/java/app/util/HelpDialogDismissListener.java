/*
 * Dismisses a help overlay when its view is tapped, clearing the global AppState.helpShowing flag
 * first.
 */
package app.util;

import android.view.View;

import app.api.AppState;

public class HelpDialogDismissListener implements View.OnClickListener {
    public final HelpOverlayDialog dialog;

    public HelpDialogDismissListener(HelpOverlayDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(View v) {
        AppState.helpShowing = false;
        dialog.dismiss();
    }
}
