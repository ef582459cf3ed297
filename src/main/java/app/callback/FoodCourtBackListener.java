/*
 * Back-click handler for a TableOccupiedFragment. It forwards the click to
 * FoodCourtFragment.goToExploreRestaurant with the FoodCourtFragment it was built with.
 */
package app.callback;

import com.drasafen.fragment.FoodCourtFragment;
import com.drasafen.fragment.TableOccupiedFragment;

public class FoodCourtBackListener implements TableOccupiedFragment.OnBackClickListener {
    public final FoodCourtFragment fragment;

    public FoodCourtBackListener(FoodCourtFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        FoodCourtFragment.goToExploreRestaurant(fragment);
    }
}
