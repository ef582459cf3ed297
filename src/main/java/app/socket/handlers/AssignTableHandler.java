/*
 * Handles a table-assignment event. It replaces the stored order taxes and saves the confirmed
 * order's items. When a reference number is already stored, it also copies the table details,
 * session id and request references from the payload into preferences and signals a reserved slot.
 * It then broadcasts "assign_table" on the "dialog" action and calls ServiceLauncher with the type
 * "confirm_order". The steps match ConfirmOrderHandler, except that no price totals are published.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.model.TableInfo;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ReservedSlotA;
import app.session.SharedPrefs;
import app.api.AppState;
import app.repository.OrderDbHelper;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class AssignTableHandler implements Listener {
    public final SocketService socketService;

    public AssignTableHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_ASSIGN_TABLE response: " + jsnObj.toString());
        // Clearing before saving makes this event's "order_tax" array replace the stored taxes
        // rather than add to them.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // Items are stored under the "order_id" of "confirm_order_details", so the payload must
        // contain that object.
        OrderDbHelper.saveBranchOrderItems(jsnObj.optJSONObject("confirm_order_details").optJSONArray("item_detail"), jsnObj.optJSONObject("confirm_order_details").optString("order_id"));
        // The table block runs only when a non-empty reference number is already stored; with ""
        // it is skipped, and table and session stay as they were while the broadcast still goes
        // out.
        if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getReferenceNumber().equalsIgnoreCase("")) {
            // The temporary table is cleared before the table from "table_details" is saved as the
            // current one.
            AppPrefs.getInstance(socketService).setTempTable("");
            TableInfo tableInfo = new TableInfo();
            tableInfo.setTableId(jsnObj.optJSONObject("table_details").optString("table_id"));
            tableInfo.setPermanentTableNumber(jsnObj.optJSONObject("table_details").optString("permanent_table_number"));
            tableInfo.setBeaconUuid(jsnObj.optJSONObject("table_details").optString("beacon_uuid"));
            tableInfo.setBeaconMajor(jsnObj.optJSONObject("table_details").optString("beacon_major"));
            tableInfo.setBeaconMinor(jsnObj.optJSONObject("table_details").optString("beacon_minor"));
            tableInfo.setOccupied(jsnObj.optJSONObject("table_details").optString("is_table_occupied"));
            tableInfo.setOccupiedByManager(jsnObj.optJSONObject("table_details").optString("is_table_occupied_by_manager"));
            // The session id comes from "table_details", not from the order details.
            AppPrefs.getInstance(socketService).setSessionId(jsnObj.optJSONObject("table_details").optString("session_id"));
            AppPrefs.getInstance(socketService).setTable(tableInfo);
            // The stored reference number is overwritten with this event's "token_reference_no",
            // and "request_reference_no_id" is written to SharedPrefs alongside it.
            AppPrefs.getInstance(socketService).setReferenceNumber(jsnObj.optJSONObject("confirm_order_details").optJSONObject("request_details").optString("token_reference_no"));
            SharedPrefs.putString("request_reference_no_id", jsnObj.optJSONObject("confirm_order_details").optJSONObject("request_details").optString("request_reference_no_id"));
            // The new ReservedSlotA goes to EventBus subscribers at once and is kept in AppState
            // only in the foreground; in the background AppState's slot is cleared to null.
            ReservedSlotA reservedSlotACK = new ReservedSlotA();
            EventBus.getDefault().post(reservedSlotACK);

            if (AppLifecycle.getInstance().isForeground()) {
                AppState.reservedSlot = reservedSlotACK;
            } else {
                AppState.reservedSlot = null;
            }
        }
        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "assign_table");
        newIntent.putExtra("data", jsnObj.toString());
        socketService.sendBroadcast(newIntent);

        // The tracking type is "confirm_order", not the broadcast action "assign_table"; the
        // counter is pre-incremented so this call gets a fresh number.
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "confirm_order",
                jsnObj);
    }
}
