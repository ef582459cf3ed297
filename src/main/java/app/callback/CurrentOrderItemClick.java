/*
 * Reacts to taps on rows of the review-order list shown by the current-order fragment. Delete and
 * open share the fragment's lastUpdateTime, so a tap within 1.5 seconds of the last accepted tap
 * on either action is dropped. Delete asks the fragment to confirm only while the network is
 * available. Open starts the item detail screen for a result.
 */
package app.callback;

import android.content.Intent;
import android.os.SystemClock;

import com.drasafen.ItemDetailActivity;
import com.drasafen.R;
import com.drasafen.fragment.FrgCurrentOrder;

import app.adapter.ReviewOrderAdapter;
import app.api.AppState;
import app.model.ItemDetails;
import app.session.NetworkChecker;
import app.util.ToastHelper;

public class CurrentOrderItemClick implements ReviewOrderAdapter.OnOrderItmeClick {

    public final FrgCurrentOrder orderFragment;

    public CurrentOrderItemClick(FrgCurrentOrder orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void onItemDelete(ItemDetails item) {
        // Ignore clicks that follow the previous one within 1.5 seconds
        if (SystemClock.elapsedRealtime() - orderFragment.lastUpdateTime < 1500) {
            return;
        }
        // The time is stored even when the network check then fails. A second delete tap right
        // after the no-internet toast is therefore ignored too.
        orderFragment.lastUpdateTime = SystemClock.elapsedRealtime();
        if (NetworkChecker.isNetworkAvailable()) {
            orderFragment.confirmRemoveItem(item);
        } else {
            ToastHelper.showToastIfText(orderFragment.getHostActivity().getString(R.string.message_no_internet));
        }
    }

    @Override
    public void onItemClick(ItemDetails item) {
        // Items whose isVeg returns true never open. This check comes before the debounce, so such
        // taps leave lastUpdateTime unchanged.
        if (item.isVeg())
            return;
        if (SystemClock.elapsedRealtime() - orderFragment.lastUpdateTime < 1500) {
            return;
        }
        orderFragment.lastUpdateTime = SystemClock.elapsedRealtime();
        // Resets the flag that CurrentOrderResponse sets to true after a successful cart deletion.
        AppState.orderUpdated = false;
        Intent itemDetail = new Intent(orderFragment.getHostActivity(), ItemDetailActivity.class).putExtra("orderId", item.getSubtitle())
                .putExtra("isFromReviewOrder", true)
                .putExtra("isFromPrepareMenu", orderFragment.fromPrepareMenu);
        // Request code 110 identifies this detail screen's result when it comes back to the
        // fragment.
        orderFragment.startActivityForResult(itemDetail, 110);
    }
}
