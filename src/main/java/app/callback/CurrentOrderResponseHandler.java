/*
 * Applies the current-order response to FrgCurrentOrder, reached through the owning
 * CurrentOrderCallback7. A true status saves table and order data through OrderDbHelper, updates
 * the totals and pushes rebuilt cart and summary rows into the existing ReviewOrderAdapter. A
 * false status is split by the raw STATUS code: 500 opens a rating screen in a fresh task, 501
 * logs out and restarts at HomeActivity, 503 and 509 show dialogs, and any other code toasts the
 * server message. Every path dismisses the progress indicator.
 */
package app.callback;

import android.content.Intent;
import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.fragment.FrgCurrentOrder;

import java.util.ArrayList;

import org.json.JSONObject;

import app.adapter.ReviewOrderAdapter;
import app.api.AppState;
import app.api.ResponseParser;
import app.model.ItemDetails;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.OverlayDialogHelper;
import app.util.ToastHelper;
import app.dialog.OkDialog;

public class CurrentOrderResponseHandler implements ResponseParser.ResponseParserCallback {

    public final CurrentOrderCallback7 owner;

    public CurrentOrderResponseHandler(CurrentOrderCallback7 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonObject, boolean status, String message) {
        if (status) {
            owner.fragment.dismissProgress();
            owner.fragment.rootView.setVisibility(View.VISIBLE);
            // The help overlay shown depends on whether the stored order needs prepayment, with
            // one fixed key for each case.
            if (OrderDbHelper.isPrepaymentRequired()) {
                OverlayDialogHelper.showOverlayOnce("HELP_TWENTY_ONE", owner.fragment.getHostActivity());
            } else {
                OverlayDialogHelper.showOverlayOnce("HELP_NINE", owner.fragment.getHostActivity());
            }
            // A non-empty "message" argument opens an OkDialog with an "Add To Order" button; its
            // click goes to an OkDialogListener that holds this handler.
            if (owner.fragment.getArguments() != null) {
                String aNullOutput = owner.fragment.getArguments().getString("message", "");
                if (!aNullOutput.equalsIgnoreCase("")) {
                    OkDialog dialog = new OkDialog(owner.fragment.getHostActivity(), new OkDialogListener(this), aNullOutput, "Add To Order");
                    dialog.show();
                }
            }

            JSONObject jObject = jsonObject.optJSONObject("RESULT");

            JSONObject joTableDetail = jObject.optJSONObject("table_detail");
            // Table details are saved only when present and non-empty; otherwise no table save is
            // made.
            if (joTableDetail != null && joTableDetail.length() > 0) {
                OrderDbHelper.saveTableInfo(joTableDetail);
            }

            owner.fragment.pendingMessage = jsonObject.optString("foodcourt_message", "");
            // An empty or missing final_price shows 0; otherwise the string is parsed, so "249.50"
            // shows 249.5.
            if (jObject.optString("final_price", "").equalsIgnoreCase("")) {
                owner.fragment.showTotalRate(0.0F);
            } else {
                owner.fragment.showTotalRate(Float.parseFloat(jObject.optString("final_price", "0")));
            }
            // This save comes before refreshTotal and buildCartItems, so those steps run after
            // this response's data is stored.
            OrderDbHelper.saveOrderDetails(jObject);
            owner.fragment.refreshTotal();
            // When the cart has no branches left, AppState.ordersUpdated is set and the fragment's
            // order list is refreshed.
            if (OrderDbHelper.getCartBranches() == 0) {
                AppState.ordersUpdated = true;
                owner.fragment.refreshOrders();
            }
            // Clearing discards summary rows from an earlier response before the summary is
            // rebuilt.
            owner.fragment.summaryItems.clear();

            ArrayList<ItemDetails> ordersArrayList = OrderDbHelper.buildCartItems();
            Object objectOrderSaved = jObject.opt("invoice_order_detail");
            // invoice_order_detail can hold a non-object value. Only a JSONObject is stored in
            // discountInfo and passed on; otherwise the summary gets null and discountInfo keeps
            // its previous value.
            if (objectOrderSaved instanceof JSONObject) {
                owner.fragment.discountInfo = jObject.optJSONObject("invoice_order_detail");
                owner.fragment.buildSummary(owner.fragment.discountInfo, ordersArrayList);
            } else {
                owner.fragment.buildSummary(null, ordersArrayList);
            }

            // The cast needs a ReviewOrderAdapter already set on the list; it receives the rebuilt
            // items, the summary rows and the edit flag.
            ReviewOrderAdapter orderAdapter = (ReviewOrderAdapter) owner.fragment.orderList.getAdapter();
            orderAdapter.updateData(ordersArrayList, owner.fragment.summaryItems, owner.fragment.canEditOrderFlag());
        } else if (jsonObject.optInt("STATUS") == 500) {
            owner.fragment.dismissProgress();

            Intent activityintent;
            // The stored prepayment setting picks the rating activity. The extras below read
            // RESULT, which this branch requires to be present.
            if (AppPrefs.getInstance(owner.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                activityintent = new Intent(owner.fragment.getHostActivity(), RatingActivityPrepayment.class);
            } else {
                activityintent = new Intent(owner.fragment.getHostActivity(), RatingActivity.class);
            }

            // order_id and token_number are added only when present, while the counter texts are
            // always added and are empty when absent.
            if (jsonObject.optJSONObject("RESULT").has("order_id")) {
                activityintent.putExtra("orderId", jsonObject.optJSONObject("RESULT").optString("order_id"));
            }
            if (jsonObject.optJSONObject("RESULT").has("token_number")) {
                activityintent.putExtra("token_number", jsonObject.optJSONObject("RESULT").optString("token_number", ""));
            }
            activityintent.putExtra("counter_text_title", jsonObject.optJSONObject("RESULT").optString("counter_text_title", ""));
            activityintent.putExtra("counter_text_description", jsonObject.optJSONObject("RESULT").optString("counter_text_description", ""));
            activityintent.putExtra("socket", true);
            // Without order_detail, branch_name is empty and is_prepayment_applicable falls back
            // to "0".
            if (jsonObject.optJSONObject("RESULT").has("order_detail")) {
                activityintent.putExtra("branch_name", jsonObject.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                activityintent.putExtra("is_prepayment_applicable", jsonObject.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
            } else {
                activityintent.putExtra("branch_name", "");
                activityintent.putExtra("is_prepayment_applicable", "0");
            }
            activityintent.putExtra("message", jsonObject.optString("MESSAGE"));

            // Only "0" marks the email as unverified and keeps the server's text; a missing key
            // gives "" and counts as verified.
            if (jsonObject.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = jsonObject.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }

            // CLEAR_TASK together with NEW_TASK replaces the whole back stack with the rating
            // screen.
            activityintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activityintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.fragment.startActivity(activityintent);
        } else if (jsonObject.optInt("STATUS") == 501) {
            owner.fragment.dismissProgress();
            // logout(true) runs before HomeActivity starts, and the host activity is finished as
            // well.
            OrderDbHelper.logout(true);
            Intent activityintent = new Intent(owner.fragment.getHostActivity(), HomeActivity.class);
            activityintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activityintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.fragment.startActivity(activityintent);
            owner.fragment.getHostActivity().finish();
        } else if (jsonObject.optInt("STATUS") == 503) {
            owner.fragment.dismissProgress();
            // The server MESSAGE is used when present, else the session-expired string.
            ImageUtils.showRestartDialog(owner.fragment.getHostActivity(), jsonObject.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)),
                    owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));
        } else if (jsonObject.optInt("STATUS") == 509) {
            owner.fragment.dismissProgress();
            ImageUtils.showMobileNumberDialog(owner.fragment.getHostActivity(), owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg),
                    owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));
        } else {
            // Any other code shows the server MESSAGE as a toast.
            ToastHelper.showToastIfText(jsonObject.optString("MESSAGE"));
            owner.fragment.dismissProgress();
        }
    }

    @Override
    public void onFailure(String message) {
        owner.fragment.dismissProgress();
    }
}
