/*
 * Routes the entry point picked in the food-court dialog to the matching screen of
 * ExploreRestaurantFragment or its host activity. Every branch first hides the location view on
 * the host, which must be a HomeActivity for the casts to hold. A selection that matches none of
 * the four cases does nothing.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.ExploreRestaurantFragment;

import app.dialog.FoodCourtDialog;
import app.session.AppBootstrap;

/**
 * OnFoodCourtSelection callback fired when the user picks a scan entry point.
 */
public class FoodCourtSelectionListener implements FoodCourtDialog.OnFoodCourtSelection {

    public final ExploreRestaurantFragment fragment;

    public FoodCourtSelectionListener(ExploreRestaurantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(FoodCourtDialog.Selection selection) {
        // Enum constants are singletons, so == matches exactly; a null selection falls through
        // every branch.
        if (selection == FoodCourtDialog.Selection.FOODCOURT) {
            ((HomeActivity) fragment.getHostActivity()).hideLocation();
            ExploreRestaurantFragment.callOpenFoodCourtList(fragment);
        } else if (selection == FoodCourtDialog.Selection.RESTAURANT) {
            // Only the restaurant path runs AppBootstrap.init, and it runs before the location is
            // hidden and the table screen opens.
            AppBootstrap.init();
            ((HomeActivity) fragment.getHostActivity()).hideLocation();
            ExploreRestaurantFragment.callOpenChangeTable(fragment, false, false);
        } else if (selection == FoodCourtDialog.Selection.CINEMA) {
            ((HomeActivity) fragment.getHostActivity()).hideLocation();
            ExploreRestaurantFragment.callOpenCinemaList(fragment);
        } else if (selection == FoodCourtDialog.Selection.SCAN_AND_PAY) {
            ((HomeActivity) fragment.getHostActivity()).hideLocation();
            ((HomeActivity) fragment.getHostActivity()).replaceScanQRCode();
        }
    }
}
