/*
 * Opens OrderHistoryActivity for past orders when the order-history TwoTextView on
 * CategorySelectionActivity is tapped. It reads the top entry of the activity's categoryStacks and
 * the current order info from OrderDbHelper to choose which extras to pass. Every path starts the
 * screen for a result with request code 207.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.CategorySelectionActivity;
import com.drasafen.OrderHistoryActivity;
import com.drasafen.custom.TwoTextView;

import app.model.CategoryStack;
import app.repository.OrderDbHelper;

public class OrderHistoryClickListener implements TwoTextView.OnTwoTextViewClick {

    public final CategorySelectionActivity categoryActivity;

    public OrderHistoryClickListener(CategorySelectionActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onTwoTextViewClick() {
        // The last stack entry is the current category level. categoryStacks must not be empty
        // when this runs, or the lookup throws.
        CategoryStack categoryStack = categoryActivity.categoryStacks.get(categoryActivity.categoryStacks.size() - 1);
        // There are three cases. A food-court or cinema order inside a restaurant level sends the
        // restaurant id and marks a restaurant order. A food-court or cinema order at branch level
        // sends isBranch and the branch named by the activity's branchId. Any other order sends
        // the first stored branch and only the past-order flag.
        if (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) {
            if (categoryStack.isRestaurant()) {
                // The restaurant case passes fixed flags: isFoodCourt is true and isCinema is
                // false.
                categoryActivity.startActivityForResult(new Intent(categoryActivity, OrderHistoryActivity.class).putExtra("isBranch", false).
                        putExtra("branchId", categoryStack.getBranchId()).
                        putExtra("restaurantId", OrderDbHelper.getCurrentOrderInfo().getRestaurantId()).
                        putExtra("isRestaurantOrder", true).putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName()).
                        putExtra("isFoodCourt", true).
                        putExtra("isPastOrder", true).
                        putExtra("isCinema", false), 207);
            } else {
                categoryActivity.startActivityForResult(new Intent(categoryActivity, OrderHistoryActivity.class).
                        putExtra("isBranch", true).putExtra("branchId", categoryStack.getBranchId()).
                        putExtra("branch_name", OrderDbHelper.getBranchById(categoryActivity.branchId).getName()).
                        putExtra("isFoodCourt", OrderDbHelper.getCurrentOrderInfo().isFoodCourt()).
                        putExtra("isCinema", OrderDbHelper.getCurrentOrderInfo().isCinema()).putExtra("isPastOrder", true), 207);
            }
        } else {
            // At least one branch must be stored in OrderDbHelper.getBranches(), because the first
            // one is taken.
            categoryActivity.startActivityForResult(new Intent(categoryActivity, OrderHistoryActivity.class).
                    putExtra("branchId", OrderDbHelper.getBranches().get(0).getBranchId()).
                    putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName()).
                    putExtra("isPastOrder", true), 207);
        }
    }
}
