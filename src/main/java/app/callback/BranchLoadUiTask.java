/*
 * Switches the menu fragment held by a BranchLoad into branch-list mode. It hides the menu list,
 * veg filter, tabs and the empty and no-internet views, and shows the branch list. Its adapter is
 * built only the first time. When the adapter is built, a one-time help overlay may also appear,
 * chosen by the current order's type.
 */
package app.callback;

import android.view.View;

import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

import app.adapter.BranchAdapter;
import app.repository.OrderDbHelper;
import app.session.OverlayDialogHelper;

/**
 * Shows the branch list panel and creates its adapter on first use.
 */
public class BranchLoadUiTask implements Runnable {
    public final NewMenuFragment.BranchLoad load;

    public BranchLoadUiTask(NewMenuFragment.BranchLoad load) {
        this.load = load;
    }

    @Override
    public void run() {
        load.fragment.noMenuFoundView.setVisibility(View.GONE);
        load.fragment.noInternetLayout.setVisibility(View.GONE);
        load.fragment.menuRecyclerView.setAdapter(null);
        load.fragment.mainLayout.setVisibility(View.VISIBLE);
        load.fragment.menuRecyclerView.setVisibility(View.GONE);
        load.fragment.branchRecyclerView.setVisibility(View.VISIBLE);
        load.fragment.vegCheckBox.setVisibility(View.GONE);

        // The footer is hidden only when the fragment was opened from view-menu; otherwise its
        // visibility stays as it was.
        if (load.fragment.fromViewMenu) {
            load.fragment.getFooterView().setVisibility(View.GONE);
        }

        load.fragment.rootView.findViewById(R.id.menu_category_llMain).setVisibility(View.VISIBLE);
        load.fragment.tabLayout.setVisibility(View.GONE);
        load.fragment.noMenuFoundView.setVisibility(View.GONE);
        load.fragment.noInternetLayout.setVisibility(View.GONE);

        // Later runs keep the existing BranchAdapter and its data, so OrderDbHelper.getBranches()
        // is read once per recycler view.
        if (load.fragment.branchRecyclerView.getRecycleView().getAdapter() == null) {
            BranchAdapter adapter = new BranchAdapter(load.fragment.getHostActivity(), OrderDbHelper.getBranches());
            load.fragment.branchRecyclerView.setAdapter(adapter);
            // getCurrentOrderInfo() is null-checked before isCinema() and isFoodCourt(). With no
            // current order, or one that is neither type, no overlay is shown. Cinema is tested
            // first, so it wins if both are true.
            if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                OverlayDialogHelper.showOverlayOnce("HELP_SEVENTEEN", load.fragment.getHostActivity());
            } else if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().isFoodCourt()) {
                OverlayDialogHelper.showOverlayOnce("HELP_EIGHTEEN", load.fragment.getHostActivity());
            }
        }
    }
}
