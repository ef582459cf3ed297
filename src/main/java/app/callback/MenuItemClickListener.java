/*
 * Handles taps on the branch list of NewMenuFragment. It debounces taps, resets any open search in
 * HomeActivity, clears stored search items and logs the chosen branch. It then opens that branch's
 * menu either from locally stored menus, through the fragment's MenuLoad task, or, when none are
 * stored, by requesting the van menu list from the server with MenuLoadCallback. The fragment's
 * startTime field holds the debounce clock, and branchMode records that a branch was opened.
 */
package app.callback;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.BranchAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.Branch2;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.util.RecyclerItemClickSupport;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;

public class MenuItemClickListener implements RecyclerItemClickSupport.OnItemClickListener {
    public final NewMenuFragment fragment;

    public MenuItemClickListener(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        // Ignore repeated taps within 1.3 seconds.
        if (SystemClock.elapsedRealtime() - fragment.startTime < 1300) {
            return;
        }
        // The clock is reset before the fromViewMenu check, so even a tap that returns there
        // starts a new window; a tap 1000 ms after an accepted one returns early.
        fragment.startTime = SystemClock.elapsedRealtime();
        if (fragment.fromViewMenu) {
            return;
        }
        fragment.scheduleLayout();
        if (fragment.getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) fragment.getHostActivity()).hideSearchView();
            ((HomeActivity) fragment.getHostActivity()).searchView.setOnQueryTextListener(null);
            ((HomeActivity) fragment.getHostActivity()).searchView.setQuery("", false);
            fragment.searchRecyclerView.setAdapter(null);
            fragment.updateVisibility(true);
        }
        OrderDbHelper.clearSearchItems();
        // The position is checked only after the search reset and clearing, so a negative position
        // still clears search state but opens nothing.
        if (position < 0) return;
        String branchId = ((Branch2) ((BranchAdapter) fragment.branchRecyclerView.getRecycleView().getAdapter()).getItems().get(position)).getBranchId();
        AnalyticsHelper.logBranchNameOnly(branchId, ((Branch2) ((BranchAdapter) fragment.branchRecyclerView.getRecycleView().getAdapter()).getItems().get(position)).getName(), String.valueOf(position));
        // A count above zero means the branch's menus are already stored locally, so no network
        // call is made.
        int subMenusCount = OrderDbHelper.getMenusByBranch(branchId).size();
        if (subMenusCount > 0) {
            fragment.branchMode = true;
            fragment.footerView.setBackButtonVisible(true);
            ((HomeActivity) fragment.getHostActivity()).showBack();
            ((HomeActivity) fragment.getHostActivity()).hideMenu();
            fragment.new MenuLoad(branchId, null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            fragment.showProgressDialog(fragment.getHostActivity().getResources().getString(R.string.message_fetch_menu));
            String major = null;
            String minor = null;
            if (fragment.fromViewMenu) {
                major = fragment.getArguments().getString("becaonMajor");
                minor = fragment.getArguments().getString("becaonMinor");
            }
            ApiClient.getApiService().getVanMenuList(
                    ApiParams.buildBeaconParams(branchId, major, minor)
            ).enqueue(new MenuLoadCallback(this, branchId));
        }
    }
}
