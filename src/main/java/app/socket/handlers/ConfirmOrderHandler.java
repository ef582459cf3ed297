/*
 * Handles an order-confirmation event. It replaces the stored taxes and saves the confirmed items
 * under their order id. When a reference number is already stored, it also saves the assigned
 * table, session id and request references, and signals a reserved slot. It then builds the
 * "confirm_order" broadcast and posts the bill totals, and only after that sends the broadcast and
 * calls ServiceLauncher. Both EventBus values are kept in AppState only while the app is in the
 * foreground and are cleared otherwise.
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
import app.session.ServiceLauncher;
import app.session.SharedPrefs;
import app.session.TextTriple;
import app.api.AppState;
import app.repository.OrderDbHelper;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderHandler implements Listener {
    public final SocketService socketService;

    public ConfirmOrderHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_CONFIRM_ORDER" + jsnObj.toString());

        // Clearing first makes the "order_tax" array of this event replace the stored taxes
        // instead of adding to them.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // The items in "item_detail" are saved under the "order_id" of "confirm_order_details",
        // which must be present.
        OrderDbHelper.saveBranchOrderItems(jsnObj.optJSONObject("confirm_order_details").optJSONArray("item_detail"), jsnObj.optJSONObject("confirm_order_details").optString("order_id"));
        // An empty stored reference number skips the whole table block; the totals, broadcast and
        // tracking call still run.
        if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getReferenceNumber().equalsIgnoreCase("")) {
            // The temporary table is emptied before the confirmed table from "table_details" is
            // stored.
            AppPrefs.getInstance(socketService).setTempTable("");
            TableInfo tableInfo = new TableInfo();
            tableInfo.setTableId(jsnObj.optJSONObject("table_details").optString("table_id"));
            tableInfo.setPermanentTableNumber(jsnObj.optJSONObject("table_details").optString("permanent_table_number"));
            tableInfo.setBeaconUuid(jsnObj.optJSONObject("table_details").optString("beacon_uuid"));
            tableInfo.setBeaconMajor(jsnObj.optJSONObject("table_details").optString("beacon_major"));
            tableInfo.setBeaconMinor(jsnObj.optJSONObject("table_details").optString("beacon_minor"));
            tableInfo.setOccupied(jsnObj.optJSONObject("table_details").optString("is_table_occupied"));
            tableInfo.setOccupiedByManager(jsnObj.optJSONObject("table_details").optString("is_table_occupied_by_manager"));
            // The session id is taken from "table_details" and saved before the table itself.
            AppPrefs.getInstance(socketService).setSessionId(jsnObj.optJSONObject("table_details").optString("session_id"));
            AppPrefs.getInstance(socketService).setTable(tableInfo);
            // This overwrites the stored reference number with the event's "token_reference_no";
            // "request_reference_no_id" goes to SharedPrefs.
            AppPrefs.getInstance(socketService).setReferenceNumber(jsnObj.optJSONObject("confirm_order_details").optJSONObject("request_details").optString("token_reference_no"));
            SharedPrefs.putString("request_reference_no_id", jsnObj.optJSONObject("confirm_order_details").optJSONObject("request_details").optString("request_reference_no_id"));
            // Subscribers get the slot signal at once; AppState keeps it only in the foreground
            // and holds null in the background.
            ReservedSlotA reservedSlotACK = new ReservedSlotA();
            EventBus.getDefault().post(reservedSlotACK);

            if (AppLifecycle.getInstance().isForeground()) {
                AppState.reservedSlot = reservedSlotACK;
            } else {
                AppState.reservedSlot = null;
            }
        }
        // The intent is built here but sent only after the totals are posted and AppState is
        // updated, so AppState already holds the new totals when the broadcast goes out.
        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "confirm_order");
        newIntent.putExtra("data", jsnObj.toString());

        // Missing keys default to "0", e.g. a payload with "final_price":"250" and no rounding
        // keys gives ("250", "0", "0").
        TextTriple finalPriceTriple = new TextTriple(jsnObj.optString("final_price", "0"), jsnObj.optString("round_of", "0"), jsnObj.optString("round_of_bill_amount", "0"));
        EventBus.getDefault().post(finalPriceTriple);

        // In the background the AppState copy is set to null, so no total from an earlier event is
        // left behind.
        if (AppLifecycle.getInstance().isForeground()) {
            AppState.finalPriceTriple = finalPriceTriple;
        } else {
            AppState.finalPriceTriple = null;
        }
        socketService.sendBroadcast(newIntent);
        // The counter is pre-incremented: from 7 it becomes 8, and 8 is passed.
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "confirm_order",
                jsnObj);
    }
}
