/*
 * Acts on the four buttons of the restaurant info dialog for one branch on the partner restaurant
 * screen. Except for prepare order on a branch with no uuid, each action logs an analytics event
 * tagged "PartnerRestaurant". It then loads cinema seats or opens the gallery, order history,
 * prepare-menu or save-order screen, passing the branch's ids, name and flags.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.OrderHistoryActivity;
import com.drasafen.PartnerRestaurantActivity;
import com.drasafen.PrepareMenuActivity;
import com.drasafen.SaveOrderActivity;

import app.dialog.RestaurantInfoDialog;
import app.model.Branch;
import app.session.AnalyticsHelper;
import app.util.ToastHelper;

public class RestaurantInfoDialogListener implements RestaurantInfoDialog.OnRestaurantInfoDialogButtonClick {

    public final PartnerRestaurantActivity activity;
    public final Branch restaurant;

    public RestaurantInfoDialogListener(PartnerRestaurantActivity activity, Branch restaurant) {

        this.activity = activity;
        this.restaurant = restaurant;
    }

    @Override
    public void onIAmIn() {
        AnalyticsHelper.logBranchNameWithSourceAlt(restaurant.getRestaurantId(), restaurant.getBranchId(), restaurant.getBranchName(), "PartnerRestaurant");
		// Cinemas close the dialog and load seat data; other branches go straight to the gallery
		// and the dialog is not dismissed here.
		if (restaurant.isCinema()) {
            activity.restaurantInfoDialog.dismiss();
			activity.loadSeatData(restaurant);
		} else {
            activity.navigateToGalleryScreen(restaurant);
		}
    }

    @Override
    public void onOrderHistory() {
        AnalyticsHelper.logBranchNameWithTarget(restaurant.getRestaurantId(), restaurant.getBranchId(), restaurant.getBranchName(), "PartnerRestaurant");
        activity.restaurantInfoDialog.dismiss();
        // History opens current orders (isPastOrder false), marked as coming from a restaurant.
        Intent mIntent = new Intent(activity, OrderHistoryActivity.class);
        mIntent.putExtra("branch_name", restaurant.getBranchName());
        mIntent.putExtra("isFromRestaurant", true);
        mIntent.putExtra("isFoodCourt", restaurant.isFoodCourt());
        mIntent.putExtra("isCinema", restaurant.isCinema());
        mIntent.putExtra("isBranch", false);
        mIntent.putExtra("isPastOrder", false);

        // Plain branches pass branchId. Food courts and cinemas pass their restaurant id and are
        // flagged as restaurant orders. The unused key is set to "".
        if (!restaurant.isFoodCourt() && !restaurant.isCinema()) {
            mIntent.putExtra("branchId", restaurant.getBranchId());
            mIntent.putExtra("restaurantId", "");
            mIntent.putExtra("isRestaurantOrder", false);
        } else {
            mIntent.putExtra("restaurantId", restaurant.getRestaurantId());
            mIntent.putExtra("isRestaurantOrder", true);
            mIntent.putExtra("branchId", "");
        }
        activity.startActivity(mIntent);
    }

    @Override
    public void onPrepareOrder() {
        // With an empty uuid only a toast shows: no analytics event is logged and the dialog stays
        // open.
        if (restaurant.getUuid().equalsIgnoreCase("")) {
            ToastHelper.showToastIfText("This restaurant is not yet configured, please try later.");
        } else {
            AnalyticsHelper.logBranchNameWithSource(restaurant.getRestaurantId(), restaurant.getBranchId(), restaurant.getBranchName(), "PartnerRestaurant");
            activity.restaurantInfoDialog.dismiss();
            // This screen gets the branch name as restaurant_name and the id under branch_id, not
            // the branchId key used by the other screens.
            activity.startActivity(new Intent(activity, PrepareMenuActivity.class).putExtra("restaurant_name", restaurant.getBranchName()).putExtra("uuid", restaurant.getUuid()).putExtra("branch_id", restaurant.getBranchId()));
        }
    }

    @Override
    public void onSaveOrder() {
        AnalyticsHelper.logBranchNameWithPosition(restaurant.getRestaurantId(), restaurant.getBranchId(), restaurant.getBranchName(), "PartnerRestaurant");
        activity.restaurantInfoDialog.dismiss();
        // Save order always passes branchId, even for food courts and cinemas, unlike order
        // history.
        activity.startActivity(new Intent(activity, SaveOrderActivity.class).putExtra("branchId", restaurant.getBranchId()).putExtra("branchName", restaurant.getBranchName()).putExtra("isFoodCourt", restaurant.isFoodCourt()).putExtra("isCinema", restaurant.isCinema()));
    }
}
