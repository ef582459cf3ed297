/*
 * When OK is pressed in the reference-number dialog, shows the HELP_TWENTY_TWO overlay, reaching a
 * context by walking the owner chain up to the view.
 */
package app.util;

import app.dialog.OkDialog;
import app.session.OverlayDialogHelper;

public class HelpDialogOkListener implements OkDialog.IOkDialog {
    public final TokenResponseHandler owner;

    public HelpDialogOkListener(TokenResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        OverlayDialogHelper.showOverlayOnce("HELP_TWENTY_TWO", owner.owner.owner.owner.view.getContext());

    }
}
