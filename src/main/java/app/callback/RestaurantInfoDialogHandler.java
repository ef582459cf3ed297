/*
 * Answers the four buttons of a restaurant info dialog shown from ExploreRestaurantFragment, for
 * one Product given at construction. A button that goes ahead logs an analytics event with the
 * product's brand, summary and code and a "HomeScreen" source. It then either opens the matching
 * screen or hands the product to a fragment request. The product's detail value selects cinema,
 * food court or plain branch handling.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.OrderHistoryActivity;
import com.drasafen.PrepareMenuActivity;
import com.drasafen.SaveOrderActivity;
import com.drasafen.fragment.ExploreRestaurantFragment;

import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.session.AnalyticsHelper;
import app.session.OfferCategory;
import app.util.ToastHelper;

public class RestaurantInfoDialogHandler implements RestaurantInfoDialog.OnRestaurantInfoDialogButtonClick {

    public final ExploreRestaurantFragment fragment;
    /**
     * As the extras below show, brand is sent as the restaurant id, summary as the branch id, code
     * as the branch name and category as the uuid.
     */
    public final Product info;

    public RestaurantInfoDialogHandler(ExploreRestaurantFragment fragment, Product info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onIAmIn() {
        // Cinemas close the info dialog and fetch the seat map; every other category saves the
        // branch and goes on to it (that step closes the info dialog).
        AnalyticsHelper.logBranchNameWithSourceAlt(info.getBrand(), info.getSummary(), info.getCode(), "HomeScreen");
        if (info.getDetail() == OfferCategory.CINEMA) {
            ExploreRestaurantFragment.getDialog(fragment).dismiss();
            ExploreRestaurantFragment.callFetchBranchDetails(fragment, info);
        } else {
            ExploreRestaurantFragment.callSubmitBranchSelection(fragment, info);
        }
    }


    @Override
    public void onOrderHistory() {
        ExploreRestaurantFragment.getDialog(fragment).dismiss();
        AnalyticsHelper.logBranchNameWithTarget(info.getBrand(), info.getSummary(), info.getCode(), "HomeScreen");

        Intent orderHistoryActivity = new Intent(fragment.getHostActivity(), OrderHistoryActivity.class);
        orderHistoryActivity.putExtra("branch_name", info.getCode());
        orderHistoryActivity.putExtra("isFromRestaurant", true);
        orderHistoryActivity.putExtra("isFoodCourt", info.getDetail() == OfferCategory.FOODCOURT);
        orderHistoryActivity.putExtra("isCinema", info.getDetail() == OfferCategory.CINEMA);

        // isBranch and isPastOrder are always false when history is opened from this dialog.
        orderHistoryActivity.putExtra("isBranch", false);
        orderHistoryActivity.putExtra("isPastOrder", false);

        // Food courts and cinemas are looked up by restaurant, everything else by branch
        if(info.getDetail() == OfferCategory.FOODCOURT || info.getDetail() == OfferCategory.CINEMA ) {
            orderHistoryActivity.putExtra("restaurantId", info.getBrand());
            // The unused id is sent as an empty string rather than left out. Example: a food court
            // with brand "12" sends restaurantId "12", branchId "" and isRestaurantOrder true.
            orderHistoryActivity.putExtra("branchId", "");
            orderHistoryActivity.putExtra("isRestaurantOrder",true);
        } else {
            orderHistoryActivity.putExtra("branchId", info.getSummary());
            orderHistoryActivity.putExtra("restaurantId", "");
            orderHistoryActivity.putExtra("isRestaurantOrder",false);
        }

      fragment.startActivity(orderHistoryActivity);
    }

    @Override
    public void onPrepareOrder() {
        // Nothing happens while the host activity is finishing.
        if(!fragment.getHostActivity().isFinishing()) {
            // An empty category leaves no uuid to pass. The user gets a toast, and the dialog
            // stays open.
            if (info.getCategory().equalsIgnoreCase("")) {
                ToastHelper.showToastIfText("This restaurant is not yet configured, please try later.");
            } else {
                AnalyticsHelper.logBranchNameWithSource(info.getBrand(), info.getSummary(), info.getCode(), "HomeScreen");
                ExploreRestaurantFragment.getDialog(fragment).dismiss();
                fragment.startActivity(new Intent(fragment.getHostActivity(), PrepareMenuActivity.class).putExtra("restaurant_name", info.getCode()).putExtra("uuid", info.getCategory()).putExtra("branch_id", info.getSummary()));
            }
        }
    }

    /**
     * Always closes the dialog and opens saved orders by branch id and branch name, whatever the
     * category.
     */
    @Override
    public void onSaveOrder() {
        ExploreRestaurantFragment.getDialog(fragment).dismiss();
        AnalyticsHelper.logBranchNameWithPosition(info.getBrand(), info.getSummary(), info.getCode(), "HomeScreen");
        fragment.startActivity(new Intent(fragment.getHostActivity(), SaveOrderActivity.class).putExtra("branchId", info.getSummary()).putExtra("branchName", info.getCode()));
    }
}
