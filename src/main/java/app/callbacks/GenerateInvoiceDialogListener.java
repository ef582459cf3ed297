/*
 * Handles the OK button of the dialog built by ShowOkDialogRunnable. After dismissing the dialog
 * it takes one of two paths. When AppState.isRedirectToWeb is set, it opens a full-screen web view
 * that cannot be cancelled, but only if there is no session id and no current order. Otherwise, if
 * the owner's action is "generate_invoice", it starts MakeAPaymentActivity with a synthesized
 * parent back stack.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import android.support.v4.app.TaskStackBuilder;

import app.api.AppState;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.webview.WebViewBuilder;

public class GenerateInvoiceDialogListener implements OkDialog.IOkDialog {

    public final ShowOkDialogRunnable owner;

    public GenerateInvoiceDialogListener(ShowOkDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog) {
        dialog.dismiss();
        // The web branch wins: while isRedirectToWeb is true the action is never checked, so an OK
        // click with a session id or a current order does nothing beyond the dismiss.
        if (AppState.isRedirectToWeb) {
            // Both conditions must hold: an empty session id (compared ignoring case) and a null
            // current order.
            if (AppPrefs.getInstance(owner.activity).getSessionId().equalsIgnoreCase("") && OrderDbHelper.getCurrentOrderInfo() == null) {
                WebViewBuilder wb = new WebViewBuilder(owner.activity);

                wb.setMode(2);
                wb.setCancelable(false);

                wb.setFullScreen(true);
                wb.setToolbarColor(R.color.color_positive);
                wb.startUrl((String) null);
            }
        } else if (owner.action.equalsIgnoreCase("generate_invoice")) {
            Intent intent = new Intent(owner.activity, MakeAPaymentActivity.class);
            Bundle bundle = new Bundle();
            // The invoice screen always receives the flag as true, with empty strings for title
            // and description.
            bundle.putBoolean("isGenerateInvoice", true);
            bundle.putString("title", "");
            bundle.putString("description", "");
            intent.putExtras(bundle);
            // create, addNextIntentWithParentStack and startActivities launch the intent from
            // owner.activity.
            TaskStackBuilder launcher = TaskStackBuilder.create((Context) owner.activity);
            launcher.addNextIntentWithParentStack(intent);
            launcher.startActivities();
        }
    }
}
