/*
 * Acts on the four buttons of the restaurant info dialog opened for one product from the
 * more-restaurants list. Each button logs an analytics event tagged "MoreRestaurant" with the
 * product's brand, summary and code. It then opens order history, the seat or gallery flow, the
 * menu, or the saved orders screen. The dialog is stored on the activity, so the buttons that
 * close it reach it through owner.activity.
 */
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

public class RestaurantInfoClickListener implements RestaurantInfoDialog.OnRestaurantInfoDialogButtonClick {
    public final MoreRestaurantItemClickListener owner;
    /**
     * The tapped product; getSummary is passed on as the branch id, getCode as the name, getBrand
     * as the restaurant id, and getCategory as the menu uuid.
     */
    public final Product item;

    public RestaurantInfoClickListener(MoreRestaurantItemClickListener owner, Product item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onOrderHistory() {
        owner.activity.restaurantInfoDialog.dismiss();

        AnalyticsHelper.logBranchNameWithTarget(item.getBrand(), item.getSummary(), item.getCode(),"MoreRestaurant");

        final Intent orderHistoryIntent = new Intent(owner.activity, OrderHistoryActivity.class);
        orderHistoryIntent.putExtra("branch_name", item.getCode());
        orderHistoryIntent.putExtra("isFromRestaurant", true);
        orderHistoryIntent.putExtra("isFoodCourt", item.getDetail() == OfferCategory.FOODCOURT);
        orderHistoryIntent.putExtra("isCinema", item.getDetail() == OfferCategory.CINEMA);
        orderHistoryIntent.putExtra("isBranch", false);
        orderHistoryIntent.putExtra("isPastOrder", false);
        // Food courts and cinemas are looked up by restaurant id with an empty branch id; other
        // places use the branch id with an empty restaurant id.
        if (item.getDetail() == OfferCategory.FOODCOURT || item.getDetail() == OfferCategory.CINEMA) {
            orderHistoryIntent.putExtra("restaurantId", item.getBrand());
            orderHistoryIntent.putExtra("branchId", "");
            orderHistoryIntent.putExtra("isRestaurantOrder", true);
        } else {
            orderHistoryIntent.putExtra("branchId", item.getSummary());
            orderHistoryIntent.putExtra("restaurantId", "");
            orderHistoryIntent.putExtra("isRestaurantOrder", false);
        }
        owner.activity.startActivity(orderHistoryIntent);
    }

    @Override
    public void onIAmIn() {

        AnalyticsHelper.logBranchNameWithSourceAlt(item.getBrand(), item.getSummary(), item.getCode(),"MoreRestaurant");

        // Cinemas close the dialog and load seat data; other types go to the gallery screen
        // without the dialog being dismissed here.
        if (item.getDetail() == OfferCategory.CINEMA) {
            owner.activity.restaurantInfoDialog.dismiss();
            owner.activity.loadSeatData(item);
        } else {
            owner.activity.navigateToGalleryScreen(item);
        }
    }

    @Override
    public void onPrepareOrder() {
        // Nothing happens when the activity is already finishing, so no screen is started from a
        // closing activity.
        if (!owner.activity.isFinishing()) {
            // An empty category leaves no uuid to give the menu screen, so the user gets a toast
            // and the dialog stays open.
            if (item.getCategory().equalsIgnoreCase("")) {
                ToastHelper.showToastIfText("This restaurant is not yet configured, please try later.");
            } else {

                AnalyticsHelper.logBranchNameWithSource(item.getBrand(), item.getSummary(), item.getCode(),"MoreRestaurant");

                owner.activity.restaurantInfoDialog.dismiss();

                owner.activity.startActivity(new Intent(owner.activity, PrepareMenuActivity.class)
                        .putExtra("restaurant_name", item.getCode())
                        .putExtra("uuid", item.getCategory())
                        .putExtra("branch_id", item.getSummary()));
            }
        }
    }

    @Override
    public void onSaveOrder() {

        AnalyticsHelper.logBranchNameWithPosition(item.getBrand(), item.getSummary(), item.getCode(),"MoreRestaurant");

        owner.activity.restaurantInfoDialog.dismiss();

        owner.activity.startActivity(new Intent(owner.activity, SaveOrderActivity.class)
                .putExtra("branchId", item.getSummary())
                .putExtra("branchName", item.getCode()));
    }
}
