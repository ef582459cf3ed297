/*
 * Button handlers for the restaurant info dialog opened from the chain restaurant list, all bound
 * to one Product. Each handler logs an analytics event with the item's brand, summary and code. It
 * then loads cinema seats, opens the gallery, order history, the prepare menu screen or the save
 * order screen. The dialog lives on the activity, so the handlers reach it through parent.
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

public class RestaurantInfoDialogClickListener implements RestaurantInfoDialog.OnRestaurantInfoDialogButtonClick {
    public final ChainRestaurantItemClickListener parent;
    public final Product item;
    public RestaurantInfoDialogClickListener(ChainRestaurantItemClickListener p, Product i) { this.parent=p; this.item=i; }
    @Override public void onIAmIn() {
        AnalyticsHelper.logBranchNameWithSourceAlt(item.getBrand(), item.getSummary(), item.getCode(), "ChainRestaurant");
        // Cinema items dismiss the dialog before seats load, while other items open the gallery
        // with the dialog still showing.
        if (item.getDetail() == OfferCategory.CINEMA) {
            parent.activity.restaurantInfoDialog.dismiss();
            parent.activity.loadSeatData(item);
        } else {
            parent.activity.navigateToGalleryScreen(item);
        }
    }

    @Override
    public void onOrderHistory() {

        parent.activity.restaurantInfoDialog.dismiss();
        AnalyticsHelper.logBranchNameWithTarget(item.getBrand(), item.getSummary(), item.getCode(), "ChainRestaurant");
        Intent in = new Intent(parent.activity, OrderHistoryActivity.class);
        in.putExtra("branch_name",item.getCode());
        in.putExtra("isFromRestaurant", true);
        in.putExtra("isFoodCourt", item.getDetail()==OfferCategory.FOODCOURT);
        in.putExtra("isCinema", item.getDetail()==OfferCategory.CINEMA);
        // Food courts and cinemas are keyed by restaurant through getBrand, and all others by
        // branch through getSummary. The id that is not used is sent as an empty string.
        if (item.getDetail()==OfferCategory.FOODCOURT || item.getDetail()==OfferCategory.CINEMA) {
            in.putExtra("restaurantId", item.getBrand());
            in.putExtra("branchId", "");
            in.putExtra("isRestaurantOrder", true);
        } else {
            in.putExtra("branchId", item.getSummary());
            in.putExtra("restaurantId", "");
            in.putExtra("isRestaurantOrder", false);
        }

        in.putExtra("isBranch",false);
        in.putExtra("isPastOrder",false);
        parent.activity.startActivity(in);

    }

    @Override
    public void onPrepareOrder() {
        // Does nothing once the activity is finishing.
        if (!parent.activity.isFinishing()) {
            // An empty category, which is also what is sent as uuid, leaves the dialog open and
            // only shows a toast.
            if (item.getCategory().equalsIgnoreCase("")) {
                ToastHelper.showToastIfText("This restaurant is not yet configured, please try later.");
            } else {
                parent.activity.restaurantInfoDialog.dismiss();
                AnalyticsHelper.logBranchNameWithSource(item.getBrand(), item.getSummary(), item.getCode(), "ChainRestaurant");
                parent.activity.startActivity(new Intent(parent.activity, PrepareMenuActivity.class).putExtra("restaurant_name", item.getCode())
                        .putExtra("uuid", item.getCategory())
                        .putExtra("branch_id", item.getSummary()));
            }
        }
    }

    @Override
    public void onSaveOrder() {
        // The event is logged before the dialog is dismissed, the reverse of the order used by the
        // order history handler.
        AnalyticsHelper.logBranchNameWithPosition(item.getBrand(), item.getSummary(), item.getCode(),"ChainRestaurant");
        parent.activity.restaurantInfoDialog.dismiss();
        parent.activity.startActivity(new Intent(parent.activity,SaveOrderActivity.class)
                .putExtra("branchId",item.getSummary())
                .putExtra("branchName",item.getCode()));
    }
}
