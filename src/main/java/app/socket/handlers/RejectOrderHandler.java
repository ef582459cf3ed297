/*
 * Handles an order rejected by the manager. It marks orders, items and cart as changed, replaces
 * the stored taxes and removes every stored line of the cancelled order. When prepayment is
 * required, it also clears the stored reference numbers. It then posts new totals, broadcasts
 * "cancel_order" with the payload under both "response" and "data", and calls ServiceLauncher.
 */
package app.socket.handlers;

import android.content.Intent;

import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.session.TextTriple;
import app.api.AppState;
import app.repository.OrderDbHelper;
import app.session.ServiceLauncher;

import io.socket.emitter.Emitter.Listener;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

public class RejectOrderHandler implements Listener {
    public final SocketService socketService;

    public RejectOrderHandler(SocketService socketService) {
        this.socketService = socketService;
    }

    @Override
    public void call(Object... args) {
        // The flags are set before the payload is read, so they stay set even if a later step
        // throws.
        AppState.ordersDirty =true;
        AppState.itemsDirty =true;
        AppState.cartDirty =true;
        JSONObject jsnObj = (JSONObject) args[0];
        AppLogger.logError("USER_REJECT_ORDER_BY_MANAGER: " + jsnObj.toString());

        // Clearing first makes this event's "order_tax" replace the stored taxes.
        OrderDbHelper.clearTaxes();

        OrderDbHelper.saveOrderedTaxes(jsnObj.optJSONArray("order_tax"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderBranchId());

        // All lines of the order named in "cancel_order_details" are removed, so that object must
        // be present.
        OrderDbHelper.clearOrderedItemsForOrder(jsnObj.optJSONObject("cancel_order_details").optString("order_id"));
        // Only when prepayment is required are both the reference number and
        // "request_reference_no_id" reset to ""; otherwise they are kept.
        if (OrderDbHelper.isPrepaymentRequired()) {
            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).setReferenceNumber("");
            SharedPrefs.putString("request_reference_no_id", "");
        }

        // Missing totals default to "0".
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

        newIntent.putExtra("action", "cancel_order");
        newIntent.putExtra("response", jsnObj.toString());
        newIntent.putExtra("data", jsnObj.toString());

        socketService.sendBroadcast(newIntent);

        // The counter is pre-incremented, so this cancellation gets a new number.
        ServiceLauncher.getInstance().startTracking(socketService, ++AppState.notificationCounter,
                jsnObj.optString("pushMsg", ""),
                "cancel_order",
                jsnObj);
    }
}
