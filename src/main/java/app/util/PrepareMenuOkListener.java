/*
 * Handles OK on an OkDialog from a NewMenuFooterView. It sets the order-merge flag in AppPrefs,
 * then opens ReviewOrderActivity when isAppUpSell is true, or otherwise shows the footer's upsell
 * dialog.
 */
package app.util;

import android.content.Intent;

import com.drasafen.ReviewOrderActivity;
import com.drasafen.custom.NewMenuFooterView;

import app.dialog.OkDialog;
import app.session.AppPrefs;

public class PrepareMenuOkListener implements OkDialog.IOkDialog {
    public final NewMenuFooterView menuFooter;

    public PrepareMenuOkListener(NewMenuFooterView menuFooter) {
        this.menuFooter = menuFooter;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        // The flag is saved before either branch, so it holds on both paths.
        AppPrefs.getInstance(menuFooter.getContext()).setOrderMerge(true);
        if (AppPrefs.getInstance(menuFooter.getContext()).isAppUpSell())
            menuFooter.getContext().startActivity(new Intent(menuFooter.getContext(), ReviewOrderActivity.class).putExtra("isFromPrepareMenu", menuFooter.fromPrepareMenu));
        else
            menuFooter.showUpsellDialog();
    }
}
