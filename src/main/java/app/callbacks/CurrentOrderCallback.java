/*
 * Parses the current-order reply that MobileNumberCallback2 receives, and reaches the activity
 * only through that callback's activity field. On success it stores the branch name and prepayment
 * flags, then the order id and final amount, then the order details. After that it picks a route
 * from the table detail, the without-beacon preference and the prepayment flag. A failed reply
 * branches on STATUS 503, 509, 500 or 501, and any other status shows the failure state.
 * saveOrderDetails runs before getCurrentOrderInfo is read.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppBootstrap;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.util.ToastHelper;
import app.session.ImageUtils;
import app.session.BeaconScanner;

import org.json.JSONObject;

/**
 * Handles the current-order response for MobileNumberActivity: stores the order and branch data,
 * then goes home, opens the rating screen, or shows the failure state.
 */
public class CurrentOrderCallback implements ResponseParser.ResponseParserCallback {
    public final MobileNumberCallback2 callback;

	public CurrentOrderCallback(MobileNumberCallback2 retrofitCallback) {
		this.callback = retrofitCallback;
	}

    @Override
    public void onResult(JSONObject jsonObject, boolean isSuccess, String message) {
        if (isSuccess) {
			// A success reply is expected to carry a RESULT object, because every later step reads
			// from it directly.
			JSONObject result = jsonObject.optJSONObject("RESULT");
			JSONObject session_branch_detail = result.optJSONObject("branch_detail");
			if (session_branch_detail != null) {
				OrderDbHelper.setCurrentBranchName(session_branch_detail.optString("branch_name"));
				OrderDbHelper.savePrepaymentFlags(session_branch_detail);
			}
			// optString returns "" for a missing key, so an absent or empty order_id leaves the
			// stored order id and final amount as they were.
			if (!result.optString("order_id").equalsIgnoreCase("")) {
				AppPrefs.getInstance(callback.activity).setOrderId(result.optString("order_id"));
                // Only an object here supplies round_of_bill_amount. Any other value, or none at
                // all, stores a final amount of "0".
                Object invoiceOrderDetailObject = jsonObject.optJSONObject("RESULT").opt("invoice_order_detail");
                if (invoiceOrderDetailObject instanceof JSONObject) {
					JSONObject invoice_order_detail = jsonObject.optJSONObject("RESULT").optJSONObject("invoice_order_detail");
					AppPrefs.getInstance(callback.activity).setFinalAmount(invoice_order_detail.optString("round_of_bill_amount"));
				} else {
					AppPrefs.getInstance(callback.activity).setFinalAmount("0");
				}
			}
			// Saved before the table checks below, which read the current order info.
			OrderDbHelper.saveOrderDetails(result);
			JSONObject tableDetail = result.optJSONObject("table_detail");
			// Table routing applies only when table_detail has at least one key and the
			// without-beacon preference is false. That preference defaults to false when unset.
			if (tableDetail != null && tableDetail.length() > 0 && !SharedPrefs.getBoolean("PREF_IS_WITHOUT_BEACON_ORDER", false)) {
				callback.activity.setTableDetail(tableDetail);
				if (OrderDbHelper.getCurrentOrderInfo() != null) {
					// A food-court or cinema order leaves for home; any other restarts the
					// bootstrap and, if both sides have a beacon uuid, starts scanning.
					if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
						callback.activity.goToHomeActivity(true);
					} else {
						AppBootstrap.init();
						if (!tableDetail.optString("beacon_uuid").equalsIgnoreCase("") && OrderDbHelper.getSelectedBranch().getUuid() != null) {
							// The scanner is kept in the activity's beaconAvailable field, and the
							// activity is passed for both trailing arguments.
							callback.activity.beaconAvailable = new BeaconScanner();
							callback.activity.beaconAvailable.start(OrderDbHelper.getSelectedBranch().getUuid(), callback.activity, callback.activity);
						}
					}
				}
            } else if (AppPrefs.getInstance(callback.activity).getPrepaymentApplicable().equalsIgnoreCase("1")
                    && SharedPrefs.getBoolean("PREF_IS_WITHOUT_BEACON_ORDER", false)) {
                // Reached when table routing did not apply: a prepayment flag of "1" with a
                // without-beacon order goes straight home.
                callback.activity.goToHomeActivity(true);

            } else if (AppPrefs.getInstance(callback.activity).getPrepaymentApplicable().equalsIgnoreCase("0")
                    && !AppPrefs.getInstance(callback.activity).hasActiveOrder()) {
                // A prepayment flag of "0" with no active order also goes home, and keeps the
                // stored order id.
                callback.activity.goToHomeActivity(true);

            }
            else {
                // Every remaining case clears the order id and the unordered items before going
                // home.
                AppPrefs.getInstance(callback.activity).setOrderId("");
				OrderDbHelper.clearUnorderedItems();
				callback.activity.goToHomeActivity(true);
			}
			// Runs after every success route, including the routes that started HomeActivity.
			callback.activity.rlCurrentOrderContainer.setVisibility(View.GONE);
        } else {
            callback.activity.dismissProgressDialog();
            // optInt gives 0 when STATUS is missing, and 0 falls through to the final else.
            if (jsonObject.optInt("STATUS") == 503) {
				// The server MESSAGE is preferred, and the session-expired string is used only
				// when it is absent.
				ImageUtils.showRestartDialog(callback.activity, jsonObject.optString("MESSAGE", callback.activity.getString(R.string.dialog_session_expire_msg)), callback.activity.getString(R.string.dialog_session_expire_title));
			} else if (jsonObject.optInt("STATUS") == 509) {
				ImageUtils.showMobileNumberDialog(callback.activity, callback.activity.getString(R.string.dialog_report_abuse_msg), callback.activity.getString(R.string.dialog_report_abuse_title));
			}
            else if (jsonObject.optInt("STATUS") == 500) {
                Intent i;
                // A stored prepayment flag of "1" picks the prepayment rating screen; any other
                // value picks the plain one.
                if (AppPrefs.getInstance(callback.activity).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                    i = new Intent(callback.activity, RatingActivityPrepayment.class);
                } else {
                    i = new Intent(callback.activity, RatingActivity.class);
                }
                // Each extra is copied only when RESULT has the key. branch_name and
                // is_prepayment_applicable fall back to "" and "0" when order_detail is missing.
                if (jsonObject.optJSONObject("RESULT").has("order_id")) {
                    i.putExtra("orderId", jsonObject.optJSONObject("RESULT").optString("order_id"));
                }
                //Token number
                if (jsonObject.optJSONObject("RESULT").has("token_number")) {
                    i.putExtra("token_number", jsonObject.optJSONObject("RESULT").optString("token_number", ""));
                }
                //Branch Name
                if (jsonObject.optJSONObject("RESULT").has("order_detail")) {
                    i.putExtra("branch_name", jsonObject.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                    i.putExtra("is_prepayment_applicable", jsonObject.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
                } else {
                    i.putExtra("branch_name", "");
                    i.putExtra("is_prepayment_applicable", "0");
                }
                i.putExtra("counter_text_title", jsonObject.optJSONObject("RESULT").optString("counter_text_title", ""));
                i.putExtra("counter_text_description", jsonObject.optJSONObject("RESULT").optString("counter_text_description", ""));

                i.putExtra("socket", true);
                i.putExtra("message", jsonObject.optString("MESSAGE"));

                // The verification state lives in static AppConfig fields. Only "0" marks the user
                // unverified; any other value, including a missing key, counts as verified and
                // clears the text.
                if (jsonObject.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false;
                    AppConfig.emailVerifyText = jsonObject.optJSONObject("RESULT").optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true;
                    AppConfig.emailVerifyText = "";
                }

                // CLEAR_TASK together with NEW_TASK makes the rating screen the root of a fresh
                // task, and the current task is cleared.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                callback.activity.startActivity(i);
            }
			else if (jsonObject.optInt("STATUS") == 501) {
				// STATUS 501 logs out, restarts at HomeActivity as a new task, and finishes this
				// activity.
				OrderDbHelper.logout(true);
				Intent intent = new Intent(callback.activity, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				callback.activity.startActivity(intent);
				callback.activity.finish();
			} else {
				// Any other status shows the server message and the failure state.
				ToastHelper.showToastIfText(jsonObject.optString("MESSAGE"));
				callback.activity.showCurrentOrderFail();
			}
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A parse failure shows the same failure state as an unhandled STATUS, but with no toast.
        callback.activity.dismissProgressDialog();
        callback.activity.showCurrentOrderFail();
    }
}
