/*
 * Receives the branch picked in NearBranchDialog and opens its detail on the ChangeTableFragment,
 * reached through ChangeTableParser's owner as owner.owner.fragment.
 */
package app.callback;

import com.drasafen.fragment.ChangeTableFragment;

import app.dialog.NearBranchDialog;
import app.model.PaymentPayload;

public class RestaurantSelectionListener implements NearBranchDialog.OnRestaurantSelection {

    public final ChangeTableParser owner;

    public RestaurantSelectionListener(ChangeTableParser owner) {
        this.owner = owner;
    }

    @Override
    public void onRestaurantSelected(PaymentPayload order) {
        owner.owner.fragment.showBranchDetail(order);
    }
}
