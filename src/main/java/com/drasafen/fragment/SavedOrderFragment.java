/*
 * Shows the user's saved orders in a paged, searchable list and opens a chosen order in a detail
 * screen. onCreateView reads the arguments, binds the views, clears the paging state and requests
 * page 0 through loadOrders. SavedOrderCallback, SavedOrderSearchWatcher and SavedOrderResetTask
 * each receive this fragment and can reach its public fields. Scrolling to the last row requests
 * the next page. onResume reloads from scratch when AppState.refreshSavedOrders is set.
 * onActivityResult passes the detail screen's reply to the host activity.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.PrepareOrderDetailActivity;
import com.drasafen.R;
import com.drasafen.SaveOrderActivity;

import app.adapter.SavedOrderAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.callback.SavedOrderCallback;
import app.callback.SavedOrderResetTask;
import app.callback.SavedOrderSearchWatcher;
import app.model.SavedOrder;
import app.session.NetworkChecker;
import app.util.ToastHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import pl.droidsonroids.gif.GifImageView;

public class SavedOrderFragment extends BaseFragment implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * Used when isFromMenu is false; a RESULT_OK reply carries a message that goes to
     * HomeActivity.replaceMenuCategoryWithNavigation.
     */
    private static final int REQUEST_CODE_PREPARE_ORDER = 206;
    /**
     * Used when isFromMenu is true; a RESULT_OK reply carries a message that goes to
     * SaveOrderActivity.navigateToReviewOrder.
     */
    private static final int REQUEST_CODE_USER_ORDER = 207;

    public ProgressDialog progressDialog;
    public View rootView;
    public LinearLayout mainLayout;
    public LinearLayout searchLayout;
    public EditText searchInput;

    public ListView listView;
    public RelativeLayout noInternetLayout;
    public TextView noResultsText;
    public GifImageView loadingImage;
    public View noSavedOrderView;

    public SavedOrderAdapter adapter;
    public ArrayList<SavedOrder> orders = new ArrayList<SavedOrder>();

    /**
     * Cleared together with orders and positions on every full reload, so the three never hold
     * rows from an earlier load.
     */
    public LinkedHashMap<String, ArrayList<SavedOrder>> ordersByGroup = new LinkedHashMap<>();
    /**
     * Passed to the adapter along with orders; a TreeSet keeps its entries ascending and holds no
     * duplicates.
     */
    public TreeSet<Integer> positions = new TreeSet<Integer>();

    public boolean isFromMenu;

    public boolean isFoodCourt;

    public boolean isCinema;
    public boolean isLoading;
    /**
     * Sent in the paged request parameters and reset to 0 on every full reload.
     */
    public int page = 0;

    /**
     * These two counts feed the next-page test in onScroll.
     */
    public int loadedCount = 0;
    public int totalCount = 0;
    /**
     * Saved in onScroll just before a next-page request and restored by setupAdapter through
     * setSelection, so the list does not jump back to the top.
     */
    public int scrollPosition = 0;
    public String branchId;
    public boolean isFromChangeTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_saved_order, container, false);
        initViews();
        // Besides the first load, this registers the search watcher, so it runs only after
        // initViews has bound searchInput.
        resetAndLoad();
        setItemClickListener();
        return rootView;
    }

    public final void initViews() {
        // With no arguments every flag stays false and branchId stays null; with arguments but no
        // branchId key it becomes "".
        if (getArguments() != null) {
            isFromMenu = getArguments().getBoolean("isFromMenu", false);
            isFromChangeTable = getArguments().getBoolean("isFromChangeTable", false);
            isFoodCourt = getArguments().getBoolean("isFoodCourt", false);
            isCinema = getArguments().getBoolean("isCinema", false);
            branchId = getArguments().getString("branchId","");

            // The title comes from the branchName argument and falls back to the menu_saved_order
            // string when that key is absent.
            if(getHostActivity() instanceof HomeActivity){
                ((HomeActivity) getHostActivity()).setHomeTitle(getArguments().getString("branchName", getHostActivity().getString(R.string.menu_saved_order)));
                ((HomeActivity) getHostActivity()).hideSearch();
            } 

        }

        loadingImage = (GifImageView) rootView.findViewById(R.id.ivLoadingSavedOrder);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.llMain);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.llSearch);
        searchInput = (EditText) rootView.findViewById(R.id.etSearch);
        listView = (ListView) rootView.findViewById(R.id.lvSavedOrder);
        listView.setOnScrollListener(this);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        noResultsText = (TextView) rootView.findViewById(R.id.tvNoResults);
        // The ListView shows noResultsText by itself whenever the adapter reports no rows, for
        // example after a search that matches nothing.
        listView.setEmptyView(noResultsText);
        noSavedOrderView = rootView.findViewById(R.id.past_order_llNoSavedOrder);

        if(getHostActivity() instanceof HomeActivity){
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        } 
    }

    /**
     * Clears the loaded rows and resets page and loadedCount to 0, so the request that follows
     * fetches the first page with no leftover state.
     */
    public final void resetAndLoad() {
        ((TextView) rootView.findViewById(R.id.no_data_tv_error_message)).setText(getString(R.string.message_no_save_order));
        orders.clear();
        ordersByGroup.clear();
        positions.clear();
        loadedCount = 0;
        page = 0;
        adapter = null;
        loadOrders(isFromMenu);
        addSearchListener();
    }
    /**
     * Builds a new adapter over the shared orders and positions and re-applies the current search
     * text. It then restores scrollPosition and runs SavedOrderResetTask 300 ms later.
     */
    public final void setupAdapter() {
        adapter = new SavedOrderAdapter(getHostActivity(), orders, positions, false);
        listView.setAdapter(adapter);

        // Blank input is treated as no filter: "   " trims to length 0, so filter("") runs instead
        // of filtering by spaces; non-blank text is passed untrimmed.
        if (searchInput.getText().toString().trim().length() > 0)
            adapter.getFilter().filter(searchInput.getText());
        else
            adapter.getFilter().filter("");

        listView.setSelection(scrollPosition);

        new Handler().postDelayed(new SavedOrderResetTask(this), 300);
    }

    public final void addSearchListener() {
        searchInput.addTextChangedListener(new SavedOrderSearchWatcher(this));
    }

    public final void setItemClickListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PREPARE_ORDER) {
            if (resultCode == Activity.RESULT_OK && getHostActivity() instanceof HomeActivity) {
                String message = data.getStringExtra("message");
                ((HomeActivity) getHostActivity()).replaceMenuCategoryWithNavigation(message);
            }
        } else if (requestCode == REQUEST_CODE_USER_ORDER) {
            if (resultCode == Activity.RESULT_OK && getHostActivity() instanceof SaveOrderActivity) {
                String details = data.getStringExtra("message");
                ((SaveOrderActivity) getHostActivity()).navigateToReviewOrder(details);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads whichever adapter is attached to the list, not the field, which resetAndLoad and
        // onResume set to null.
        SavedOrderAdapter adapter = (SavedOrderAdapter) listView.getAdapter();
        SavedOrder line = adapter.getItem(position);

        // Only rows of view type 0 open the detail screen; taps on rows of any other type do
        // nothing.
        if (adapter.getItemViewType(position) == 0) {
            if (NetworkChecker.isNetworkAvailable()) {
                // Cleared before leaving, so coming back does not reload the list unless something
                // sets the flag again.
                AppState.refreshSavedOrders = false;
                // Picks the request code that decides how onActivityResult handles the reply: 207
                // from the menu, 206 otherwise.
                int savedOrderCode = isFromMenu ? REQUEST_CODE_USER_ORDER : REQUEST_CODE_PREPARE_ORDER;
                Intent intent = new Intent(getHostActivity(), PrepareOrderDetailActivity.class)
                        .putExtra("title", line.getName())
                        .putExtra("orderId", line.getOrderId())
                        .putExtra("is_prepare_menu_order", line.getPrepareMenu())
                        .putExtra("isFromChangeTable", isFromChangeTable)
                        .putExtra("branchId", line.getBranchId());
                startActivityForResult(intent, savedOrderCode);
            } else {
                ToastHelper.showToastIfText(R.string.message_no_internet);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getHostActivity() instanceof HomeActivity){
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
        }

        // The same reset as resetAndLoad, without adding another search watcher or resetting the
        // no-data message.
        if (AppState.refreshSavedOrders) {
            AppState.refreshSavedOrders = false;
            orders.clear();
            ordersByGroup.clear();
            positions.clear();
            loadedCount = 0;
            page = 0;
            adapter = null;
            loadOrders(isFromMenu);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads more when all four tests hold. A non-zero row sum rules out an empty list. The last
     * row must be visible. No load may be running. totalCount must exceed totalItemCount minus
     * loadedCount. Example: first 10, visible 5, total 15, loadedCount 0, totalCount 40 gives 15
     * == 15 and 40 > 15, so the next page is requested.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once the last row is visible and more orders remain
        if ((firstVisibleItem + visibleItemCount > 0) && ((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoading && totalCount > (totalItemCount - loadedCount)) {
            scrollPosition = listView.getFirstVisiblePosition();
            // Setting isLoading before loadOrders also makes loadOrders skip the blocking dialog;
            // the inline loading image shows progress instead.
            isLoading = true;
            loadingImage.setVisibility(View.VISIBLE);
            // Search and row taps are disabled while the page is fetched.
            searchInput.setEnabled(false);
            listView.setEnabled(false);
            loadOrders(isFromMenu);
        }
    }

    public void showProgressDialog(String msg) {
        // Returns early while a dialog is already showing, so repeated calls never stack dialogs;
        // the dialog cannot be cancelled by the user.
        if (progressDialog != null && progressDialog.isShowing())
            return;
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Any exception from dismiss is printed and swallowed, so callers go on regardless.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the blocking dialog only for a full load, when isLoading is false. The request carries
     * the mode flag, the food-court and cinema flags, branchId and the current page. The call is
     * enqueued, so this returns at once and SavedOrderCallback gets the response together with
     * this fragment and the mode.
     */
    public final void loadOrders(boolean isOrderingMode) {
        if (!isLoading)
            showProgressDialog(getHostActivity().getString(R.string.message_progress));

        ApiClient.getApiService().getSaveOrderList(ApiParams.buildPagedMenuParams(isOrderingMode, isFoodCourt, isCinema, branchId, page))
                .enqueue(new SavedOrderCallback(this, isOrderingMode));
    }

}
