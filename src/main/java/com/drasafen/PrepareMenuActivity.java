/*
 * Shows a branch's menu before ordering. Creation clears any pending order, opens the default
 * Realm for menu rows and a cart Realm built from the app's cart configuration, and requests the
 * branch menu categories through PrepareMenuCallback while a progress dialog is shown.
 * loadBranchData then builds one tab per menu and fills a sectioned list that setAdapter requeries
 * for the chosen menu and the veg-only flag. Commits on the cart Realm refresh both lists and the
 * footer's cart count. The category selection screen, opened with request code 209, returns a menu
 * and category that scrollToSelectedItem switches to and scrolls to.
 */
package com.drasafen;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.custom.NewMenuFooterView;
import com.drasafen.custom.recycleview.RealmRecyclerView;
import com.drasafen.utils.LinearLayoutManagerWithSmoothScroller;
import com.drasafen.utils.SmartApplication;

import app.callbacks.PrepareMenuTabListener;
import app.callbacks.PrepareMenuVegCheckListener;
import app.callbacks.PrepareMenuCallback;
import app.callbacks.SearchCloseClickListener;
import app.callbacks.MenuSearchQueryListener;
import app.callbacks.PrepareMenuRunnable;
import app.callbacks.PrepareMenuDialogListener;
import app.callbacks.ShowMessageDialogTask;
import app.adapter.SectionedItemsAdapter;
import app.adapter.UpSellAdapter;
import app.adapter.MenuItemAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.repository.OrderDbHelper;
import app.dialog.TwoButtonDialog;
import app.model.Post;
import app.model.Category;
import app.model.ItemRecord;
import app.model.CategoryStack;
import app.session.AppPrefs;
import app.session.PromotionEvent;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import android.support.v4.content.ContextCompat;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Tab, veg checkbox, search close, search query, discard dialog and keyboard work is handed to
 * small listener classes that take this activity, which is why many fields and helpers are public.
 */
public class PrepareMenuActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, RealmChangeListener, SectionedItemsAdapter.OnItemClick, MenuItemAdapter.onSearchItemClick {
    public TextView tvTitle, tvSubTitle;
    public LinearLayout llBack;
    public NewMenuFooterView menuFooterView;
    public RelativeLayout rlFooterMain, rlSearch, rlNoInternet;
    public RecyclerView recyclerView;
    public RealmRecyclerView searchRecycleView;
    public View noMenuFound;
    public TabLayout menuTabLayout;
    /**
     * Public and not assigned in this class; the table button, loadBranchData and setAdapter read
     * it, so it must be set before any of them run.
     */
    public String branchId;
    public SectionedItemsAdapter newItemAdapter;
    public ProgressDialog pDialog;
    /**
     * realm serves menu queries and the expanded-state write, and realmOrder is the cart store
     * watched by onChange; onDestroy closes both.
     */
    public Realm realm, realmOrder;
    public CheckBox cbVeg;
    /**
     * Drives the link query in setAdapter and the row count in scrollToSelectedItem, and is passed
     * on to the category selection screen.
     */
    public boolean isShowOnlyVeg = false;
    public UpSellAdapter upSellAdapter;
    /**
     * Only refreshed by onChange, and only while the dialog is showing and the adapter is set.
     */
    public Dialog upSellDialog;
    public ImageView imgTable, imgHeaderSearch, imgSearchClose;
    public LinearLayout llSearch;
    public SearchView searchView;
    public ProgressBar headerProgressBar;
    public long mLastClickTime = 0;
    /**
     * Pixel size of _10sdp; tab labels use it as vertical padding and 1.5 times it, truncated to
     * int, as horizontal padding, so 10 px gives 15 px at the sides.
     */
    public int tabPadding;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so the Calligraphy library can apply its fonts to inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_menu);
        tabPadding = getResources().getDimensionPixelSize(R.dimen._10sdp);
        // initViews must run first because prepareViews and setActionListener use the views and
        // Realm instances it sets up.
        initViews();
        prepareViews();
        setActionListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The favourite flag set by the item detail screen is cleared before the change is saved,
        // so a change is written only once.
        if (AppState.isFavouriteChanged) {
            AppState.isFavouriteChanged = false;
            OrderDbHelper.updateFavourite(AppState.favouriteItemId, AppState.isFavourite);
        }
    }

    /**
     * The keyboard is hidden through a delayed runnable; if the cart has any ordered item, a
     * discard confirmation is shown and PrepareMenuDialogListener handles the answer, otherwise
     * the screen closes at once.
     */
    private void backManage() {
        hideKeyboard();
        if (OrderDbHelper.countOrderedItems() > 0) {
            new TwoButtonDialog(PrepareMenuActivity.this,
                    getString(R.string.dialog_discard_order_msg), null, null,
                    getString(R.string.dialog_discard_order_title),
                    new PrepareMenuDialogListener(this)).show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llBack) {
            backManage();
        } else if (imgTable == v) {
            // Builds a one-entry stack that describes the branch itself as the root level, so
            // getBranchById must find the branch for this id.
            ArrayList<CategoryStack> stacks = new ArrayList<>();
            CategoryStack stack = new CategoryStack();
            stack.setFoodCourt(false);
            stack.setId(branchId);
            stack.setBranchId(branchId);
            stack.setTitle(OrderDbHelper.getBranchById(branchId).getName());
            stack.setSubTitle("Select Menu");
            stack.setSelected(true);
            stacks.add(stack);
            // Request code 209 is the value onActivityResult checks before reading the chosen menu
            // and category.
            startActivityForResult(new Intent(PrepareMenuActivity.this, CategorySelectionActivity.class).
                    putExtra("isShowOrder", false).putExtra("branchId", branchId).putExtra("isFoodCourt",
                    false).putExtra("categoryStacks", stacks).putExtra("isShowOnlyVeg", isShowOnlyVeg), 209);
        } else if (v == rlSearch) {
            onSearchClick();
        }
    }

    private void initViews() {
        // Any order left from an earlier session is cleared before the Realm instances are opened,
        // and the prepayment flag is reset to "0".
        OrderDbHelper.clearOrderAndDetailsIfAny();
        AppPrefs.getInstance(PrepareMenuActivity.this).setPrepaymentApplicable("0");
        realm = Realm.getDefaultInstance();
        realmOrder = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubTitle);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        rlFooterMain = (RelativeLayout) findViewById(R.id.rlFooterMain);
        recyclerView = (RecyclerView) findViewById(R.id.lvMenu);
        searchRecycleView = (RealmRecyclerView) findViewById(R.id.searchRecycleView);
        menuFooterView = (NewMenuFooterView) findViewById(R.id.menu_category_footerView);
        noMenuFound = findViewById(R.id.menucatgory_ll_noMenuFound);
        rlNoInternet = (RelativeLayout) findViewById(R.id.rlNoInternet);
        menuTabLayout = (TabLayout) findViewById(R.id.menu_tabs);
        cbVeg = (CheckBox) findViewById(R.id.menu_cb_veg);
        imgTable = (ImageView) findViewById(R.id.menucatgory_img_table);
        searchView = (SearchView) findViewById(R.id.header_searchview);
        imgSearchClose = findViewById(R.id.header_img_search_close);
        imgHeaderSearch = findViewById(R.id.header_search_img_search);
        headerProgressBar = findViewById(R.id.header_search_progressbar);
        rlSearch = (RelativeLayout) findViewById(R.id.rlSearch);
        llSearch = findViewById(R.id.llMenuSearch);
        showMenuSearch();
    }

    private void prepareViews() {
        // The veg checkbox stays hidden until loadBranchData knows whether the branch serves
        // non-veg food.
        cbVeg.setVisibility(View.GONE);
        LinearLayoutManagerWithSmoothScroller linearLayoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setClipToPadding(false);
        // With clipToPadding off, the list scrolls under the padding, and the _65sdp bottom inset
        // lets the last rows rise above the footer.
        recyclerView.setPadding(0, getResources().getDimensionPixelSize(R.dimen._10sdp), 0,
                getResources().getDimensionPixelSize(R.dimen._65sdp));
        TextView txtNoData = (TextView) findViewById(R.id.no_data_tv_error_message);
        txtNoData.setText(getString(R.string.message_no_menu));
        menuFooterView.setFromPrepareMenu(true);
        menuFooterView.setOrderCount(0);
        // The main layout stays invisible until loadBranchData shows it or swaps in the no-menu
        // view.
        findViewById(R.id.menu_category_llMain).setVisibility(View.INVISIBLE);
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("restaurant_name"));
        tvSubTitle.setText("Menu");
        // The branch_id extra goes only into the request; the parameter shadows the branchId field
        // and does not set it.
        getBranchData(getIntent().getStringExtra("uuid"), getIntent().getStringExtra("branch_id"));
    }

    private void setActionListener() {
        rlSearch.setOnClickListener(this);
        llBack.setOnClickListener(this);
        imgTable.setOnClickListener(this);
        menuTabLayout.addOnTabSelectedListener(new PrepareMenuTabListener(this));
        cbVeg.setOnCheckedChangeListener(new PrepareMenuVegCheckListener(this));
        // Registers this activity for changes on realmOrder; onDestroy removes it with
        // removeChangeListener before closing.
        realmOrder.addChangeListener(this);
    }

    /**
     * The footer shows the value from getCartBranches, updated each time the cart Realm changes.
     */
    private void setOrderCount() {
        int count = OrderDbHelper.getCartBranches();
        menuFooterView.setOrderCount(count);
    }

    /**
     * Only the message reaches the dialog; title and thumbnail are accepted but unused. The dialog
     * is posted to the UI thread and skipped once the activity is finishing.
     */
    public void showPromotionalDialogFromEvent(final String title, final String message, final String thumbnail) {
        if (!isFinishing()) {
            runOnUiThread(new ShowMessageDialogTask(this, message));
        }
    }

    /**
     * Delivered only between onStart and onStop, while this activity is registered on the default
     * EventBus; the event's action is passed in the thumbnail slot.
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void notificationEventPromotional(PromotionEvent promotionEvent) {
        showPromotionalDialogFromEvent(promotionEvent.title, promotionEvent.message, promotionEvent.action);
    }

    /**
     * The progress dialog stays up until something calls dismissProgress, which is public so the
     * callback can reach it.
     */
    private void getBranchData(String uuid, String branchId) {
        showProgress(getResources().getString(R.string.message_fetch_menu));
        ApiClient.getApiService().getBranchMenuCategory(ApiParams.buildMenuUpdateParams(uuid, branchId)).enqueue(new PrepareMenuCallback(this));
    }


    /**
     * Each call creates a new non-cancelable dialog and replaces the reference, so only the latest
     * one can be dismissed through pDialog.
     */
    private void showProgress(String message) {
        pDialog = new ProgressDialog(PrepareMenuActivity.this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(message);
        pDialog.show();
    }

    /**
     * Checks for a dialog that exists and is showing, and logs any exception thrown while
     * dismissing instead of propagating it.
     */
    public final void dismissProgress() {
        try {
            if (pDialog != null)
                if (pDialog.isShowing())
                    pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 209) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                scrollToSelectedItem(data);
            }
        }
    }

    /**
     * If the selected tab's tag differs from menuId, the matching tab is selected and every tab is
     * restyled. Then the target row is found by adding the rows of each category that comes before
     * the target: an expanded one adds its items plus one header (only items with foodType "1" in
     * veg-only mode), and a collapsed one adds 2. For example, an expanded category of 3 items
     * followed by a collapsed one puts the target at 3 + 1 + 2 = 6. If no category matches, the
     * sum covers all of them.
     */
    private void scrollToSelectedItem(Intent data) {
        String submenuId = data.getStringExtra("categoryId");
        String menuId = data.getStringExtra("menuId");
        int position = 0;
        if (menuTabLayout.getTabCount() > 0) {
            if (!((String) menuTabLayout.getTabAt(menuTabLayout.getSelectedTabPosition()).getTag()).equalsIgnoreCase(menuId)) {
                for (int i = 0; i < menuTabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = menuTabLayout.getTabAt(i);
                    if (((String) tab.getTag()).equalsIgnoreCase(menuId)) {
                        tab.select();
                        setMenuTabSelected(true, tab);
                    } else setMenuTabSelected(false, tab);
                }
            }
        }
        RealmResults<ItemRecord> categories = OrderDbHelper.getCategoriesByMenu(menuId);
        for (ItemRecord item : categories) {
            if (!item.getCategoryId().equalsIgnoreCase(submenuId)) {
                if (item.isExpanded()) {
                    if (isShowOnlyVeg)
                        position = position + (item.getItems().where().equalTo("foodType", "1").findAll().size() + 1);
                    else
                        position = position + (item.getItems().size() + 1);
                } else position = position + 2;
            } else {
                // The target category is expanded so its items are visible after the scroll. The
                // change is made inside a realm write transaction.
                if (!item.isExpanded()) {
                    realm.beginTransaction();
                    item.setExpanded(true);
                    realm.commitTransaction();
                }
                break;
            }
        }
        // Reloads the list for this menu before scrolling, so the position is counted against the
        // rows of that menu.
        setAdapter(menuId, position);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        AppState.isFavouriteChanged = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so promotion events reach the activity only while
        // it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * With at least one menu, the list first gets an adapter over every ItemRecord, which
     * setAdapter needs because it casts the current adapter; addMenuTabs then narrows the data to
     * one menu. The veg checkbox is shown only for branches marked non-veg. With no menus, the
     * no-menu view replaces the main layout.
     */
    public final void loadBranchData() {
        RealmResults<Category> categories = OrderDbHelper.getMenusByBranch(branchId);
        if (categories.size() > 0) {
            findViewById(R.id.menu_category_llMain).setVisibility(View.VISIBLE);
            newItemAdapter = new SectionedItemsAdapter(this,
                    realm.where(ItemRecord.class).findAll(), "id", this);
            recyclerView.setAdapter(newItemAdapter);
            menuTabLayout.setSelectedTabIndicatorHeight(0);
            menuTabLayout.setVisibility(View.GONE);
            if (OrderDbHelper.getBranchById(branchId).isNonVeg())
                cbVeg.setVisibility(View.VISIBLE);
            else cbVeg.setVisibility(View.GONE);
            addMenuTabs(categories);
        } else {
            noMenuFound.setVisibility(View.VISIBLE);
            rlNoInternet.setVisibility(View.GONE);
            findViewById(R.id.menu_category_llMain).setVisibility(View.GONE);
        }
    }

    /**
     * A single menu gets no tabs and is loaded directly. Otherwise each menu becomes a tab with
     * its code as text and its kind as tag, and that tag is the menu id that setAdapter and
     * scrollToSelectedItem compare. Only the first tab is styled as selected and loaded.
     */
    public final void addMenuTabs(RealmResults<Category> categories) {
        menuTabLayout.removeAllTabs();
        if (categories.size() == 1) {
            menuTabLayout.setVisibility(View.GONE);
            setAdapter(categories.get(0).getKind(), 0);
        } else {
            menuTabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < categories.size(); i++) {
                TabLayout.Tab tab = menuTabLayout.newTab();
                tab.setText(categories.get(i).getCode());
                tab.setTag((Object) categories.get(i).getKind());
                menuTabLayout.addTab(tab);
                if (i == 0) {
                    // Moves the indicator and scroll position to the first tab without animating.
                    menuTabLayout.setScrollPosition(0, 0f, true);
                    setMenuTabSelected(true, tab);
                    setAdapter(categories.get(i).getKind(), 0);
                } else {
                    setMenuTabSelected(false, tab);
                }
            }
            menuTabLayout.setTabTextColors(Color.WHITE, Color.BLACK);
        }
    }

    /**
     * A selected tab always gets a freshly inflated label in white on the selected background. An
     * unselected tab restyles its existing custom view, or inflates one if it has none. The
     * custom_menu_tab_layout root is cast to TextView, so it must be one.
     */
    public final void setMenuTabSelected(boolean selected, TabLayout.Tab tab) {
        if (selected) {
            // The old custom view is removed first so the new label replaces it.
            tab.setCustomView((View) null);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_menu_tab_layout, null);
            textView.setText(tab.getText());
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.menu_tab_background_selected);
            textView.setPadding((int) (tabPadding * 1.5d), tabPadding,
                    (int) (tabPadding * 1.5d), tabPadding);
            tab.setCustomView(textView);
        } else {
            View header = tab.getCustomView();
            if (header != null) {
                TextView txtTab = (TextView) header;
                txtTab.setText(tab.getText());
                txtTab.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
                header.setBackgroundResource(R.drawable.menu_tab_background);
                header.setPadding((int) (tabPadding * 1.5d), tabPadding, (int)
                        (tabPadding * 1.5d), tabPadding);
            } else {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_menu_tab_layout, null);
                textView.setText(tab.getText());
                textView.setTextColor(ContextCompat.getColor(this, R.color.txt_color));
                textView.setBackgroundResource(R.drawable.menu_tab_background);
                textView.setPadding((int) (tabPadding * 1.5d), tabPadding, (int)
                        (tabPadding * 1.5d), tabPadding);
                tab.setCustomView(textView);
            }
        }
    }

    /**
     * An empty menu id leaves the list unchanged. Rows are filtered by branch and menu, and in
     * veg-only mode also by the link query on items.foodType, which in Realm keeps a record when
     * at least one of its items matches. The flag is passed on with the results.
     */
    public final void setAdapter(String menuId, int position) {
        if (menuId.equalsIgnoreCase(""))
            return;
        SectionedItemsAdapter sectionedItemsAdapter = (SectionedItemsAdapter) recyclerView.getAdapter();
        RealmQuery<ItemRecord> itemRecordQuery;
        if (isShowOnlyVeg) {
            itemRecordQuery = realm.where(ItemRecord.class);
            itemRecordQuery.equalTo("branchId", branchId);
            itemRecordQuery.equalTo("menuId", menuId);
            itemRecordQuery.equalTo("items.foodType", "1");
            sectionedItemsAdapter.updateData(itemRecordQuery.findAll(), isShowOnlyVeg);
        } else {
            itemRecordQuery = realm.where(ItemRecord.class);
            itemRecordQuery.equalTo("branchId", branchId);
            itemRecordQuery.equalTo("menuId", menuId);
            sectionedItemsAdapter.updateData(itemRecordQuery.findAll(), isShowOnlyVeg);
        }
        // Tab switches pass 0, so they scroll back to the top.
        recyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onItemClick(Post post) {
        AppState.isFavouriteChanged = false;
        startActivity(new Intent(PrepareMenuActivity.this, ItemDetailActivity.class).
                putExtra("item_id", post.getCreatedAt()).putExtra("isFromPrepareMenu", true));
    }

    @Override
    public void onDestroy() {
        // The order is cleared and the adapter detached before the Realm instances close, and the
        // change listener is removed before realmOrder is closed.
        super.onDestroy();
        OrderDbHelper.clearOrderAndDetailsIfAny();
        recyclerView.setAdapter(null);
        realmOrder.removeChangeListener(this);
        realmOrder.close();
        realm.close();
    }

    @Override
    public void onChange(Object element) {
        if (recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
        if (searchRecycleView.getRecycleView().getAdapter() != null)
            searchRecycleView.getRecycleView().getAdapter().notifyDataSetChanged();
        setOrderCount();

        if (upSellDialog != null && upSellDialog.isShowing())
            if (upSellAdapter != null)
                upSellAdapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(Post post) {
        AppState.isFavouriteChanged = false;
        startActivity(new Intent(this, ItemDetailActivity.class).
                putExtra("item_id", post.getCreatedAt()).putExtra("isFromPrepareMenu", true));
    }

    @Override
    public void onBackPressed() {
        backManage();
    }

    /**
     * Each call installs a new search adapter with no data, hides the header and footer, expands
     * and focuses the search view, and attaches fresh close and query listeners.
     */
    public void onSearchClick() {
        MenuItemAdapter menuItemAdapter = new MenuItemAdapter(
                this, null, false,
                false, true,
                false, this);
        searchRecycleView.setAdapter(menuItemAdapter);
        llSearch.setVisibility(View.VISIBLE);
        imgTable.setVisibility(View.GONE);
        llBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        menuFooterView.setVisibility(View.GONE);
        searchView.onActionViewExpanded();
        searchView.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as backManage does
        // through hideKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        imgSearchClose.setOnClickListener(new SearchCloseClickListener(this));
        searchView.setOnQueryTextListener(new MenuSearchQueryListener(this));
    }

    /**
     * Replaces the title, back button and search button with the search bar; hideSearchView
     * reverses these steps.
     */
    public void showSearchView() {
        hideMenuSearch();
        tvTitle.setVisibility(View.GONE);
        hideBack();
        llSearch.setVisibility(View.VISIBLE);
    }

    private void hideKeyboard() {
        // The 300 ms delay lets the keyboard be hidden after the current event finishes.
        new Handler().postDelayed(new PrepareMenuRunnable(this), 300);
    }

    public void hideSearchView() {
        showMenuSearch();
        showBack();
        llSearch.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Tabs come back only if any exist, since a single menu has none. The footer, table and search
     * buttons return only when asked. Search results are cleared, and the veg checkbox hidden by
     * hideMenuView is not restored here.
     */
    public final void showMenuView(boolean isShowFooterAlso) {
        if (menuTabLayout.getTabCount() > 0) {
            menuTabLayout.setVisibility(View.VISIBLE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (isShowFooterAlso) {
            menuFooterView.setVisibility(View.VISIBLE);
            imgTable.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.VISIBLE);
        }
        searchRecycleView.setVisibility(View.GONE);
        searchRecycleView.clearList();
    }

    /**
     * Hides every part of the menu screen and shows only the search bar and search results.
     */
    public final void hideMenuView() {
        llBack.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        rlSearch.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        cbVeg.setVisibility(View.GONE);
        menuFooterView.setVisibility(View.GONE);
        menuTabLayout.setVisibility(View.GONE);
        imgTable.setVisibility(View.GONE);
        searchRecycleView.setVisibility(View.VISIBLE);
        llSearch.setVisibility(View.VISIBLE);
    }

    public void showMenuSearch() {
        rlSearch.setVisibility(View.VISIBLE);
    }

    public void hideMenuSearch() {
        rlSearch.setVisibility(View.GONE);
    }

    public void showBack() {
        llBack.setVisibility(View.VISIBLE);
    }

    public void hideBack() {
        llBack.setVisibility(View.GONE);
    }
}
