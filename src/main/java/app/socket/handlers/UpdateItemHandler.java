/*
 * Handles an item update made by the manager. It flags items as changed, replaces the stored taxes
 * and saves the updated item from "order_item_details". It then posts new totals, broadcasts
 * "update_item" on "dialog" and calls ServiceLauncher. Unlike the add-item handler, it takes only
 * a single item object, never an "item_list".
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

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class UpdateItemHandler implements Listener {
    public final SocketService socketService;

    public UpdateItemHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_UPDATE_ITEM_BY_MANAGER response: " + jsnObj.toString());
        AppState.itemsDirty =true;

        // Clearing first makes this event's "order_tax" replace the stored taxes instead of adding
        // to them.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // The object is passed as is; the payload is not checked for an "item_list" wrapper.
        OrderDbHelper.saveOrderItem(jsnObj.optJSONObject("order_item_details"));

        // Missing totals default to "0", e.g. only "round_of":"0.5" gives ("0", "0.5", "0").
        TextTriple finalPriceTriple = new TextTriple(jsnObj.optString("final_price", "0"), jsnObj.optString("round_of", "0"), jsnObj.optString("round_of_bill_amount", "0"));
        EventBus.getDefault().post(finalPriceTriple);

        // AppState keeps the totals only in the foreground; in the background it is set to null.
        if (AppLifecycle.getInstance().isForeground()){
            AppState.finalPriceTriple = finalPriceTriple;
        } else {
            AppState.finalPriceTriple = null;
        }

        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());
        newIntent.putExtra("action", "update_item");
        newIntent.putExtra("data", jsnObj.toString());
        socketService.sendBroadcast(newIntent);

        // Pre-incremented counter; "pushMsg" defaults to "".
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "update_item",
                jsnObj);
    }
}
