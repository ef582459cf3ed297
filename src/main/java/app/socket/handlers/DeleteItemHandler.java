/*
 * Handles an item deletion made by the manager. It flags orders and items as changed and replaces
 * the stored taxes. Only while the app is in the background does it remove the deleted lines from
 * the local store itself. Whatever the app state, it then posts the new totals, broadcasts
 * "delete_item" on "dialog" and calls ServiceLauncher.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.TextTriple;
import app.api.AppState;
import app.repository.OrderDbHelper;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class DeleteItemHandler implements Listener {
    public final SocketService socketService;

    public DeleteItemHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_DELETE_ITEM_BY_MANAGER response: " + jsnObj.toString());
        // Both flags are set before the store is touched.
        AppState.ordersDirty =true;
        AppState.itemsDirty =true;

        // Clearing before saving makes this event's "order_tax" replace the stored taxes.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // This if has no braces, so it guards only the try block. Local rows are removed here only
        // while the app is in the background; in the foreground the "dialog" receiver removes them
        // and tells the user (it tells only of lines still stored). The broadcast always runs.
        if (!AppLifecycle.getInstance().isForeground())
        try {
            // opt returns the raw value, so instanceof tells a list of ids from a single id; each
            // form uses a different clearing call.
            if (jsnObj.opt("order_item_id") instanceof JSONArray) {
                JSONArray orderItemIds = jsnObj.optJSONArray("order_item_id");
                JSONArray orderIds = jsnObj.optJSONArray("order_id");
                // Each id is looked up first, and only ids found in the store are cleared; ids not
                // stored are skipped.
                for (int l = 0; l < orderItemIds.length(); l++) {
                    if (OrderDbHelper.findOrderItem(orderItemIds.getString(l)) != null) {
                        OrderDbHelper.clearOrderedItem(orderItemIds.optString(l));
                    }
                }
            } else {
                // A single line is cleared by both "order_id" and "order_item_id"; the lookup
                // makes an already removed line a no-op.
                if (OrderDbHelper.findOrderItem(jsnObj.optString("order_item_id")) != null) {
                    OrderDbHelper.clearOrderedItemEntry(jsnObj.optString("order_id"), jsnObj.optString("order_item_id"));
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the totals, broadcast and tracking below still
            // run.
            e.printStackTrace();
        }

        // Totals default to "0" when a key is missing, as in the other item handlers.
        TextTriple finalPriceTriple = new TextTriple(jsnObj.optString("final_price", "0"), jsnObj.optString("round_of", "0"), jsnObj.optString("round_of_bill_amount", "0"));
        EventBus.getDefault().post(finalPriceTriple);

        // AppState keeps the totals only in the foreground; in the background it is cleared to
        // null.
        if (AppLifecycle.getInstance().isForeground()){
            AppState.finalPriceTriple = finalPriceTriple;
        } else {
            AppState.finalPriceTriple = null;
        }

        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "delete_item");
        newIntent.putExtra("data", jsnObj.toString());

        socketService.sendBroadcast(newIntent);

        // Pre-incremented counter; "pushMsg" defaults to "".
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "delete_item",
                jsnObj);
    }
}
