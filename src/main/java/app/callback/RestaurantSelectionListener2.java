package app.callback;

import com.drasafen.fragment.ChangeTableFragment;

import app.dialog.NearBranchDialog;
import app.model.PaymentPayload;

/**
 * Passes the branch chosen in the nearby-branch dialog straight to the fragment's
 * showBranchDetail.
 */
public class RestaurantSelectionListener2 implements NearBranchDialog.OnRestaurantSelection {
    public final ChangeTableFragment fragment;

    public RestaurantSelectionListener2(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRestaurantSelected(PaymentPayload payload) {
        this.fragment.showBranchDetail(payload);
    }
}
