/*
 * Processes the parsed reply to an order submission made from FrgCurrentOrder, reached through the
 * CurrentOrderCallback2 owner. On success it stamps the hidden cart items in the cart Realm with
 * the returned order id and marks them ordered, unless prepayment applies. It then either calls
 * submitOrder(false) after 300 ms through ResetRunnable, or shows the pay button and hands the
 * token references to the fragment. On failure the STATUS value picks a restart dialog, a rating
 * screen for 500, a logout for 501, or a toast.
 */
package app.callback;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import app.api.ResponseParser;
import app.model.AddonCount;
import app.model.Post;
import app.model.UserProfile2;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ImageUtils;
import app.session.SharedPrefs;
import app.util.ToastHelper;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.fragment.FrgCurrentOrder;
import com.drasafen.utils.SmartApplication;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class OrderResponseCallback implements ResponseParser.ResponseParserCallback {
    public final CurrentOrderCallback2 owner;

    public OrderResponseCallback(CurrentOrderCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String message) {
        // Runs before the success check, so the version in the reply is stored whether or not the
        // order succeeded.
        OrderDbHelper.saveAppVersion(json);
        if (success) {
                    owner.fragment.dismissProgress();
                    if (SharedPrefs.getBoolean("IS_AFTER_PLACE_ORDER_DROPDOWN_DISPLAY", false)) {
                        SharedPrefs.putBoolean("IS_DISPLAY_DROP_DOWN_DETAILS", false);
                    }
                    owner.fragment.updateTitle();
                    owner.fragment.updateActionButtons();
                    // The order id from RESULT is written onto items, add-ons and attachments
                    // below.
                    JSONObject result = json.optJSONObject("RESULT");
                    String oderId = result.optString("order_id", "");
                    // Two passes: first the createdAt values of hidden items are collected, then
                    // the second loop looks each up in the cart Realm by id among rows not yet
                    // ordered and edits it.
                    RealmResults itemList = OrderDbHelper.getOrderedItemsSorted(true);
                    ArrayList<String> clearData = new ArrayList<>();
                    for (int i = 0; i < itemList.size(); i++) {
                        Post post = (Post) itemList.get(i);
                        if (!post.isVisible())
                            clearData.add(post.getCreatedAt());
                    }
                    Realm dbAdapter = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
                    for (int i = 0; i < clearData.size(); i++) {
                        Post post = dbAdapter.where(Post.class).equalTo("id", clearData.get(i)).equalTo("isOrdered", false).findFirst();
                        // Rows that are visible are skipped and left untouched.
                        if (post.isVisible())
                            continue;
                        AppLogger.logError(post.getBody());
                        // Each item is written in its own transaction, committed after its add-ons
                        // and attachments are updated.
                        dbAdapter.beginTransaction();
                        // The title is overwritten with the current time in milliseconds since the
                        // epoch.
                        post.setTitle("" + new Date().getTime());
                        // When the prepayment setting equals "1", the item stays unordered and
                        // gets no order id in its message; otherwise it stores the order id and is
                        // flagged as ordered.
                        if (AppPrefs.getInstance(owner.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                            post.setIsOrdered(false);
                        } else {
                            post.setMessage(oderId);
                            post.setIsOrdered(true);
                        }
                        post.setPinned(false);
                        // Add-ons are marked ordered with the order id, and each attachment's
                        // phone field receives the order id, whichever prepayment branch ran
                        // above.
                        RealmList<AddonCount> addonCounts = post.getTags();
                        for (int j = 0; j < addonCounts.size(); j++) {
                            addonCounts.get(j).setOrdered(true);
                            addonCounts.get(j).setOrderId(oderId);
                        }
                        RealmList<UserProfile2> userProfile2s = post.getAttachments();
                        for (int j = 0; j < userProfile2s.size(); j++) {
                            userProfile2s.get(j).setPhone(oderId);
                        }
                        dbAdapter.commitTransaction();
                    }
                    // With prepayment, a Handler bound to the calling thread's Looper runs
                    // ResetRunnable after 300 ms, which clears the in-progress flag and calls
                    // submitOrder(false). Without it the order counts as placed: the pay button
                    // appears, the order layout hides, and the token and request references go to
                    // handleOrderPlaced.
                    if (AppPrefs.getInstance(owner.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                        new Handler().postDelayed(new ResetRunnable(this), 300);
                    } else {
                        owner.fragment.payButton.setVisibility(View.VISIBLE);
                        owner.fragment.orderLayout.setVisibility(View.GONE);
                        owner.fragment.handleOrderPlaced(result.optString("token_reference_no", ""), result.optString("request_reference_no_id", ""));
                    }
                    OrderDbHelper.getSelectedBranch();
                    OrderDbHelper.getOrderedItemsSorted(false);
                    OrderDbHelper.getCartExtraIngredients();
                    OrderDbHelper.getSavedTaxes();
                } else {
                    owner.fragment.dismissProgress();
                    // 503 is treated as an expired session: listeners are removed first, then a
                    // restart dialog uses the server message or a default one.
                    if (json.optInt("STATUS") == 503) {
                        owner.fragment.orderEvents.removeAllChangeListeners();
                        ImageUtils.showRestartDialog(owner.fragment.getHostActivity(),
                                json.optString("MESSAGE", owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_msg)),
                                owner.fragment.getHostActivity().getString(R.string.dialog_session_expire_title));

                    } else if (json.optInt("STATUS") == 509) {
                        // 509 shows the same restart dialog with the fixed report-abuse texts and
                        // ignores the server message.
                        ImageUtils.showRestartDialog(owner.fragment.getHostActivity(),
                                owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_msg),
                                owner.fragment.getHostActivity().getString(R.string.dialog_report_abuse_title));

                    } else if (json.optInt("STATUS") == 500) {
                        // 500 opens a rating screen chosen by the prepayment setting, carrying the
                        // order id, token, branch name, prepayment flag, counter texts and server
                        // message. Order id and token are left out when RESULT lacks them; without
                        // order_detail, branch_name is empty and the prepayment flag is "0".
                        Intent intent;
                        if (AppPrefs.getInstance(owner.fragment.getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                            intent = new Intent(owner.fragment.getHostActivity(), RatingActivityPrepayment.class);
                        } else {
                            intent = new Intent(owner.fragment.getHostActivity(), RatingActivity.class);
                        }
                        if (json.optJSONObject("RESULT").has("order_id")) {
                            intent.putExtra("orderId", json.optJSONObject("RESULT").optString("order_id"));
                        }
                        if (json.optJSONObject("RESULT").has("token_number")) {
                            intent.putExtra("token_number", json.optJSONObject("RESULT").optString("token_number", ""));
                        }
                        if (json.optJSONObject("RESULT").has("order_detail")) {
                            intent.putExtra("branch_name", json.optJSONObject("RESULT").optJSONObject("order_detail").optString("branch_name", ""));
                            intent.putExtra("is_prepayment_applicable", json.optJSONObject("RESULT").optJSONObject("order_detail").optString("is_prepayment_applicable", "0"));
                        } else {
                            intent.putExtra("branch_name", "");
                            intent.putExtra("is_prepayment_applicable", "0");
                        }
                        intent.putExtra("counter_text_title", json.optJSONObject("RESULT").optString("counter_text_title", ""));
                        intent.putExtra("counter_text_description", json.optJSONObject("RESULT").optString("counter_text_description", ""));
                        intent.putExtra("socket", true);
                        intent.putExtra("message", json.optString("MESSAGE"));
                        // An is_verify_email_address of "0" marks the email unverified in
                        // AppConfig and keeps the server's prompt text; any other value, including
                        // a missing one, marks it verified.
                        if (json.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                            AppConfig.isEmailVerified = false;
                            AppConfig.emailVerifyText = json.optJSONObject("RESULT").optString("email_verify_text");
                        } else {
                            AppConfig.isEmailVerified = true;
                            AppConfig.emailVerifyText = "";
                        }
                        // CLEAR_TASK together with NEW_TASK replaces the whole task, so back does
                        // not return to the order screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        owner.fragment.startActivity(intent);

                    } else if (json.optInt("STATUS") == 501) {
                        // 501 logs out, then goes from ReviewOrderActivity to HomeActivity, or
                        // asks HomeActivity to replace its table selection; other hosts get only
                        // the logout.
                        OrderDbHelper.logout(true);
                        if (owner.fragment.getHostActivity() instanceof ReviewOrderActivity) {
                            Intent intent = new Intent(owner.fragment.getHostActivity(), HomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            owner.fragment.startActivity(intent);
                            owner.fragment.getHostActivity().finish();
                        } else if (owner.fragment.getHostActivity() instanceof HomeActivity) {
                            ((HomeActivity) owner.fragment.getHostActivity()).replaceTableSelection();
                        }
                    } else {
                        // Any other status just toasts the server message.
                        ToastHelper.showToastIfText(json.optString("MESSAGE"));
                    }
                }
    }

    @Override
    public void onFailure(String error) {
        // A parse failure only closes the progress indicator.
        owner.fragment.dismissProgress();
    }
}
