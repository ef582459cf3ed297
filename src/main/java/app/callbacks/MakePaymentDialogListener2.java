/*
 * Handles the OK press on the dialog that MasterDialogRunnable shows. The dialog is always closed,
 * and more happens only when the activity's classContext is null. With AppState.isRedirectToWeb
 * set, a web view opens in mode 2 if there is neither a session id nor a current order. Otherwise
 * the generate_invoice action opens MakeAPaymentActivity for invoice generation on top of its
 * parent stack.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Bundle;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import app.api.AppState;
import app.repository.OrderDbHelper;
import app.dialog.OkDialog;
import app.dialog.OkDialog.IOkDialog;
import app.session.AppPrefs;
import app.webview.WebViewBuilder;
import android.support.v4.app.TaskStackBuilder;

public class MakePaymentDialogListener2 implements IOkDialog
{
    public final MasterDialogRunnable owner;

    public MakePaymentDialogListener2(MasterDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public void onOkClick(OkDialog dialog)
    {
        dialog.dismiss();

        if(owner.activity.classContext == null)
        {
            // While the redirect flag is set, the action string is not checked, even when it is
            // generate_invoice.
            if(AppState.isRedirectToWeb)
            {
                AppPrefs appPrefs = AppPrefs.getInstance(owner.activity);

                // Both conditions must hold. A stored session id or an existing current order
                // means OK only closes the dialog.
                if(appPrefs.getSessionId().equalsIgnoreCase("") && OrderDbHelper.getCurrentOrderInfo() == null)
                {
                    WebViewBuilder builder = new WebViewBuilder(owner.activity);
                    builder.setMode(2);
                    builder.setCancelable(false);
                    builder.setToolbarColor(R.color.color_positive);
                    builder.setShowTitle(true);
                    builder.startUrl((String) null);
                }
            }
            else if(owner.action.equalsIgnoreCase("generate_invoice"))
            {
                Intent intent = new Intent(owner.activity, MakeAPaymentActivity.class);
                Bundle args = new Bundle();
                args.putBoolean("isGenerateInvoice", true);
                args.putString("title", "");
                args.putString("description", "");
                intent.putExtras(args);
                // TaskStackBuilder places MakeAPaymentActivity's declared parent activities
                // beneath it, so Back returns through them.
                TaskStackBuilder builder = TaskStackBuilder.create(owner.activity);
                builder.addNextIntentWithParentStack(intent);
                builder.startActivities();
            }
        }
    }
}
