/*
 * Shows the signed-in user's order history as a paged list, filtered by status tabs unless opened
 * from the menu. Views are bound and arguments read first, then tabs are built and the first page
 * is requested through ApiClient with an OrderHistoryCallback holding this fragment. Scrolling to
 * the end of the list sets loadingMore and requests the next page, which fetchOrders numbers from
 * pageIndex. updateAdapter either builds a new adapter over OrderDbHelper.getFeedbackList() or
 * notifies the existing one. Tapping a row opens either an invoice or an action dialog, and a
 * refresh path resets the stored cart state before starting HomeActivity with a placeholder table.
 */
package com.drasafen.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.InvoiceActivity;
import com.drasafen.MasterActivity;
import com.drasafen.R;

import app.adapter.ResourceAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.callback.OrderHistoryCallback;
import app.callback.OrderHistoryConfirmDialog;
import app.callback.OrderHistoryItemClick;
import app.callback.OrderHistoryMasterCallback;
import app.callback.OrderHistoryMasterListener;
import app.callback.OrderHistoryOkDialog;
import app.callback.OrderHistoryTabListener;
import app.callback.RefreshOrderHistoryRunnable;
import app.dialog.OkDialog;
import app.dialog.OrderHistoryDialog;
import app.dialog.TwoButtonDialog;
import app.model.Branch2;
import app.model.Resource;
import app.model.TableInfo;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.session.OrderValidator;
import app.util.ToastHelper;

import org.json.JSONArray;

import pl.droidsonroids.gif.GifImageView;

public class OrderHistoryFragment extends BaseFragment implements
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    public ListView orderListView;
    /**
     * totalCount is compared against the list's row count to decide whether another page exists;
     * while it stays at 0, scrolling never requests more. scrollPosition records the first visible
     * row when a further page is requested.
     */
    public int totalCount = 0, scrollPosition = 0;
    public RelativeLayout mainLayout, noInternetLayout;
    public View noOrderView;

    public View rootView;
    /**
     * loadingMore marks a paging request in flight: it blocks further scroll-triggered loads and
     * makes fetchOrders advance pageIndex instead of resetting it.
     */
    public boolean fromRestaurant = false, fromChangeTable = false, fromMenu = false, foodCourt = false, cinema = false, branch = false, pastOrder = false, restaurantOrder = false,
            loadingMore = false;
    public ResourceAdapter orderAdapter;
    public OrderHistoryDialog actionDialog;
    public String branchId;
    /**
     * Zero-based page number sent to the API; reset to 0 on every fresh load and incremented once
     * per paging request.
     */
    public int pageIndex = 0;
    public ProgressDialog progressDialog;
    public GifImageView loadingView;
    public String restaurantId;
    /**
     * Items checked by validateAndAddOrder; it must be filled in before that method runs.
     */
    public JSONArray selectedItems;
    public TabLayout orderTabs;
    public int tabPadding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_order_history, container, false);
        // bindViews must run first because setupTabs reads fromMenu and orderTabs, and
        // setListeners is called after the tabs are added, so the automatic selection of the first
        // tab happens before the tab listener exists.
        bindViews();
        setupTabs();
        setListeners();
        // The host registers its own listener object wrapping this fragment; a host that is
        // neither HomeActivity nor MasterActivity gets none.
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).iMaster = new OrderHistoryMasterListener(OrderHistoryFragment.this);
            ((HomeActivity) getHostActivity()).setListener(((HomeActivity) getHostActivity()).iMaster);
        } else if (getHostActivity() instanceof MasterActivity) {
            ((MasterActivity) getHostActivity()).listener = new OrderHistoryMasterCallback(OrderHistoryFragment.this);
            ((MasterActivity) getHostActivity()).setListener(((MasterActivity) getHostActivity()).listener);
        }
        return rootView;
    }

    public final void bindViews() {
        tabPadding = getHostActivity().getResources().getDimensionPixelSize(R.dimen._10sdp);
        // Every flag keeps its false default and both ids stay null when the fragment has no
        // arguments; a present bundle without a key gives false or an empty string.
        if (getArguments() != null) {
            fromRestaurant = getArguments().getBoolean("isFromRestaurant", false);
            fromMenu = getArguments().getBoolean("isFromMenu", false);
            branchId = getArguments().getString("branchId", "");
            restaurantId = getArguments().getString("restaurantId", "");
            fromChangeTable = getArguments().getBoolean("isFromChangeTable", false);
            pastOrder = getArguments().getBoolean("isPastOrder", false);

            foodCourt = getArguments().getBoolean("isFoodCourt", false);
            cinema = getArguments().getBoolean("isCinema", false);

            branch = getArguments().getBoolean("isBranch", false);
            restaurantOrder = getArguments().getBoolean("isRestaurantOrder", false);
        }
        orderListView = (ListView) rootView
                .findViewById(R.id.orderhistory_listview);
        orderListView.setOnScrollListener(this);
        noOrderView = rootView.findViewById(R.id.order_history_llNoOrderHistory);
        noInternetLayout = (RelativeLayout) rootView
                .findViewById(R.id.rlNoInternet);
        mainLayout = (RelativeLayout) rootView
                .findViewById(R.id.order_history_rlMain);
        loadingView = (GifImageView) rootView
                .findViewById(R.id.ivLoadingOrderHistory);
        orderTabs = (TabLayout) rootView.findViewById(R.id.order_tabs);
    }

    public final void setupTabs() {
        TextView errorTextView = (TextView) rootView.findViewById(R.id.no_data_tv_error_message);
        errorTextView.setText(getHostActivity().getString(R.string.message_no_order_history));
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).setSideMenuItemSelected(1);
        }

        // Resetting the page and dropping the adapter makes the first response build a fresh
        // adapter rather than append to a stale one.
        pageIndex = 0;
        orderAdapter = null;
        if (!fromMenu) {
            orderTabs.setVisibility(View.VISIBLE);
            orderTabs.setSelectedTabIndicatorHeight(0);

            // Each tab's tag is the status string sent to the API: "0" All, "1" Successful, "2"
            // Failed, "3" Refunded. The first tab added becomes the selected one, so the initial
            // load uses "0".
            TabLayout.Tab allTab = orderTabs.newTab();
            allTab.setText(" All ");
            allTab.setTag("0");
            orderTabs.addTab(allTab);
            updateTab(true, allTab);

            TabLayout.Tab successTab = orderTabs.newTab();
            successTab.setText("Successful");
            successTab.setTag("1");
            orderTabs.addTab(successTab);
            updateTab(false, successTab);

            TabLayout.Tab failedTab = orderTabs.newTab();
            failedTab.setText("Failed");
            failedTab.setTag("2");
            orderTabs.addTab(failedTab);
            updateTab(false, failedTab);

            TabLayout.Tab refundedTab = orderTabs.newTab();
            refundedTab.setText("Refunded");
            refundedTab.setTag("3");
            orderTabs.addTab(refundedTab);
            updateTab(false, refundedTab);
        } else {
            orderTabs.setVisibility(View.GONE);
        }
        loadOrders();
    }

    /**
     * From the menu there are no tabs, so "0" is passed, though fetchOrders then replaces it with
     * null; otherwise the selected tab's tag is the status.
     */
    public final void loadOrders() {
        if (fromMenu) {
            fetchOrders("0");
        } else {
            int tabIndex = orderTabs.getSelectedTabPosition();
            TabLayout.Tab selectedTab = orderTabs.getTabAt(tabIndex);
            fetchOrders((String) selectedTab.getTag());
        }
    }

    /**
     * Public, non-final entry point that repeats loadOrders with the current tab and paging state.
     */
    public void reloadOrders() {
        loadOrders();
    }

    public final void setListeners() {
        orderListView.setOnItemClickListener(this);
        orderTabs.addOnTabSelectedListener(new OrderHistoryTabListener(this));
    }

    /**
     * Offline only shows a toast; online it opens HomeActivity on a placeholder table flagged as
     * coming from a refresh.
     */
    public final void checkNetworkAndRefresh() {
        if (!NetworkChecker.isNetworkAvailable()) {
            ToastHelper.showToast(getHostActivity().getString(R.string.message_no_internet));
        } else {
            createTableAndStart(true);
        }
    }

    /**
     * Builds a placeholder table with zeros for every id and count. Only the branch id comes
     * from the selected branch, or is empty when none is selected.
     */
    public final void createTableAndStart(boolean isFromRefresh) {
        TableInfo tableInfo = new TableInfo();
        tableInfo.setTableId("0");
        tableInfo.setPermanentTableNumber("0");
        tableInfo.setTableName("0");
        tableInfo.setSectionId("0");
        if (OrderDbHelper.getSelectedBranch() != null) {
            tableInfo.setBranchId(OrderDbHelper.getSelectedBranch().getId());
        } else {
            tableInfo.setBranchId("");
        }
        tableInfo.setCapacity("0");
        tableInfo.setOccupied("0");
        tableInfo.setOccupiedByManager("0");
        tableInfo.setStatus("0");
        tableInfo.setAvailable(true);
        tableInfo.setWaiterId("0");
        tableInfo.setFromRefresh(isFromRefresh);
        openTableWithSettings(tableInfo, false);
    }

    /**
     * A null table does nothing. Otherwise cart, order and guest counts are zeroed and the
     * ordered, bill and occupied flags cleared, together with AppState.tableActive, before
     * HomeActivity starts, so the new screen begins with no leftover table state.
     */
    public final void openTableWithSettings(TableInfo selectedTable, boolean isPreviouslyOccupied) {
        if (selectedTable != null) {
            AppPrefs.getInstance(getHostActivity()).setCartCount(0);
            AppPrefs.getInstance(getHostActivity()).setCartQuantity(0);
            AppPrefs.getInstance(getHostActivity()).setOrderCount(0);
            AppPrefs.getInstance(getHostActivity()).setGuestCount(0);
            AppPrefs.getInstance(getHostActivity()).setOrderPlaced(false);
            AppPrefs.getInstance(getHostActivity()).setBillRequested(false);
            AppPrefs.getInstance(getHostActivity()).setTableOccupied(false);
            AppState.tableActive = false;
            startTableActivity(selectedTable, isPreviouslyOccupied);
        }
    }

    public final void startTableActivity(TableInfo selectedTable, boolean isPreviouslyOccupiedFromManager) {
        startActivity(new Intent(getHostActivity(), HomeActivity.class)
                .putExtra("isFromChangeTable", fromChangeTable)
                .putExtra("selectedTable", selectedTable)
                .putExtra("isPreviouslyOccupiedFromManager",
                        isPreviouslyOccupiedFromManager));
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // Restaurant mode opens the invoice for the tapped row, passing the row's code as the
        // order id; every other mode shows the action dialog.
        if (!fromRestaurant) {
            showOrderDialog(position, arg0);
        } else {
            startActivity(new Intent(getHostActivity(),
                    InvoiceActivity.class).putExtra("orderId",
                    ((Resource) orderListView.getAdapter().getItem(
                            position)).getCode()));
        }

    }

    public final void showOrderDialog(int position, AdapterView<?> arg0) {
        // The row's subtitle is used as a branch id; if OrderDbHelper knows no such branch, the
        // branch is treated as open.
        Branch2 branch = OrderDbHelper.getBranchById(((Resource) orderListView.getAdapter().getItem(position)).getSubtitle());
        boolean isBranchOpened = branch != null ? branch.isOpen() : true;
        // The dialog receives the row's tag, and its click handler gets the row position and list
        // so the chosen action can act on that row.
        actionDialog = new OrderHistoryDialog(getHostActivity(), ((Resource) orderListView.getAdapter().getItem(
                position)).getTag(), isBranchOpened,
                new OrderHistoryItemClick(OrderHistoryFragment.this, position, arg0));
        actionDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header order count and search stay hidden when returning
        // from another screen.
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
            ((HomeActivity) getHostActivity()).hideSearch();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Load the next page once the end of the list is reached and more orders remain
        if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingMore && totalCount > totalItemCount) {
            // Example: first visible 10 plus 10 visible equals 20 rows while totalCount is 45, so
            // page 1 is fetched. The list is disabled and the loading view shown until the
            // response is handled.
            scrollPosition = orderListView.getFirstVisiblePosition();
            loadingMore = true;
            loadingView.setVisibility(View.VISIBLE);
            orderListView.setEnabled(false);
            loadOrders();
        }
    }

    /**
     * previousCount 0 means a first page, so a new adapter is built over
     * OrderDbHelper.getFeedbackList(). Later pages only notify the existing adapter, which must wrap
     * the same list for the new rows to show.
     */
    public final void updateAdapter(int previousCount) {
        // A first page (previousCount 0) or a missing adapter always rebuilds, so a tab switch,
        // which resets pageIndex, never appends to the old list.
        if (orderAdapter != null && previousCount != 0) {
            orderAdapter.notifyDataSetChanged();
        } else {
            orderAdapter = new ResourceAdapter(getHostActivity(), OrderDbHelper
                    .getFeedbackList(), fromMenu, foodCourt || cinema, fromChangeTable);
            orderListView.setAdapter(orderAdapter);
        }
        mainLayout.setVisibility(View.VISIBLE);
        noInternetLayout.setVisibility(View.GONE);
        // The list and the empty-state view are swapped on the shared list's size, checked after
        // the adapter update.
        if (OrderDbHelper.getFeedbackList().size() == 0) {
            orderListView.setVisibility(View.GONE);
            noOrderView.setVisibility(View.VISIBLE);
        } else {
            orderListView.setVisibility(View.VISIBLE);
            noOrderView.setVisibility(View.GONE);
        }
        // RefreshOrderHistoryRunnable runs 300 ms later on the looper of the thread that called
        // this method.
        new Handler().postDelayed(new RefreshOrderHistoryRunnable(OrderHistoryFragment.this), 300);
    }

    public final void fetchOrders(String status) {
        // A fresh load shows the progress dialog and restarts at page 0; a paging load keeps the
        // dialog hidden and moves to the next page, e.g. 0, 1, 2 on successive scrolls.
        if (!loadingMore) {
            showProgress(getHostActivity().getString(R.string.message_progress));
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        // Menu mode sends no status filter whatever the caller passed.
        if (fromMenu) {
            status = null;
        }
        ApiClient.getApiService().getOrderHistoryList(ApiParams.buildOrderHistoryParams(branch, fromMenu, foodCourt, cinema, branchId, pageIndex, pastOrder, restaurantOrder, restaurantId, status)).enqueue(new OrderHistoryCallback(OrderHistoryFragment.this));
    }

    public void dismissProgress() {
        // Any exception from isShowing or dismiss is printed and swallowed, so dismissing can be
        // called at any time.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress(String message) {
        // A new non-cancelable dialog is made only when none is showing, so repeated calls during
        // one load never stack dialogs and keep the first message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getHostActivity());
            progressDialog.setTitle(null);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public final void validateAndAddOrder() {
        // A null change flag means a plain message with one button; otherwise a two-button dialog
        // asks whether to add the whole order, passing the validity result and flag along with the
        // validation result.
        OrderValidator.ValidOrder validOrder = new OrderValidator().validateOrder(selectedItems);
        if (validOrder.getChangeFlag() == null) {
            new OkDialog(getHostActivity(), new OrderHistoryOkDialog(this), validOrder.getMessage(), "Add To Order").show();
        } else {
            TwoButtonDialog twoButtonDialog = new TwoButtonDialog(getHostActivity(),
                    "Do you wish to add the entire order?", validOrder.getValidity(), validOrder.getChangeFlag(), "Add To Order", new OrderHistoryConfirmDialog(this, validOrder));
            twoButtonDialog.show();
        }
    }

    /**
     * Selected tabs always get a freshly inflated white label on the selected background;
     * unselected tabs restyle their existing custom view, or inflate one if none is set. Padding
     * is half as wide again horizontally: with tabPadding 15 px, sides get 22 px (the cast
     * truncates 22.5) and top and bottom 15 px.
     */
    public final void updateTab(boolean selection, TabLayout.Tab tab) {
        if (selection) {
            tab.setCustomView((View) null);
            TextView myView2 = (TextView) LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_order_tab_layout, null);
            myView2.setText(tab.getText());
            myView2.setTextColor(Color.WHITE);
            myView2.setBackgroundResource(R.drawable.menu_tab_background_selected);
            myView2.setPadding(
                    (int) (tabPadding * 1.5),
                    tabPadding,
                    (int) (tabPadding * 1.5),
                    tabPadding
            );

            tab.setCustomView(myView2);
        } else {
            View view = tab.getCustomView();
            if (view != null) {
                TextView myView = (TextView) view;
                myView.setText(tab.getText());
                myView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                view.setBackgroundResource(R.drawable.menu_tab_background);
                view.setPadding(
                        (int) (tabPadding * 1.5),
                        tabPadding,
                        (int) (tabPadding * 1.5),
                        tabPadding
                );
            } else {
                TextView myView = (TextView) LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_order_tab_layout, null);
                myView.setText(tab.getText());
                myView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                myView.setBackgroundResource(R.drawable.menu_tab_background);
                myView.setPadding(
                        (int) (tabPadding * 1.5),
                        tabPadding,
                        (int) (tabPadding * 1.5),
                        tabPadding
                );
                tab.setCustomView(myView);
            }
        }
    }
}
