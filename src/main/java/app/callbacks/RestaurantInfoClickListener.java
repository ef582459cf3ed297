package app.callbacks;

import android.content.Intent;

import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.session.AnalyticsHelper;
import app.session.OfferCategory;
import app.util.ToastHelper;

import com.drasafen.OrderHistoryActivity;
import com.drasafen.PrepareMenuActivity;
import com.drasafen.SaveOrderActivity;

/**
 * Handles the restaurant info dialog buttons for one list item on the more-restaurants screen.
 */
public class RestaurantInfoClickListener implements RestaurantInfoDialog.OnRestaurantInfoDialogButtonClick {
    public final MoreRestaurantItemClickListener owner;
    public final Product item;

    public RestaurantInfoClickListener(MoreRestaurantItemClickListener owner, Product item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onOrderHistory() {
        // Every action here is logged to analytics with the source "MoreRestaurant".
        owner.activity.restaurantInfoDialog.dismiss();

        AnalyticsHelper.logOrderHistoryClick(item.getRestaurantId(), item.getBranchId(), item.getName(),"MoreRestaurant");

        final Intent orderHistoryIntent = new Intent(owner.activity, OrderHistoryActivity.class);
        orderHistoryIntent.putExtra("branch_name", item.getName());
        orderHistoryIntent.putExtra("isFromRestaurant", true);
        orderHistoryIntent.putExtra("isFoodCourt", item.getCategory() == OfferCategory.FOODCOURT);
        orderHistoryIntent.putExtra("isCinema", item.getCategory() == OfferCategory.CINEMA);
        orderHistoryIntent.putExtra("isBranch", false);
        orderHistoryIntent.putExtra("isPastOrder", false);
        // Food courts and cinemas are looked up by restaurant id with an empty branch id; other
        // restaurants by branch id with an empty restaurant id.
        if (item.getCategory() == OfferCategory.FOODCOURT || item.getCategory() == OfferCategory.CINEMA) {
            orderHistoryIntent.putExtra("restaurantId", item.getRestaurantId());
            orderHistoryIntent.putExtra("branchId", "");
            orderHistoryIntent.putExtra("isRestaurantOrder", true);
        } else {
            orderHistoryIntent.putExtra("branchId", item.getBranchId());
            orderHistoryIntent.putExtra("restaurantId", "");
            orderHistoryIntent.putExtra("isRestaurantOrder", false);
        }
        owner.activity.startActivity(orderHistoryIntent);
    }

    @Override
    public void onIAmIn() {

        AnalyticsHelper.logBranchNameFromSource(item.getRestaurantId(), item.getBranchId(), item.getName(),"MoreRestaurant");

        if (item.getCategory() == OfferCategory.CINEMA) {
            owner.activity.restaurantInfoDialog.dismiss();
            owner.activity.loadSeatData(item);
        } else {
            owner.activity.navigateToGalleryScreen(item);
        }
    }

    @Override
    public void onPrepareOrder() {
        // Does nothing while the activity is finishing, which stops a dialog action starting a new
        // screen.
        if (!owner.activity.isFinishing()) {
            // An empty uuid means the restaurant cannot take orders yet, so the user gets a toast
            // instead.
            if (item.getUuid().equalsIgnoreCase("")) {
                ToastHelper.showToastIfText("This restaurant is not yet configured, please try later.");
            } else {

                AnalyticsHelper.logPrepareOrderClick(item.getRestaurantId(), item.getBranchId(), item.getName(),"MoreRestaurant");

                owner.activity.restaurantInfoDialog.dismiss();

                owner.activity.startActivity(new Intent(owner.activity, PrepareMenuActivity.class)
                        .putExtra("restaurant_name", item.getName())
                        .putExtra("uuid", item.getUuid())
                        .putExtra("branch_id", item.getBranchId()));
            }
        }
    }

    @Override
    public void onSaveOrder() {

        AnalyticsHelper.logSaveOrderClick(item.getRestaurantId(), item.getBranchId(), item.getName(),"MoreRestaurant");

        owner.activity.restaurantInfoDialog.dismiss();

        owner.activity.startActivity(new Intent(owner.activity, SaveOrderActivity.class)
                .putExtra("branchId", item.getBranchId())
                .putExtra("branchName", item.getName()));
    }
}
