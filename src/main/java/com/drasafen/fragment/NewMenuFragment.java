/*
 * Shows a branch's menu as tabs of menus over expandable category sections. For a multi-branch
 * food-court or cinema order with no branch chosen yet, it shows a grid of branches instead. It
 * also hosts item search, jump-to-category navigation and the order footer. setupViews ends in
 * checkMenuSource, which either downloads the menu (loadMenuFor) or draws it from the local order
 * database (loadMenuOrBranches); drawing is handed to MenuLoad, BranchLoad and retrofit callbacks
 * that receive this fragment. Public fields such as branchId, branchMode, vegOnly and the Realm
 * instance carry state between those helpers, the tabs and the adapters.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.CategorySelectionActivity;
import com.drasafen.HomeActivity;
import com.drasafen.ItemDetailActivity;
import com.drasafen.OrderHistoryActivity;
import com.drasafen.R;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.SaveOrderActivity;
import com.drasafen.ViewMenuActivity;
import com.drasafen.custom.NewMenuFooterView;
import com.drasafen.custom.recycleview.RealmRecyclerView;
import com.drasafen.service.SocketService;
import com.drasafen.utils.LinearLayoutManagerWithSmoothScroller;

import app.adapter.MenuItemAdapter;
import app.adapter.SectionedItemsAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.callback.BranchLoadUiTask;
import app.callback.DialogDismissRunnable;
import app.callback.MenuCartRefresher;
import app.callback.NewMenuBranchCallback;
import app.callback.MenuInitTask;
import app.callback.MenuItemClickListener;
import app.callback.MenuLayoutListener;
import app.callback.MenuOrderCallback;
import app.callback.MenuRefreshTask;
import app.callback.MenuTabListener;
import app.callback.MenuUpdateRunnable;
import app.callback.NewMenuBackListener;
import app.callback.NewMenuCartCallback;
import app.callback.NewMenuLoadCallback;
import app.callback.NewMenuOkListener;
import app.callback.NewMenuRevealRunnable;
import app.callback.SearchCloseClickListener;
import app.callback.SearchTextListener;
import app.callback.TabFilterCheckListener;
import app.dialog.OkDialog;
import app.model.Branch2;
import app.model.Category;
import app.model.CategoryStack;
import app.model.ItemRecord;
import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.NetworkChecker;
import app.session.OrderValidator;
import app.session.OverlayDialogHelper;
import app.session.SoftKeyboardWatcher;
import app.session.ReservedSlotA;
import app.util.ListenerMarker;
import app.util.RecyclerItemClickSupport;
import app.util.ToastHelper;


import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import retrofit2.Call;
import android.support.v4.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Implements the footer, keyboard, search-adapter, sectioned-adapter, click and editor-action
 * listener interfaces, so all of those views report back to this one object.
 */
public class NewMenuFragment extends BaseFragment implements TextView.OnEditorActionListener, NewMenuFooterView.OnFooterButtonClick, SoftKeyboardWatcher.SoftKeyboardStateListener, ListenerMarker, MenuItemAdapter.onSearchItemClick, View.OnClickListener, SectionedItemsAdapter.OnItemClick {

    public View rootView;
    /**
     * fromViewMenu comes from the "isFromViewMenu" argument. When true, item taps open nothing,
     * the footer stays hidden and the beacon values are read from arguments. singleMenu is set by
     * populateTabs when there is exactly one menu.
     */
    public boolean fromViewMenu, singleMenu;
    /**
     * branchId is the branch whose menu is on screen and is written by the MenuLoad constructor;
     * the beacon values stay null unless loadMenuFor reads them in view-menu mode.
     */
    public String branchId, beaconMajor, beaconMinor;
    public TabLayout tabLayout;
    public RecyclerView menuRecyclerView;
    public RealmRecyclerView branchRecyclerView, searchRecyclerView;
    public NewMenuFooterView footerView;
    public CheckBox vegCheckBox;
    public Realm realm;
    public RelativeLayout footerLayout, noInternetLayout, mainLayout;
    public View noMenuFoundView;
    public LayoutInflater layoutInflater;
    /**
     * menuCall keeps the request started by fetchMenu so cancelMenuCall can cancel it.
     */
    public Call menuCall, loadCall;
    public SoftKeyboardWatcher softKeyboardMonitor;
    /**
     * Pixel size of the _10sdp dimension. styleTab pads tabs with 1.5 times this horizontally, so
     * 20 px gives 30 px at the sides and 20 px at top and bottom.
     */
    public int defaultPadding;
    public ProgressDialog progressDialog;
    /**
     * branchMode is true once the user has entered one branch of a multi-branch order, which makes
     * updateVisibility show that branch's menu and a back button instead of the branch grid.
     * vegOnly limits showItemsForMenu and the scroll count in selectCategoryFromIntent to items
     * whose foodType is "1".
     */
    public boolean branchMode, vegOnly;
    public ImageView tableImageView;
    public SectionedItemsAdapter adapter;
    /**
     * Results handed to the search adapter built in setupSearch.
     */
    public RealmResults<Post> itemList;
    /**
     * lastClickTime is the time of the last accepted tap in onClick, used to drop taps that come
     * within 1200 ms of it.
     */
    public long lastClickTime, startTime;
    /**
     * Added to mainLayout's tree observer in setupViews and removed in onDestroyView.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new MenuLayoutListener(this);

    public NewMenuFragment() {
        // Null beacon values are passed as they are into the menu request parameters.
        beaconMajor = null;
        beaconMinor = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Resize mode makes the window content shrink rather than pan when the soft keyboard
        // opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        rootView = inflater.inflate(R.layout.frg_new_menu_category, container, false);
        // Without arguments, fromViewMenu keeps its default of false and the fragment behaves as
        // the ordering menu.
        if (getArguments() != null)
            fromViewMenu = getArguments().getBoolean("isFromViewMenu");

        defaultPadding = getHostActivity().getResources().getDimensionPixelSize(R.dimen._10sdp);


        // Posts DialogDismissRunnable to run 300 ms later.
        scheduleLayout();

        // Must run before anything touches the view fields, including MenuInitTask below.
        findViews();

        if (getHostActivity() instanceof HomeActivity)
            ((HomeActivity) getHostActivity()).hideSubTitel();

        // Clear database if restaurant changed
        if (OrderDbHelper.getCurrentOrderInfo() != null) {
            // Branch ids are compared case-insensitively. The check is skipped entirely when no
            // current order info is stored.
            if (!OrderDbHelper.getCurrentOrderInfo().getBranchId().equalsIgnoreCase(OrderDbHelper.getSelectedBranch().getId()))
                OrderDbHelper.clearAllData("");
        }

        // onCreateView runs on the UI thread, so runOnUiThread executes MenuInitTask immediately,
        // before the view is returned.
        getHostActivity().runOnUiThread(new MenuInitTask(this));


        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 207 is the request code this class uses for SaveOrderActivity and OrderHistoryActivity.
        // On success inside HomeActivity, the returned message is forwarded to the review screen.
        if (requestCode == 207) {   // Order
            if (resultCode == Activity.RESULT_OK) {
                if (getHostActivity() instanceof HomeActivity) {
                    String message = data.getStringExtra("message");
                    startActivity(new Intent(getHostActivity(), ReviewOrderActivity.class).putExtra("message", message));
                }
            }
        }

        // 209 is the request code used when onClick opens CategorySelectionActivity from the table
        // icon.
        if (requestCode == 209) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean isFoodCourt = data.getBooleanExtra("isFoodCourt", false);
                    String branchId = data.getStringExtra("branchId");
                    // Without a food court the branch stays the same, so only the tab and category
                    // position change.
                    if (!isFoodCourt) {

                        selectCategoryFromIntent(data);

                    } else {

                        // Picking a branch out of several switches to branch mode: the footer and
                        // the host show back, and the host hides its menu button.
                        if (OrderDbHelper.getBranches().size() > 1) {

                            branchMode = true;
                            footerView.setBackButtonVisible(true);
                            ((HomeActivity) getHostActivity()).showBack();
                            ((HomeActivity) getHostActivity()).hideMenu();
                        }

                        // Reloads the menu for the returned branch. The constructor sets branchId
                        // and the footer's branch, and the result intent is kept on the task's
                        // intent field.
                        new MenuLoad(branchId, data).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // AppState carries the favourite change made on the item detail screen; the flag is
        // cleared before the write so the update is applied at most once per return.
        if (AppState.isFavouriteChanged) {
            AppState.isFavouriteChanged = false;
            OrderDbHelper.updateFavourite(AppState.favouriteItemId, AppState.isFavourite);
        }
        // The pending flag is cleared even when no reset happens, i.e. outside HomeActivity or
        // when not in branch mode.
        if (AppState.branchResetPending) {
            AppState.branchResetPending = false;
            if (getHostActivity() instanceof HomeActivity && branchMode)
                resetBranchView();
        }
    }


    /**
     * Opens the Realm instance that showItemsForMenu and selectCategoryFromIntent query and write
     * to, and that onDestroyView closes. It then binds every view field.
     */
    public final void findViews() {
        realm = Realm.getDefaultInstance();
        footerLayout = (RelativeLayout) rootView.findViewById(R.id.rlFooterMain);
        menuRecyclerView = (RecyclerView) rootView.findViewById(R.id.lvMenu);
        searchRecyclerView = (RealmRecyclerView) rootView.findViewById(R.id.searchRecycleView);
        branchRecyclerView = (RealmRecyclerView) rootView.findViewById(R.id.gridview_branch);
        footerView = (NewMenuFooterView) rootView.findViewById(R.id.menu_category_footerView);
        noMenuFoundView = rootView.findViewById(R.id.menucatgory_ll_noMenuFound);
        noInternetLayout = (RelativeLayout) rootView.findViewById(R.id.rlNoInternet);
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tabLayout = (TabLayout) rootView.findViewById(R.id.menu_tabs);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.menu_rl_main);
        // mainLayout starts invisible. The offline no-data path in checkMenuSource is one place
        // that makes it visible.
        mainLayout.setVisibility(View.INVISIBLE);
        vegCheckBox = (CheckBox) rootView.findViewById(R.id.menu_cb_veg);
        tableImageView = (ImageView) rootView.findViewById(R.id.menucatgory_img_table);

    }


    /**
     * Builds the screen from stored data without a download. A food-court or cinema order with
     * exactly one branch goes straight to that branch's menu, one with several branches gets the
     * branch grid and a back handler, and any other order loads the selected branch's menu.
     */
    public final void loadMenuOrBranches() {

        // The footer is shown only when the menu is for ordering.
        if (!fromViewMenu)
            footerLayout.setVisibility(View.VISIBLE);

        if (OrderDbHelper.getCurrentOrderInfo() != null && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema())) {
            if (OrderDbHelper.getBranches().size() == 1) {
                //load the menu
                Branch2 branch = OrderDbHelper.getBranches().get(0);
                new MenuLoad(branch.getBranchId(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                //load the branches
                ((HomeActivity) getHostActivity()).setOnBackClickListener(new NewMenuBackListener(this));
                new BranchLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        } else {
            //load the menu
            new MenuLoad(OrderDbHelper.getSelectedBranch().getId(), null).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Requests the menu with an empty first parameter and the current beacon values. The call is
     * stored so cancelMenuCall can stop it.
     */
    public final void fetchMenu() {
        AppLogger.logError("Start Time : " + Calendar.getInstance().getTimeInMillis());
        menuCall = ApiClient.getApiService().getBranchMenuCategory(ApiParams.buildBeaconTableParams("", beaconMajor, beaconMinor));
        menuCall.enqueue(new NewMenuBranchCallback(this));
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // The footer is hidden while the keyboard is up so it does not sit above the keyboard.
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // The footer comes back through NewMenuRevealRunnable after a 25 ms delay.
        new Handler().postDelayed(new NewMenuRevealRunnable(this), 25);
    }

    /**
     * Leaves branch mode and returns to the branch grid. BranchLoad posts its UI work back to the
     * main thread, which is busy running this method, so that work runs only after branchMode is
     * already false and the menu adapter is detached.
     */
    public void resetBranchView() {

        new BranchLoad().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        branchMode = false;
        rootView.findViewById(R.id.menucatgory_tv_noDataFound).setVisibility(View.GONE);
        footerView.setBackButtonVisible(false);
        ((HomeActivity) getHostActivity()).hideBack();
        ((HomeActivity) getHostActivity()).showMenu();
        ((HomeActivity) getHostActivity()).setHomeTitle(OrderDbHelper.getSelectedBranch().getName());
        // Detaching the adapter drops the old branch's menu rows from the list.
        menuRecyclerView.setAdapter(null);

    }

    public void resetFooter() {
        // Delegates to the footer's own action handling.
        getFooterView().performFooterAction();
    }

    /**
     * Opens SaveOrderActivity under request code 207. A plain restaurant order sends the first
     * stored branch id with the selected branch's name; a food-court or cinema order sends the
     * current branchId and that branch's name.
     */
    @Override
    public void onBackClicked() {

        if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema()) {
            startActivityForResult(new Intent(getHostActivity(), SaveOrderActivity.class).putExtra("branchId", OrderDbHelper.getAllBranches("").get(0).getBranchId()).putExtra("branchName", OrderDbHelper.getSelectedBranch().getName()), 207);  // Save Order
        } else {
            startActivityForResult(new Intent(getHostActivity(), SaveOrderActivity.class).putExtra("branchId", branchId).putExtra("branchName", OrderDbHelper.getBranchById(branchId).getName()), 207);  // Save Order
        }

    }

    /**
     * Opens past orders under request code 207 with isPastOrder true. A plain restaurant order
     * uses the first stored branch. A food court or cinema inside a branch sends that branch's
     * flags; on the branch grid it sends a restaurant-level request with the restaurant id and
     * isFoodCourt true.
     */
    @Override
    public void onReviewOrder() {
        if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema()) {
            startActivityForResult(new Intent(getHostActivity(), OrderHistoryActivity.class).putExtra("branchId", OrderDbHelper.getAllBranches("").get(0).getBranchId()).putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName()).putExtra("isPastOrder", true), 207);
        } else {
            if (getHostActivity() instanceof HomeActivity) {
                if (branchMode) {
                    startActivityForResult(new Intent(getHostActivity(), OrderHistoryActivity.class).putExtra("isBranch", true).putExtra("branchId", branchId).putExtra("branch_name", OrderDbHelper.getBranchById(branchId).getName()).putExtra("isFoodCourt", OrderDbHelper.getCurrentOrderInfo().isFoodCourt()).putExtra("isCinema", OrderDbHelper.getCurrentOrderInfo().isCinema()).putExtra("isPastOrder", true), 207);
                } else
                    startActivityForResult(new Intent(getHostActivity(), OrderHistoryActivity.class).putExtra("isBranch", false).putExtra("branchId", branchId).putExtra("restaurantId", OrderDbHelper.getCurrentOrderInfo().getRestaurantId()).putExtra("isRestaurantOrder", true).putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName()).putExtra("isFoodCourt", true).putExtra("isPastOrder", true).putExtra("isCinema", false), 207);
            }

        }
    }

    /**
     * Does nothing except log when fetchMenu has not been called yet.
     */
    public void cancelMenuCall() {
        AppLogger.logError("CancelCall");
        if (menuCall != null)
            menuCall.cancel(); //Cancel the get menu call
    }

    @Override
    public void itemClick(Post item) {
        if (!fromViewMenu) {
            AppState.isFavouriteChanged = false;
            startActivity(new Intent(getHostActivity(), ItemDetailActivity.class)
                    .putExtra("item_id", item.getCreatedAt()));
        }
    }

    @Override
    public void onItemClick(Post item) {
        if (!fromViewMenu) {
            AppState.isFavouriteChanged = false;
            startActivity(new Intent(getHostActivity(), ItemDetailActivity.class)
                    .putExtra("item_id", item.getCreatedAt()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The layout listener is removed here, while the view is still attached, so it comes off
        // the window's observer it was added to.
        if (layoutListener != null) {
            mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (getHostActivity() instanceof HomeActivity)
            ((HomeActivity) getHostActivity()).hideSearchView();
        // The adapter is detached before the Realm instance closes, so the list no longer binds
        // rows backed by that Realm.
        menuRecyclerView.setAdapter(null);
        realm.close();
    }

    @Override
    public void onDestroy() {
        // Dismisses the overlay and any progress dialog so neither outlives the fragment.
        OverlayDialogHelper.dismissOverlay();
        // The keyboard listener exists only when setupViews found a table outside view-menu mode,
        // hence the null check.
        if (!fromViewMenu && (softKeyboardMonitor != null))
            softKeyboardMonitor.removeStateListener(this);
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

        // The search action is consumed and re-runs the delayed layout step; any other action
        // returns false so the default handling applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            scheduleLayout();
            return true;
        }
        return false;

    }

    /**
     * Chooses between the branch grid and the menu. hasSession decides whether the host's back or
     * menu button, the footer and the table icon are shown.
     */
    public final void updateVisibility(boolean hasSession) {

        // Check if multibranch and the user has not yet selected the Branch then display branches else display menu
        if (OrderDbHelper.getBranches().size() > 1 && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) && !branchMode) {
            branchRecyclerView.setVisibility(View.VISIBLE);
            vegCheckBox.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            menuRecyclerView.setVisibility(View.GONE);
        } else {
            if (tabLayout.getTabCount() > 0)
                tabLayout.setVisibility(View.VISIBLE);

            // The veg-only checkbox appears only when a branch is known and that branch reports
            // isNonVeg.
            if (branchId != null && OrderDbHelper.getBranchById(branchId).isNonVeg())
                vegCheckBox.setVisibility(View.VISIBLE);
            else
                vegCheckBox.setVisibility(View.GONE);

            branchRecyclerView.setVisibility(View.GONE);
            menuRecyclerView.setVisibility(View.VISIBLE);
        }


        if (getHostActivity() instanceof HomeActivity) {
            if (hasSession) {

                // Inside a branch the host shows back instead of its menu button, so the user can
                // return to the grid.
                if (branchMode) {
                    ((HomeActivity) getHostActivity()).showBack();
                    ((HomeActivity) getHostActivity()).hideMenu();
                } else {
                    ((HomeActivity) getHostActivity()).showMenu();
                    ((HomeActivity) getHostActivity()).hideBack();
                }

                footerView.setVisibility(View.VISIBLE);
                tableImageView.setVisibility(View.VISIBLE);

            }
        } else if (getHostActivity() instanceof ViewMenuActivity) {

            // View-menu screens have no footer or back handling here; only the table icon is
            // revealed.
            if (hasSession) {
                tableImageView.setVisibility(View.VISIBLE);
            }
        }

        searchRecyclerView.setVisibility(View.GONE);
        // Both Realm lists go back to their first row each time visibility is recomputed.
        searchRecyclerView.reset();
        branchRecyclerView.reset();
    }


    /**
     * Switches to the requested menu tab and computes the list position of the requested category.
     * Each category before the target adds one for itself, plus its visible items if expanded or
     * one more if collapsed. For example, A collapsed (2) followed by B expanded with 3 items (4)
     * puts target C at position 6.
     */
    public final void selectCategoryFromIntent(Intent data) {

        String categoryToNavigate = data.getStringExtra("categoryId");
        String menuToNavigate = data.getStringExtra("menuId");
        String branchToNavigate = data.getStringExtra("branchId");

        int scrollTo = 0;
        // if the selected tab is not the requested menu
        if (tabLayout.getTabCount() > 0) {

            TabLayout.Tab origTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            // Tab tags hold the menu ids set in populateTabs. If the selected tab already shows
            // the requested menu, no tab is restyled or reselected.
            if (!((String) origTab.getTag()).equalsIgnoreCase(menuToNavigate)) {

                for (int i = 0; i < tabLayout.getTabCount(); i++) {

                    final TabLayout.Tab tab = tabLayout.getTabAt(i);

                    // Every tab is restyled so exactly the matching one carries the selected look.
                    if (((String) tab.getTag()).equalsIgnoreCase(menuToNavigate)) {
                        tab.select();
                        styleTab(true, tab);
                    } else {
                        styleTab(false, tab);
                    }
                }

            }

        }

        for (ItemRecord category : OrderDbHelper.getCategoriesByMenu(menuToNavigate)) {
            if (category.getCategoryId().equalsIgnoreCase(categoryToNavigate)) {
                // A collapsed target is expanded inside a Realm transaction, since Realm objects
                // can only change within one.
                if (!category.isExpanded()) {
                    realm.beginTransaction();
                    category.setExpanded(true);
                    realm.commitTransaction();
                }
                break;
            } else {
                scrollTo++;

                if (category.isExpanded()) {

                    if (vegOnly) {

                        // With the veg filter on, only items whose foodType is "1" are counted,
                        // matching what showItemsForMenu displays.
                        RealmQuery<Post> products = category.getItems().where();
                        products.equalTo("foodType", "1");
                        scrollTo += products.findAll().size();
                    } else
                        scrollTo += category.getItems().size();

                } else {
                    scrollTo += 1;
                }
            }
        }

        // If no category matches, scrollTo ends up as the total count over all categories.
        showItemsForMenu(menuToNavigate, scrollTo);

    }

    /**
     * Populates the tabs from the given menu categories
     */
    public final void populateTabs(RealmResults<Category> menuCategoryList) {
        // Old tabs are removed first so repeated calls do not pile up duplicate tabs.
        tabLayout.removeAllTabs();
        // A single menu needs no tabs, so they are hidden and that menu's items are shown
        // directly.
        if (menuCategoryList.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            singleMenu = true;
            showItemsForMenu(menuCategoryList.get(0).getKind(), 0);
        } else {
            tabLayout.setVisibility(View.VISIBLE);

            singleMenu = false;

            for (int i = 0; i < menuCategoryList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(menuCategoryList.get(i).getCode());
                // The menu's getKind value is the tag that selectCategoryFromIntent matches and
                // that showItemsForMenu uses as the menuId.
                tab.setTag((Object) menuCategoryList.get(i).getKind());
                tabLayout.addTab(tab);
                // The first tab is scrolled into view, styled as selected and its items are shown;
                // every later tab gets the unselected style.
                if (i == 0) {
                    tabLayout.setScrollPosition(0, 0f, true);
                    styleTab(true, tab);
                    showItemsForMenu(menuCategoryList.get(i).getKind(), 0);
                } else {
                    styleTab(false, tab);
                }
            }

            if (getHostActivity() instanceof HomeActivity)
                ((HomeActivity) getHostActivity()).refreshItemCount();
            // Sets the tab text colours once, after the tabs are built.
            tabLayout.setTabTextColors(Color.WHITE, Color.BLACK);
        }
    }

    /**
     * Requires the menu list to already hold a SectionedItemsAdapter, since the cast would fail
     * otherwise. It queries the categories of the current branch and the given menu, and with the
     * veg filter only categories that have an item whose foodType is "1".
     */
    public final void showItemsForMenu(String menu, int scrollTo) {

        SectionedItemsAdapter adapter = (SectionedItemsAdapter) menuRecyclerView.getAdapter();

        if (vegOnly) {
            RealmQuery<ItemRecord> categories = realm.where(ItemRecord.class);
            categories.equalTo("branchId", branchId);
            categories.equalTo("menuId", menu);
            categories.equalTo("items.foodType", "1");
            adapter.updateData(categories.findAll(), vegOnly);
        } else {
            RealmQuery<ItemRecord> categories = realm.where(ItemRecord.class);
            categories.equalTo("branchId", branchId);
            categories.equalTo("menuId", menu);
            adapter.updateData(categories.findAll(), vegOnly);
        }

        // An empty result hides the list and shows the no-data text; otherwise the reverse.
        if (adapter.getData().size() == 0) {
            menuRecyclerView.setVisibility(View.GONE);
            rootView.findViewById(R.id.menucatgory_tv_noDataFound).setVisibility(View.VISIBLE);
        } else {
            menuRecyclerView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.menucatgory_tv_noDataFound).setVisibility(View.GONE);
        }

        // Scrolls smoothly to the computed position; populateTabs passes 0 and
        // selectCategoryFromIntent passes the counted category position.
        menuRecyclerView.smoothScrollToPosition(scrollTo);

    }

    public final void styleTab(boolean selected, TabLayout.Tab tab) {
        TextView tabTextView;
        // A selected tab always gets a freshly inflated view with white text on the selected
        // background; the old custom view is cleared first.
        if (selected) {
            tab.setCustomView((View) null);
            tabTextView = (TextView) LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_menu_tab_layout, null);
            tabTextView.setText(tab.getText());
            tabTextView.setTextColor(Color.WHITE);
            tabTextView.setBackgroundResource(R.drawable.menu_tab_background_selected);
            tabTextView.setPadding((int) (defaultPadding * 1.5), defaultPadding, (int) (defaultPadding * 1.5), defaultPadding);

            tab.setCustomView(tabTextView);
        } else {
            // An unselected tab reuses its existing custom view when it has one and restyles it;
            // otherwise it inflates a new one with the same unselected style.
            View customView = tab.getCustomView();
            if (customView != null) {
                tabTextView = (TextView) customView;
                tabTextView.setText(tab.getText());
                tabTextView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                customView.setBackgroundResource(R.drawable.menu_tab_background);
                customView.setPadding((int) (defaultPadding * 1.5), defaultPadding, (int) (defaultPadding * 1.5), defaultPadding);
            } else {
                tabTextView = (TextView) LayoutInflater.from(getHostActivity()).inflate(R.layout.custom_menu_tab_layout, null);
                tabTextView.setText(tab.getText());
                tabTextView.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.txt_color));
                tabTextView.setBackgroundResource(R.drawable.menu_tab_background);
                tabTextView.setPadding((int) (defaultPadding * 1.5), defaultPadding, (int) (defaultPadding * 1.5), defaultPadding);
                tab.setCustomView(tabTextView);
            }
        }
    }

    /**
     * Wires the footer, table icon, tab changes, branch grid taps and veg checkbox to this
     * fragment through their listener classes.
     */
    public final void bindListeners() {
        footerView.setOnFooterButtonClick(this);
        tableImageView.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new MenuTabListener(this));
        RecyclerItemClickSupport.from(branchRecyclerView.getRecycleView()).setOnItemClickListener(new MenuItemClickListener(this));
        vegCheckBox.setOnCheckedChangeListener(new TabFilterCheckListener(this));
    }

    public final void initSoftKeyboardListener() {
        // The watcher is tied to mainLayout and is removed again in onDestroy.
        softKeyboardMonitor = new SoftKeyboardWatcher(mainLayout);
        softKeyboardMonitor.addStateListener(this);
    }

    public void onRetry() {
        if (getHostActivity() instanceof HomeActivity)
            ((HomeActivity) getHostActivity()).hideInternetRefresh();
        // Hides the host's refresh control and retries the full download with an empty resId.
        loadMenuFor("");
    }

    public final void startBeaconScanningIfNeeded() {
        // Restarts beacon scanning only in HomeActivity, with a saved table and a pending rescan.
        // The flag is cleared afterwards, so this happens once per request.
        if ((getHostActivity() instanceof HomeActivity) && AppPrefs.getInstance(getHostActivity()).getTable() != null && AppState.beaconRescanNeeded) {
            ((HomeActivity) getHostActivity()).startBeaconScanning();
            if (AppConfig.debugEnabled) {
                ToastHelper.showToastIfText("Beacon scanning started after removal");
            }
            AppState.beaconRescanNeeded = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the post below, so subscribers on this fragment are already in
        // place when the stored event is sent.
        EventBus.getDefault().register(this);
        if (AppLifecycle.getInstance().isForeground()) {
            // A stored slot is posted only while the app is in the foreground, then cleared so it
            // is delivered once.
            if (AppState.reservedSlot != null) {
                EventBus.getDefault().post(AppState.reservedSlot);
                AppState.reservedSlot = null;
            }
        }
    }

    @Override
    public void onStop() {
        // Unregisters before the superclass call, mirroring the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Switches the screen into search mode. The adapter variant with an extra flag is used while
     * the branch grid is showing. The footer and table icon are hidden, the search view is
     * expanded and focused, the keyboard is forced open, and the close button and query listeners
     * are wired.
     */
    public void setupSearch(final SearchView searchView, final View closeBtn, final View progressView, ImageView searchIcon) {
        MenuItemAdapter searchAdapter;

        if (OrderDbHelper.getBranches().size() > 1 && (OrderDbHelper.getCurrentOrderInfo().isFoodCourt() || OrderDbHelper.getCurrentOrderInfo().isCinema()) && !branchMode) {
            searchAdapter = new MenuItemAdapter(getHostActivity(), itemList, fromViewMenu, true, false, true, this);
        } else {
            searchAdapter = new MenuItemAdapter(getHostActivity(), itemList, fromViewMenu, true, false, this);
        }
        // MenuCartRefresher is notified when an item is added to the cart from search results.
        searchAdapter.setAddToCartListener(new MenuCartRefresher(this));
        searchRecyclerView.setAdapter(searchAdapter);

        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).showSearchView();
            if (branchMode)
                ((HomeActivity) getHostActivity()).hideBack();
        } else
            ((ViewMenuActivity) getHostActivity()).showSearchView();
        tableImageView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);

        searchView.onActionViewExpanded();
        searchView.requestFocus();

        ((InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

        closeBtn.setOnClickListener(new SearchCloseClickListener(this, searchView));

        searchView.setOnQueryTextListener(new SearchTextListener(this, progressView, searchIcon, searchView));

    }

    @Override
    public void onClick(View view) {

        // Taps within 1200 ms of the last accepted tap are ignored. Ignored taps do not move
        // lastClickTime, so a tap at 5000 ms blocks one at 5800 ms but not one at 6300 ms.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();

        if (tableImageView == view) {
            // Nothing opens when a food court has no stored branches or the current branch has no
            // menus.
            if (isFoodCourt() && OrderDbHelper.getBranches().size() == 0) {
                return;
            } else if (branchId != null && OrderDbHelper.getMenusByBranch(branchId).size() == 0) {
                return;
            }
            ArrayList<CategoryStack> categoryStacks = new ArrayList<>();

            // For a multi-branch order, the first stack entry is a root "Select Outlet" level
            // keyed by the selected branch.
            if (isMultiBranch()) {
                CategoryStack item1 = new CategoryStack();
                item1.setRoot(true);
                item1.setId("");
                item1.setTitle(OrderDbHelper.getSelectedBranch().getName());
                item1.setKey(OrderDbHelper.getSelectedBranch().getId());
                item1.setLabel("Select Outlet");
                item1.setMultiSelect(false);
                categoryStacks.add(item1);
            }

            // The branch level is added only when a menu, not the branch grid, is on screen.
            if (branchRecyclerView.getVisibility() != View.VISIBLE) {

                CategoryStack item = new CategoryStack();
                item.setRoot(false);
                item.setKey(branchId);
                item.setTitle(OrderDbHelper.getBranchById(branchId).getName());

                // Several menus lead to a multi-select "Select Menu" level keyed by the branch id.
                // A single menu skips straight to "Select Category" using that menu's kind as the
                // id.
                if (OrderDbHelper.getMenusByBranch(branchId).size() > 1) {
                    // Show menu
                    item.setId(branchId);
                    item.setLabel("Select Menu");
                    item.setMultiSelect(true);
                    categoryStacks.add(item);

                } else if (OrderDbHelper.getMenusByBranch(branchId).size() == 1) {
                    item.setId(OrderDbHelper.getMenusByBranch(branchId).get(0).getKind());
                    item.setLabel("Select Category");
                    item.setMultiSelect(false);
                    categoryStacks.add(item);
                }
            }

            // The chosen branch, menu and category come back through request code 209 in
            // onActivityResult.
            startActivityForResult(new Intent(getHostActivity(), CategorySelectionActivity.class).putExtra("isShowOrder", !fromViewMenu).putExtra("branchId", branchId).putExtra("isFoodCourt", isFoodCourt()).putExtra("categoryStacks", categoryStacks).putExtra("isShowOnlyVeg", vegOnly), 209);

        }
    }

    public final boolean isFoodCourt() {
        // True when the preferences mark a food court or cinema without a branch.
        return (AppPrefs.getInstance(getHostActivity()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(getHostActivity()).isCinemaWithoutBranch());
    }

    /**
     * Hides the menu, branch grid, veg filter, footer, tabs and table icon, leaving only the
     * search list visible.
     */
    public final void showLoadingState() {
        menuRecyclerView.setVisibility(View.GONE);
        branchRecyclerView.setVisibility(View.GONE);
        vegCheckBox.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
        tableImageView.setVisibility(View.GONE);
        searchRecyclerView.setVisibility(View.VISIBLE);
    }

    public final boolean shouldShowBranches() {
        // The same food-court or cinema check as isFoodCourt, limited to ordering mode.
        return !fromViewMenu && (AppPrefs.getInstance(getHostActivity()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(getHostActivity()).isCinemaWithoutBranch());
    }

    public final boolean isOrderOnly() {
        // True only when prepayment applies ("1") and the prepayment table setting is "0"; both
        // comparisons ignore case.
        return AppPrefs.getInstance(getHostActivity()).getPrepaymentApplicable().equalsIgnoreCase("1") && AppPrefs.getInstance(getHostActivity()).getPrepaymentTable().equalsIgnoreCase("0");
    }

    public final boolean isMultiBranch() {
        // True when more than one branch is stored and the preferences mark a food court or cinema
        // without a branch.
        return OrderDbHelper.getBranches().size() > 1 && (AppPrefs.getInstance(getHostActivity()).isFoodCourtWithoutBranch() || AppPrefs.getInstance(getHostActivity()).isCinemaWithoutBranch());
    }

    public final void dismissProgressDialog() {
        // Dismisses only a dialog that exists and is showing, so it can be called repeatedly.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Chooses the menu source. With a network, an empty session id or no stored branches triggers
     * a download, and anything else draws from stored data. Offline, stored branches are used if
     * present; otherwise the no-internet view is shown and the host is asked for a refresh
     * control.
     */
    public final void checkMenuSource() {
        boolean hasNetwork = NetworkChecker.isNetworkAvailable();
        if (hasNetwork) {
            // No stored food-court branches force a download.
            boolean noBranchesStored = OrderDbHelper.getAllBranches("").size() == 0;

            if (AppPrefs.getInstance(getHostActivity()).getSessionId().equalsIgnoreCase("") || noBranchesStored) {
                loadMenuFor("");
                AppLogger.logError("Menu download");
            } else {
                AppLogger.logError("Menu offline");
                loadMenuOrBranches();
            }
        } else {
            AppLogger.logError("Menu offline");
            if (OrderDbHelper.getBranches().size() > 0) {
                loadMenuOrBranches();
            } else {
                noInternetLayout.setVisibility(View.VISIBLE);
                noMenuFoundView.setVisibility(View.GONE);
                footerLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.menu_category_llMain).setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                if (getHostActivity() instanceof HomeActivity)
                    ((HomeActivity) getHostActivity()).showInternetRefresh();
            }
        }
    }

    public NewMenuFooterView getFooterView() {
        return footerView;
    }

    public final void scheduleLayout() {
        // Runs DialogDismissRunnable 300 ms after posting, on the thread that created the Handler.
        new Handler().postDelayed(new DialogDismissRunnable(this), 300);
    }

    /**
     * Prepares the list, host activity and services, then calls checkMenuSource to start loading.
     * It should run after findViews, since every view field it touches is bound there.
     */
    public final void setupViews() {

        // The global layout listener added here is removed in onDestroyView.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(getHostActivity());
        menuRecyclerView.setLayoutManager(linearLayoutManager);

        // The menu-refresh flag is cleared only in ordering mode.
        if (!fromViewMenu)
            AppState.refreshMenu = false;

        ((TextView) rootView.findViewById(R.id.no_data_tv_error_message)).setText(getHostActivity().getString(R.string.message_no_menu));

        // HomeActivity is reset to the menu entry, with back, search and search view hidden and
        // its side menu reloaded.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setSideMenuItemSelected(0);
            ((HomeActivity) getActivity()).hideBack();
            ((HomeActivity) getActivity()).showMenu();
            ((HomeActivity) getHostActivity()).hideSearch();
            ((HomeActivity) getHostActivity()).hideSearchView();
            ((HomeActivity) getHostActivity()).reloadSideMenuListView();
        }

        AppState.skipHomeRefresh = false;

        if (getActivity() instanceof HomeActivity)
            ((HomeActivity) getActivity()).refreshItemCount();

        // Start SocketService
        getHostActivity().startService(new Intent(getHostActivity(), SocketService.class));

        // Handle bottom view
        menuRecyclerView.setClipToPadding(false);
        // Bottom padding with clipping off lets the last menu rows scroll clear of the footer
        // while rows still draw under it.
        menuRecyclerView.setPadding(0, 0, 0, getHostActivity().getResources().getDimensionPixelSize(R.dimen._45sdp));
        searchRecyclerView.getRecycleView().setClipToPadding(false);
        searchRecyclerView.getRecycleView().setPadding(0, 0, 0, getHostActivity().getResources().getDimensionPixelSize(R.dimen._10sdp));

        // Keyboard tracking and branch grid padding are set up only when ordering at a saved
        // table; otherwise the footer is hidden.
        if (!fromViewMenu && AppPrefs.getInstance(getHostActivity()).getTable() != null) {
            initSoftKeyboardListener();
            branchRecyclerView.getRecycleView().setClipToPadding(false);
            branchRecyclerView.getRecycleView().setPadding(0, 0, 0, getHostActivity().getResources().getDimensionPixelSize(R.dimen._25sdp));
        } else {
            getFooterView().setVisibility(View.GONE);
        }

        checkMenuSource();

    }

    /**
     * Redraws whichever of the menu, branch and search lists have adapters, then refreshes the
     * footer's upsell list.
     */
    public void refreshAdapters() {

        if (menuRecyclerView.getAdapter() != null)
            menuRecyclerView.getAdapter().notifyDataSetChanged();

        if (branchRecyclerView.getRecycleView().getAdapter() != null)
            branchRecyclerView.getRecycleView().getAdapter().notifyDataSetChanged();

        if (searchRecyclerView.getRecycleView().getAdapter() != null)
            searchRecyclerView.getRecycleView().getAdapter().notifyDataSetChanged();

        if (getFooterView() != null)
            getFooterView().refreshUpsellAdapter();

    }

    @Subscribe
    public void onTableRequestConfirmEvent(ReservedSlotA event) {
        // The event may arrive off the UI thread, so the refresh is posted to it.
        getHostActivity().runOnUiThread(new MenuRefreshTask(this));
    }

    /**
     * The constructor runs on the creating thread and sets branchId and the footer's branch before
     * the task starts. doInBackground only posts MenuUpdateRunnable, so the real work happens on
     * the UI thread; the fragment field gives that runnable access to this fragment.
     */
    public class MenuLoad extends AsyncTask {

        public final NewMenuFragment fragment = NewMenuFragment.this;
        public Intent intent;

        public MenuLoad(String branchId, Intent data) {
            footerView.setBranchId(branchId);
            NewMenuFragment.this.branchId = branchId;
            intent = data;
        }

        @Override
        public Object doInBackground(Object[] params) {
            getHostActivity().runOnUiThread(new MenuUpdateRunnable(this));
            return null;
        }
    }

    /**
     * Like MenuLoad, but posts BranchLoadUiTask to build the branch grid on the UI thread.
     */
    public class BranchLoad extends AsyncTask {

        public final NewMenuFragment fragment = NewMenuFragment.this;

        @Override
        public Object doInBackground(Object[] params) {
            getHostActivity().runOnUiThread(new BranchLoadUiTask(this));
            return null;
        }
    }

    /**
     * Shows the fetch-menu progress dialog, then either requests the food-court branch list
     * (recording loggedIn as false) or the beacon menu (loggedIn true). In view-menu mode the
     * beacon values come from the "becaonMajor" and "becaonMinor" arguments.
     */
    public final void loadMenuFor(String resId) {
        showProgressDialog(getHostActivity().getResources().getString(R.string.message_fetch_menu));
        if (fromViewMenu) {
            beaconMajor = getArguments().getString("becaonMajor");
            beaconMinor = getArguments().getString("becaonMinor");
        }
        if (shouldShowBranches()) {
            AppState.loggedIn = false;
            ApiClient.getApiService().getFoodCourtVanList(ApiParams.buildRestaurantParams()).enqueue(new NewMenuLoadCallback(NewMenuFragment.this));
        } else {

            AppState.loggedIn = true;

            loadMenuByBeacon(beaconMajor, beaconMinor);

        }
    }

    /**
     * Builds a new dialog on every call that the user cannot cancel; dismissProgressDialog closes
     * the latest one.
     */
    public final void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void loadMenuByBeacon(String beaconMajor, String beaconMinor) {
        // A menu request is sent only when a selected branch with an id exists. Otherwise the
        // progress dialog is dismissed and HomeActivity returns to table selection.
        if (OrderDbHelper.getSelectedBranch() != null && OrderDbHelper.getSelectedBranch().getId() != null) {
            ApiClient.getApiService().getBranchMenuCategory(ApiParams.buildBeaconTableParams("", beaconMajor, beaconMinor)).enqueue(new NewMenuCartCallback(this));
            return;
        }
        dismissProgressDialog();
        if (getHostActivity() instanceof HomeActivity)
            ((HomeActivity) getHostActivity()).replaceTableSelection();
    }

    /**
     * Validates an array of items to add to the order. A result with no change flag shows its
     * message in an OK dialog; otherwise, with at least one valid item, the items are either sent
     * to the server or restored locally before opening the review screen. An empty valid list does
     * nothing further.
     */
    public final void addItemsToOrder(JSONArray jPopularArray) {

        dismissProgressDialog();

        // The order-from-table preference is emptied before validation starts.
        AppPrefs.getInstance(getHostActivity()).setOrderFromTable("");

        OrderValidator orderValidator = new OrderValidator();

        OrderValidator.ValidOrder validOrder = orderValidator.validateOrder(jPopularArray);

        if (validOrder.getChangeFlag() == null) {

            new OkDialog(getHostActivity(), new NewMenuOkListener(this), validOrder.getMessage(), "Add To Order").show();

        } else {

            if (validOrder.getItems().length() > 0) {
                // With no ordered items and no session, a session is created and the items are
                // sent to the server; otherwise the cart is saved locally and review opens.
                if (OrderDbHelper.getOrderedItemsSorted(false).size() == 0 && AppPrefs.getInstance(getHostActivity()).getSessionId().equalsIgnoreCase("")) {
                    AppPrefs.getInstance(getHostActivity()).createSessionId();
                    // Outside food courts and cinemas, the order branch is taken from the first
                    // stored branch.
                    if (!OrderDbHelper.getCurrentOrderInfo().isFoodCourt() && !OrderDbHelper.getCurrentOrderInfo().isCinema())
                        AppPrefs.getInstance(getHostActivity()).setOrderBranchId(OrderDbHelper.getAllBranches("").get(0).getBranchId());


                    showProgressDialog(getHostActivity().getString(R.string.message_progress_adding_to_order));
                    // The validated order is handed to MenuOrderCallback, which receives the
                    // server's cart reply.
                    ApiClient.getApiService().addOrDeleteCart(ApiParams.buildMethodCallParams(true, "Item detail")).enqueue(new MenuOrderCallback(this, validOrder));
                } else {
                    // Saved items are restored locally, and the validation message is passed to
                    // the review screen as "message".
                    OrderDbHelper.restoreSavedItems(validOrder.getItems());
                    Intent intent = new Intent(getHostActivity(), ReviewOrderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", validOrder.getMessage());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        }
    }

}
