/*
 * Handles push notifications that arrive as Intents. dispatchNotification switches on the "action"
 * extra and parses JSON from the "data" extra ("response" for payments). Depending on the action
 * it updates table and session state in AppPrefs, edits the local order database through
 * OrderDbHelper, shows dialogs, and tells HomeActivity or the IMaster callback what changed. State
 * is shared through two static fields. appContext is set at the start of every dispatch and is
 * read by the dialog and screen-opening helpers, so those helpers need a dispatch to have run
 * first. progressDialog holds the progress dialog created last.
 */
package app.session;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.drasafen.HomeActivity;
import com.drasafen.MasterActivity;
import com.drasafen.R;
import com.drasafen.RatingActivity;
import com.drasafen.RatingActivityPrepayment;
import com.drasafen.fragment.NewMenuFragment;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.OkDialog;
import app.dialog.TwoButtonDialog;
import app.model.TableInfo;
import app.repository.OrderDbHelper;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketNotificationHandler {

    /**
     * Holds the dialog created by the latest showProgressDialog call. Each call replaces this
     * reference, and dismissProgressDialog acts only on the one held here.
     */
    public static ProgressDialog progressDialog;

    /**
     * Returns null until dispatchNotification has stored a context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Set from the context argument on every dispatchNotification call. Used to build OkDialogs,
     * read AppPrefs and start HomeActivity or the rating screens, so those paths depend on an
     * earlier dispatch.
     */
    public static Context appContext;


    /**
     * A public pass-through to openHomeScreen with the same arguments in the same order. It needs
     * appContext to be set as well.
     */
    public static void openHomeWithSocketData(Activity mActivity, boolean isSocket, boolean isTableOccupied, boolean isForceClear, boolean isOrderRejected, JSONObject jsonObject) {

        openHomeScreen(mActivity, isSocket, isTableOccupied, isForceClear, isOrderRejected, jsonObject);
    }


    /**
     * Handles the cancel_order action. It branches first on the local ordered-item count and then
     * on the stored session id. The master argument is not used here.
     */
    public static void handleNotification(final Intent intent, final FragmentActivity activity, MasterActivity.IMaster master) {
        int orderedItemCount = OrderDbHelper.countOrderedItems();
        if (orderedItemCount > 0) {
            // Items are still ordered: only show the cancel message
            String pushMessage = "";
            String title = "";
            try {
                // Both fields come from the same "data" string, parsed twice. If parsing fails the
                // exception is printed and the strings stay empty, so the dialog below is not
                // shown.
                pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
                title = new JSONObject(intent.getStringExtra("data")).optString("title");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only pushMessage decides whether anything appears: showNotificationDialog ignores
            // its action and cancelButtonText arguments.
            showNotificationDialog(pushMessage, title, "", null);

            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).refreshItemCount();
            }

        } else {

            // An empty stored session id is treated as no session, which ends things locally. Any
            // other value leads to a server check.
            String sessionId = AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSessionId();
            if (sessionId.equalsIgnoreCase("")) {
                // No session left: go back to the home screen
                AppState.isOrderPlaced = false;
                OrderDbHelper.logout(true);

                try {
                    // Restarts HomeActivity in a fresh task with isOrderRejected set and the push
                    // text and title taken from "data". If "data" is not valid JSON, the exception
                    // is printed and no screen is opened.
                    openHomeScreen(activity, false, false, false, true, new JSONObject(intent.getStringExtra("data")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reload the order information from the server
                showProgressDialog(activity.getString(R.string.message_progress_deleting), activity);
                // The request is asynchronous. The non-cancelable progress dialog stays up until
                // dismissProgressDialog is called. ScanRetrofitCallback receives the activity and
                // the original intent to handle the reply.
                ApiClient.getApiService()
                        .checkCurrentOrderStatus(ApiParams.buildMethodCallParams(false, "socketNotification"))
                        .enqueue(new ScanRetrofitCallback(activity, intent));
            }


        }


    }


    /**
     * Builds one dialog text for confirm_order. It expects confirm_order_details.review_list to
     * hold the arrays add, update and delete. JSONException propagates to the caller when "data"
     * is not JSON or an element cannot be read as a string.
     */
    public static void handleConfirmOrder(Intent intent, FragmentActivity activity, MasterActivity.IMaster master) throws JSONException {

        JSONObject obj = new JSONObject(intent.getStringExtra("data"));
        JSONObject details = obj.optJSONObject("confirm_order_details").optJSONObject("review_list");

        JSONArray add = details.optJSONArray("add");
        JSONArray update = details.optJSONArray("update");
        JSONArray delete = details.optJSONArray("delete");

        // Message: push text followed by the added, updated and rejected item names


        StringBuilder stringBuilder = new StringBuilder();
        String pushMessage = obj.optString("pushMsg");
        String title = obj.optString("title");

        stringBuilder.append(pushMessage);

        // The blank-line separator is added only when at least one list has entries. Example:
        // pushMsg "Order confirmed", add ["Tea","Cake"], update [], delete ["Soup"]. The result is
        // "Order confirmed\n\nAdded: Tea, Cake\nRejected: Soup".
        if (add.length() > 0 || update.length() > 0 || delete.length() > 0)
            stringBuilder.append("\n\n");

        if (add.length() > 0) {
            stringBuilder.append("Added: ");
            for (int i = 0; i < add.length(); i++) {
                stringBuilder.append(add.getString(i));
                // A comma goes between names only, so a one-item list gets no separator.
                if (i != add.length() - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append("\n");
        }

        if (update.length() > 0) {
            stringBuilder.append("Updated: ");
            for (int i = 0; i < update.length(); i++) {
                stringBuilder.append(update.getString(i));
                if (i != update.length() - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append("\n");
        }

        // The rejected list is the last section, so no newline follows it.
        if (delete.length() > 0) {
            stringBuilder.append("Rejected: ");
            for (int i = 0; i < delete.length(); i++) {
                stringBuilder.append(delete.getString(i));
                if (i != delete.length() - 1) {
                    stringBuilder.append(", ");
                }
            }
        }

        showNotificationDialog(stringBuilder.toString(), title, intent.getStringExtra("action"), null);

        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).refreshItemCount();
        }
        // master is optional. When present it receives status code 1.
        if (master != null) {
            master.onTableStatusChanged(1);
        }
    }

    /**
     * Handles confirm_to_unreserved. A flag of "0" in clear_table_details only shows the push
     * text. Any other flag, with a stored table, ends the session locally. Unordered items are
     * removed only if the table was not occupied, the session id is emptied, and the table is
     * saved as unreserved and unoccupied. Nothing happens when no table is stored.
     */
    public static void handleClearTable(Intent intent, FragmentActivity activity, MasterActivity.IMaster master) throws JSONException {

        JSONObject obj = new JSONObject(intent.getStringExtra("data"));
        JSONObject details = obj.optJSONObject("clear_table_details");

        String flag = details.optString("flag");


        if (flag.equalsIgnoreCase("0")) {
            showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);
        } else {

            TableInfo tableInfo = AppPrefs.getInstance(appContext).getTable();

            if (tableInfo != null) {
                // Captured before the table is reset to "0". This lets the later openHomeScreen
                // call receive the occupied state from before the clear.
                boolean isTableOccupied = tableInfo.getOccupied().equalsIgnoreCase("1");
                if (!isTableOccupied) {
                    OrderDbHelper.clearUnorderedItems();
                }
                // An empty session id is what handleNotification later reads as no session.
                AppPrefs.getInstance(appContext).setSessionId("");
                tableInfo.setReserved(false);
                tableInfo.setOccupied("0");
                AppPrefs.getInstance(appContext).setTable(tableInfo);

                if (activity instanceof HomeActivity) {

                    // Only the presence of the force_clear key matters, not its value. When
                    // present, the stored table is dropped entirely and the screen returns to
                    // table selection.
                    if (details.has("force_clear")) {
                        // Clear the stored table completely
                        AppPrefs.getInstance(activity).setTable((TableInfo) null);
                        ((HomeActivity) activity).replaceTableSelection();
                        ((HomeActivity) activity).hideBack();
                        ((HomeActivity) activity).showMenu();
                    } else {
                        if (tableInfo.getOccupied().equalsIgnoreCase("1")) {
                            showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);
                        } else {
                            showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);
                        }
                    }
                }

                // With a master, HomeActivity is restarted in a new task. It receives
                // isFromSocketNotification true, the pre-clear occupied state and whether
                // force_clear was present. The push text is then shown through appContext.
                if (master != null) {
                    boolean isForceClear = details.has("force_clear");
                    openHomeScreen(activity, true, isTableOccupied, isForceClear, false, obj);
                    showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);
                }

            }
        }


    }

    /**
     * Handles user_confirm_change_tab. A flag of "0" only shows the push text. Otherwise, when a
     * table is stored, the ask-manager, request-to-manager and request-to-companion limits and the
     * change-table value are set to 0. The stored table then takes the id, name, beacon
     * major/minor and occupied state from new_table_id.
     */
    public static void handleChangeTable(Intent intent, FragmentActivity activity, MasterActivity.IMaster master) throws JSONException {

        JSONObject obj = new JSONObject(intent.getStringExtra("data"));
        JSONObject details = obj.optJSONObject("change_table_confirm_details");

        String isConfirm = details.optString("flag");

        if (isConfirm.equalsIgnoreCase("0")) {
            showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);
        } else {

            TableInfo tableInfo = AppPrefs.getInstance(appContext).getTable();
            // new_table_id is read from the same details object as the flag. It holds the
            // replacement table's fields.
            JSONObject newTable = obj.optJSONObject("change_table_confirm_details").optJSONObject("new_table_id");

            if (tableInfo != null) {
                AppPrefs.getInstance(SmartApplication.getContext()).setAskManagerLimit(0);
                AppPrefs.getInstance(SmartApplication.getContext()).setRequestToManagerLimit(0);
                AppPrefs.getInstance(SmartApplication.getContext()).setRequestToCompanionLimit(0);

                AppPrefs.getInstance(SmartApplication.getContext()).setChangeTable(0);

                tableInfo.setTableId(newTable.optString("table_id"));
                tableInfo.setTableName(newTable.optString("table_name"));
                tableInfo.setBeaconMajor(newTable.optString("beacon_major"));
                tableInfo.setBeaconMinor(newTable.optString("beacon_minor"));
                // The occupied state is stored as "1" or "0" from a text value. "true" in any case
                // gives "1". Anything else gives "0", including "1" or a missing key.
                tableInfo.setOccupied("" + (Boolean.parseBoolean(newTable.optString("is_table_occupied")) ? 1 : 0));

                AppPrefs.getInstance(appContext).setTable(tableInfo);

                showNotificationDialog(obj.optString("pushMsg"), obj.optString("title"), intent.getStringExtra("action"), null);

                // With a master the change is reported as code 3. Otherwise the menu fragment
                // tagged "10", if present and having a footer view, resumes its order dialog.
                if (master != null) {
                    master.onTableStatusChanged(3);
                } else {
                    NewMenuFragment menuFragment = (NewMenuFragment) activity.getSupportFragmentManager().findFragmentByTag("10");
                    if (menuFragment != null && menuFragment.getFooterView() != null)
                        menuFragment.getFooterView().resumeOrderDialog();
                }
            }

        }


    }

    /**
     * Entry point for every notification. It stores the context first, then compares the "action"
     * extra case-insensitively against each known action. It then delegates or handles the action
     * inline. A null intent, a missing action or an unknown action does nothing beyond setting
     * appContext. JSON errors are caught and printed per branch, so steps taken before the failure
     * in that branch stay in effect.
     */
    public static void dispatchNotification(Intent intent, Context context, FragmentActivity activity, final MasterActivity.IMaster master) {
        // Must come first, because every helper that shows a dialog or starts an activity reads
        // this field.
        appContext = context;
        if (intent != null && intent.getStringExtra("action") != null) {
            if (intent.getStringExtra("action").equalsIgnoreCase("companion_unreserved")) {

                try {
                    // Shows a two-button dialog with the push text and title. The ALLOW or CANCEL
                    // choice is handled by RequestDialogListener, which receives the context,
                    // activity, payload and master.
                    showCompanionDialog(appContext, new JSONObject(intent.getStringExtra("data")), activity, master);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (intent.getStringExtra("action").equalsIgnoreCase("accept_request_companion")) {

                handleAcceptRequest(intent, activity, master);

            } else if (intent.getStringExtra("action").equalsIgnoreCase("reject_request_companion")) {

                String pushMessage = "";
                String title = "";
                try {
                    pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
                    title = new JSONObject(intent.getStringExtra("data")).optString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The cancel button text is passed, but only pushMessage and title reach the
                // OkDialog.
                showNotificationDialog(pushMessage, title, intent.getStringExtra("action"), appContext.getString(R.string.dialog_manager_unreserve_table_title));

            } else if (intent.getStringExtra("action").equalsIgnoreCase("confirm_order")) {

                try {
                    handleConfirmOrder(intent, activity, master);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (intent.getStringExtra("action").equalsIgnoreCase("assign_table")) {

                String pushMessage = "";
                String title = "";
                try {
                    pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
                    title = new JSONObject(intent.getStringExtra("data")).optString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // assign_table only informs the user; no stored state changes.
                showNotificationDialog(pushMessage, title, "", null);

            } else if (intent.getStringExtra("action").equalsIgnoreCase("cancel_order")) {
                handleNotification(intent, activity, master);
            } else if (intent.getStringExtra("action").equalsIgnoreCase("make_payment_by_manager")) {
                // make_payment_by_manager reads its JSON from the "response" extra instead of
                // "data".
                launchRatingActivity(intent.getStringExtra("response"));
            } else if (intent.getStringExtra("action").equalsIgnoreCase("user_confirm_change_tab")) {
                try {
                    handleChangeTable(intent, activity, master);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (intent.getStringExtra("action").equalsIgnoreCase("confirm_to_unreserved")) {
                try {
                    handleClearTable(intent, activity, master);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (intent.getStringExtra("action").equalsIgnoreCase("update_item")) {

                // update_item refreshes the count and reports code 5 before parsing. Both happen
                // even if "data" is not valid JSON.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).refreshItemCount();
                }
                if (master != null) {
                    master.onTableStatusChanged(5);
                }
                try {
                    showNotificationDialog(new JSONObject(intent.getStringExtra("data")).optString("pushMsg"), new JSONObject(intent.getStringExtra("data")).optString("title"), intent.getStringExtra("action"), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (intent.getStringExtra("action").equalsIgnoreCase("delete_item")) {

                try {
                    JSONObject obj = new JSONObject(intent.getStringExtra("data"));
                    // order_item_id may be an array or a single value. In the array case, each id
                    // still found in the local database is deleted one at a time, and ids not
                    // found locally are skipped. The dialog appears once afterwards, and only if
                    // at least one id was found.
                    if (obj.opt("order_item_id") instanceof JSONArray) {

                        JSONArray orderItemArrayId = obj.optJSONArray("order_item_id");
                        JSONArray orderItemArrayId2 = obj.optJSONArray("order_id");
                        boolean isDeleted = false;

                        for (int i = 0; i < orderItemArrayId.length(); i++) {

                            if (OrderDbHelper.findOrderItem(orderItemArrayId.getString(i)) != null) {
                                JSONObject tempObj = new JSONObject();
                                tempObj.put("order_item_id", orderItemArrayId.getString(i));
                                // obj supplies the price fields and tempObj only the id, so every
                                // deletion in the loop publishes the same totals from the payload.
                                deleteOrderItem(activity, master, intent, obj, tempObj);
                                isDeleted = true;
                            }

                        }

                        if (isDeleted) {
                            showNotificationDialog(new JSONObject(intent.getStringExtra("data"))
                                    .optString("pushMsg"), new JSONObject(intent.getStringExtra("data"))
                                    .optString("title"), intent.getStringExtra("action"), null);
                        }
                    } else {
                        // The dialog depends on the item existing locally. deleteOrderItem below
                        // runs either way, so the totals update or server check happens even when
                        // no dialog was shown.
                        if (OrderDbHelper.findOrderItem(obj.optString("order_item_id")) != null) {
                            showNotificationDialog(new JSONObject(intent.getStringExtra("data"))
                                    .optString("pushMsg"), new JSONObject(intent.getStringExtra("data"))
                                    .optString("title"), intent.getStringExtra("action"), null);
                        }
                        deleteOrderItem(activity, master, intent, obj, obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (intent.getStringExtra("action").equalsIgnoreCase("add_item")) {
                // add_item follows the same steps as update_item but reports code 7.
                if (activity instanceof HomeActivity) {
                    ((HomeActivity) activity).refreshItemCount();
                }
                if (master != null) {
                    master.onTableStatusChanged(7);
                }
                try {
                    showNotificationDialog(new JSONObject(intent.getStringExtra("data")).optString("pushMsg"), new JSONObject(intent.getStringExtra("data")).optString("title"), intent.getStringExtra("action"), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (intent.getStringExtra("action").equalsIgnoreCase("report_abuse")) {

                String pushMessage = "";
                String title = "";
                try {
                    pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
                    title = new JSONObject(intent.getStringExtra("data")).optString("title");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Uses the ImageUtils restart dialog instead of OkDialog; no stored state changes
                // for report_abuse.
                ImageUtils.showRestartDialog(context, pushMessage, title);

            } else if (intent.getStringExtra("action").equalsIgnoreCase("user_login")) {

                // The user is marked signed out before the dialog. Defaults fill in a missing
                // pushMsg or title. A parse failure leaves both strings empty, but the sign-out
                // has already happened.
                AppPrefs.getInstance(appContext).setSignedIn(false);
                String pushMessage = "";
                String title = "";
                try {
                    pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg", "Your session has been expired, please login to continue..");
                    title = new JSONObject(intent.getStringExtra("data")).optString("title", "Session Expired");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImageUtils.showRestartDialog(context, pushMessage, title);

            } else if (intent.getStringExtra("action").equalsIgnoreCase("prepayment_refund")) {

                try {
                    // Each field has a fallback; for example, a payload without is_full_refund
                    // yields "0". All values go to master with code 10. The message dialog is
                    // skipped while AppState.suppressRefundDialog is set. Invalid "data" JSON
                    // skips both.
                    String orderId = new JSONObject(intent.getStringExtra("data")).optString("order_id", "");
                    String pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg", "Your order has been refunded");
                    String title = new JSONObject(intent.getStringExtra("data")).optString("title", "Full Refund");
                    String isFullRefund = new JSONObject(intent.getStringExtra("data")).optString("is_full_refund", "0");
                    String refundableAmount = new JSONObject(intent.getStringExtra("data")).optString("refundable_amount", "0");
                    String orderStatusTitle = new JSONObject(intent.getStringExtra("data")).optString("order_status_title", "Payment Refunded");


                    String qrPaymentReferenceText = new JSONObject(intent.getStringExtra("data")).optString("qr_payment_reference_text", "");

                    if (master != null) {
                        master.onTableInfoUpdated(10, orderId, pushMessage, title, isFullRefund, refundableAmount, orderStatusTitle, qrPaymentReferenceText);
                    }

                    if (!AppState.suppressRefundDialog)
                        ImageUtils.showMessageDialog(context, pushMessage, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts HomeActivity through appContext with the four flags and the push text and title from
     * obj. It then finishes the given activity without a transition animation. Missing pushMsg or
     * title become empty strings. appContext and obj must both be non-null.
     */
    public static void openHomeScreen(Activity activity, boolean isFromSocketNotification, boolean isTableOccupy, boolean isForceClear, boolean isOrderRejected, JSONObject obj) {
        String message = obj.optString("pushMsg");
        String title = obj.optString("title");
        Intent intent = new Intent(appContext, HomeActivity.class);
        // CLEAR_TASK works only together with NEW_TASK. NEW_TASK is also needed because the start
        // goes through a Context that may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isFromSocketNotification", isFromSocketNotification);
        intent.putExtra("isTableOccupy", isTableOccupy);
        intent.putExtra("isForceClear", isForceClear);
        intent.putExtra("isOrderRejected", isOrderRejected);
        intent.putExtra("message", message);
        intent.putExtra("title", title);
        appContext.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * Shows a single OK dialog built on appContext. Only pushMsg and title are used, and an empty
     * pushMsg shows nothing. pushMsg must be non-null.
     */
    public static void showNotificationDialog(String pushMsg, String title, String action, String cancelButtonText) {
        if (!pushMsg.equalsIgnoreCase("")) {
            new OkDialog(appContext, new DismissOkDialog(), pushMsg, title).show();
        }
    }

    public static void showCompanionDialog(final Context mContext, final JSONObject obj, final Activity mActivity, final MasterActivity.IMaster master) {

        final String message = obj.optString("pushMsg");
        final String title = obj.optString("title");

        final TwoButtonDialog dialog = new TwoButtonDialog(mContext, message,
                "ALLOW", "CANCEL", title, new RequestDialogListener(mContext, mActivity, obj, master));
        dialog.show();


    }

    /**
     * A fresh dialog is built on every call, so it is shown each time. The user cannot cancel it;
     * it stays until dismissProgressDialog.
     */
    public static void showProgressDialog(String msg, Activity mActvity) {
        progressDialog = new ProgressDialog(mActvity);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or the last one is already closed.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Removes from the local database the ordered item whose id is in pair, then checks how many
     * ordered items remain. Price fields come from obj and default to "0" when missing.
     */
    public static void deleteOrderItem(FragmentActivity activity, MasterActivity.IMaster master, Intent intent, JSONObject obj, JSONObject pair) {

        OrderDbHelper.clearOrderedItem(pair.optString("order_item_id"));
        if (OrderDbHelper.countOrderedItems() > 0) {
            // Items remain: publish the new totals and refresh
            EventBus.getDefault().post(new TextTriple(obj.optString("final_price", "0"), obj.optString("round_of", "0"), obj.optString("round_of_bill_amount", "0")));

            TextTriple triple = new TextTriple(obj.optString("final_price", "0"), obj.optString("round_of", "0"), obj.optString("round_of_bill_amount", "0"));
            EventBus.getDefault().post(triple);
            // The triple is kept in AppState only while the app is in the foreground; otherwise
            // the stored value is cleared to null.
            if (AppLifecycle.getInstance().isForeground()) {
                AppState.finalPriceTriple = triple;
            } else {
                AppState.finalPriceTriple = null;
            }
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).refreshItemCount();
            }
            // master, when present, receives code 6 after a partial deletion.
            if (master != null) {
                master.onTableStatusChanged(6);
            }

        } else {

            // Order is empty: reload everything from the server
            showProgressDialog(activity.getString(R.string.message_progress_deleting), activity);
            // The request is asynchronous. OrderRetrofitCallback receives the activity and the
            // payload to handle the reply.
            ApiClient.getApiService()
                    .checkCurrentOrderStatus(ApiParams.buildMethodCallParams(false, "socketNotification"))
                    .enqueue(new OrderRetrofitCallback(activity, obj));
        }
    }

    /**
     * Handles accept_request_companion. It shows the push text, then saves any stored table as
     * unreserved and unoccupied. It refreshes the item count on HomeActivity and reports code 0 to
     * master. A parse failure leaves the text empty, which suppresses the dialog but not the table
     * update.
     */
    public static void handleAcceptRequest(Intent intent, FragmentActivity activity, MasterActivity.IMaster master) {
        String pushMessage = "";
        String title = "";
        try {
            pushMessage = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
            title = new JSONObject(intent.getStringExtra("data")).optString("title");
        } catch (Exception e) {
            e.printStackTrace();
        }

        showNotificationDialog(pushMessage, title, intent.getStringExtra("action"), appContext.getString(R.string.dialog_manager_unreserve_table_title));

        TableInfo tableInfo = AppPrefs.getInstance(appContext).getTable();
        if (tableInfo != null) {

            tableInfo.setReserved(false);
            tableInfo.setOccupied("0");
            AppPrefs.getInstance(appContext).setTable(tableInfo);
        }

        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).refreshItemCount();
        }
        if (master != null) {
            master.onTableStatusChanged(0);
        }
    }

    /**
     * Opens the rating screen after a manager payment. It uses RatingActivityPrepayment when the
     * stored prepayment setting is "1" and RatingActivity otherwise. Order id, branch name and
     * prepayment flag come from make_payment_details.
     */
    public static void launchRatingActivity(String response) {

        try {
            JSONObject obj = new JSONObject(response);
            String pushMessage = obj.optString("pushMsg");
            String title = obj.optString("title");
            Intent intent;
            if (AppPrefs.getInstance(SmartApplication.getContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
                intent = new Intent(SmartApplication.getContext(), RatingActivityPrepayment.class);
            } else
                intent = new Intent(SmartApplication.getContext(), RatingActivity.class);
            intent.putExtra("orderId", obj.optJSONObject("make_payment_details").optString("order_id"));
            intent.putExtra("socket", true);
            intent.putExtra("message", pushMessage);
            intent.putExtra("title", title);
            intent.putExtra("branch_name", obj.optJSONObject("make_payment_details").optString("branch_name", ""));
            intent.putExtra("is_prepayment_applicable", obj.optJSONObject("make_payment_details").optString("is_prepayment_applicable", "0"));

            // Only the value "0" counts as unverified, in which case the verify text is kept. A
            // missing key gives "", which counts as verified and clears the text.
            if (obj.optJSONObject("make_payment_details").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = obj.optJSONObject("make_payment_details").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Started in a new task that clears the current one. Unlike openHomeScreen, no
            // activity is finished here.
            appContext.startActivity(intent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
