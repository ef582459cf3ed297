/*
 * Applies a parsed invoice reply to InvoiceActivity. On success it stores the JSON, hides the
 * no-internet panel and rebuilds the views. For a refreshing request it also clears local order
 * data when the stored session matches the invoice's, then reopens the invoice. On failure it
 * toasts the server message. In both cases progress is hidden 200 ms later.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.util.ToastHelper;

import org.json.JSONObject;

public class InvoiceResponseParser implements ResponseParser.ResponseParserCallback {
    public final InvoiceResponseCallback owner;

    public InvoiceResponseParser(InvoiceResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String error) {
        if (success) {
            owner.activity.jsonObjectResponse = json;
            owner.activity.rlNoInternet.setVisibility(View.GONE);
            // The old views are removed first, so loadViews builds onto an empty container instead
            // of adding a second copy.
            owner.activity.llMaster.removeAllViews();

            if (owner.activity.isQRPaymentApplicable) {
            }

            owner.activity.loadViews();
            if (owner.refreshing) {
                // Local data is cleared only for the session that owns this invoice, but the
                // invoice is reopened either way.
                if (AppPrefs.getInstance(owner.activity).getSessionId().equalsIgnoreCase(owner.activity.sessionId)) {
                    OrderDbHelper.logout(true);
                }

                owner.activity.gotoInvoiceActivity(owner.activity.orderId);
            }
        } else {
            ToastHelper.showToastIfText(json.optString("MESSAGE"));
        }

        final Handler handler = new Handler();
        //hide progress-dialog after 200 milli seconds
        handler.postDelayed(new DismissProgressTask(this), 200);
    }

    @Override
    public void onFailure(String errorMessage) {
        owner.activity.rlNoInternet.setVisibility(View.VISIBLE);
        owner.activity.dismissProgress();
    }
}
