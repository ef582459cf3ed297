/*
 * Handles a socket event that adds items to the current order. It replaces the stored taxes, then
 * saves either each entry of an "item_list" or a single item object. It publishes the new bill
 * totals and finally notifies the app's "dialog" receiver and ServiceLauncher. Totals go to
 * EventBus subscribers and are kept in AppState only while the app is in the foreground; in the
 * background the AppState copy is cleared. The payload must be a JSONObject in the first listener
 * argument.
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

public class AddItemHandler implements Listener {
    public final SocketService socketService;

    public AddItemHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_ADD_ITEM_MANAGER" + jsnObj.toString());

        // Taxes are cleared first so that this event's "order_tax" array replaces the stored tax
        // rows instead of adding to them.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // The payload carries either a wrapper with "item_list" or one item object, and has()
        // picks between the two forms; "order_item_details" must be present.
        if (jsnObj.optJSONObject("order_item_details").has("item_list")) {
            JSONArray items = jsnObj.optJSONObject("order_item_details").optJSONArray("item_list");
            for (int n = 0; n < items.length(); n++) {
                JSONObject item = items.optJSONObject(n);
                OrderDbHelper.saveOrderItem(item);
            }
        } else {
            JSONObject item = jsnObj.optJSONObject("order_item_details");
            OrderDbHelper.saveOrderItem(item);
        }

        // Each total falls back to the string "0" when its key is missing, e.g. a payload with
        // only "final_price":"250" yields ("250", "0", "0").
        TextTriple finalPriceTriple = new TextTriple(jsnObj.optString("final_price", "0"), jsnObj.optString("round_of", "0"), jsnObj.optString("round_of_bill_amount", "0"));
        EventBus.getDefault().post(finalPriceTriple);

        if (AppLifecycle.getInstance().isForeground()){
            AppState.finalPriceTriple = finalPriceTriple;
        } else {
            AppState.finalPriceTriple = null;
        }

        Intent newIntent = new Intent("dialog");
        newIntent.setPackage(socketService.getPackageName());

        newIntent.putExtra("action", "add_item");
        newIntent.putExtra("data", jsnObj.toString());

        // The flag is set before sendBroadcast, so it is already true when any receiver of the
        // broadcast runs.
        AppState.itemsDirty =true;
        socketService.sendBroadcast(newIntent);

        // Pre-increment: with notificationCounter at 4, the value 5 is both stored and passed, so
        // each event gets a new number; "pushMsg" defaults to "".
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "add_item",
                jsnObj);
    }
}
