/*
 * Handles the manager's answer to a table access request. When "flag" is "1" and the table details
 * come as an object, it stores the branch name, the temporary and current table, the session id,
 * the previous orders and the branch's beacon uuid. It also stores the order id and rounded bill
 * amount when an order exists. Parsing or storage failures are printed and swallowed. Accepted or
 * not, the payload is then broadcast on "table_access_from_manager" and passed to ServiceLauncher.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;

import app.model.TableInfo;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.repository.OrderDbHelper;
import app.session.ServiceLauncher;
import app.api.AppState;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;
import io.realm.BaseRealm;
import io.realm.Realm;

public class TableAccessHandler implements Listener {
    public final SocketService socketService;

    public TableAccessHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("response" + jsnObj.toString());
        try {
            // The payload is reparsed from its string form, so the reads below work on a copy; a
            // missing "accept_decline_access_request" gives null and is caught by the outer catch.
            JSONObject jsonObject = new JSONObject(jsnObj.toString()).optJSONObject("accept_decline_access_request");
            // Only a flag of "1" (any case) stores anything; other flags, or a missing one read as
            // "", go straight to the broadcast.
            if (jsonObject.optString("flag", "").equalsIgnoreCase("1")) {

                // opt returns the raw value, so if "table_detail" is not a JSON object, e.g. a
                // string or an array, nothing is stored.
                if (jsonObject.optJSONObject("table_and_order_detail").opt("table_detail") instanceof JSONObject) {

                    OrderDbHelper.setCurrentBranchName(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("branch_detail").optString("branch_name"));
                    // The raw table JSON is kept as the temporary table, next to the parsed
                    // TableInfo saved below.
                    AppPrefs.getInstance(socketService).setTempTable(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").toString());
                    TableInfo tableInfo = new TableInfo();
                    tableInfo.setTableId(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("table_id"));
                    tableInfo.setPermanentTableNumber(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("permanent_table_number"));
                    tableInfo.setBeaconUuid(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                    tableInfo.setBeaconMajor(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_major"));
                    tableInfo.setBeaconMinor(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_minor"));
                    tableInfo.setOccupied(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("is_table_occupied"));
                    tableInfo.setOccupiedByManager(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("is_table_occupied_by_manager"));
                    // The session id comes from the table details and is saved before the table.
                    AppPrefs.getInstance(socketService).setSessionId(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("session_id"));

                    AppPrefs.getInstance(socketService).setTable(tableInfo);
                    // If "order_detail" is not an array, the call on it fails here, and the outer
                    // catch skips the remaining steps, including the uuid write and the order id.
                    AppPrefs.getInstance(socketService).setPreviousOrder(jsonObject.optJSONObject("table_and_order_detail").optJSONArray("order_detail").toString());

                    // The branch's beacon uuid is written in one transaction. The realm is closed
                    // right after, whatever the result.
                    BaseRealm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    OrderDbHelper.getSelectedBranch().setUuid(jsonObject.optJSONObject("table_and_order_detail").optJSONObject("table_detail").optString("beacon_uuid"));
                    realm.commitTransaction();
                    realm.close();

                    // optString gives "" when "order_id" is absent, so the order id and amount are
                    // stored only when the payload names an order.
                    String orderId = jsonObject.optJSONObject("table_and_order_detail").optString("order_id");

                    if (!orderId.equalsIgnoreCase("")) {
                        AppPrefs.getInstance(socketService).setOrderId(orderId);

                        // The inner try keeps the order id just stored even when
                        // "invoice_order_detail" is missing and reading the amount fails.
                        try {
                            String roundOfValue = jsonObject.optJSONObject("invoice_order_detail")
                                    .optString("round_of_bill_amount");

                            AppPrefs.getInstance(socketService).setFinalAmount(roundOfValue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // This uses its own action, not "dialog", so the payload goes to a different receiver than
        // the other handlers.
        Intent newIntent = new Intent("table_access_from_manager");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("data", jsnObj.toString());
        socketService.sendBroadcast(newIntent);

        // The counter is pre-incremented; the tracking type matches the broadcast action.
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "table_access_from_manager",
                jsnObj);
    }
}
