/*
 * Opens SaveOrderActivity when the saved-order TwoTextView on CategorySelectionActivity is tapped.
 * It first sets AppState.isEditingSavedOrder to false so an earlier edit does not carry over. It
 * then passes the first stored branch's id and the selected branch name, so at least one branch
 * must be stored.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.CategorySelectionActivity;
import com.drasafen.SaveOrderActivity;
import com.drasafen.custom.TwoTextView;

import app.api.AppState;
import app.repository.OrderDbHelper;

public class SaveOrderClickListener implements TwoTextView.OnTwoTextViewClick {

    public final CategorySelectionActivity categoryActivity;

    public SaveOrderClickListener(CategorySelectionActivity categoryActivity) {
        this.categoryActivity = categoryActivity;
    }

    @Override
    public void onTwoTextViewClick() {
        AppState.isEditingSavedOrder = false;
        categoryActivity.startActivity(new Intent(categoryActivity, SaveOrderActivity.class).
                putExtra("branchId", OrderDbHelper.getBranches().get(0).getBranchId()).
                putExtra("branchName", OrderDbHelper.getSelectedBranch().getName()));
    }
}
