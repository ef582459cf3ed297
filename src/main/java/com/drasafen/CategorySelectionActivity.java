/*
 * Lets the user drill down through branches, the menus of a branch and the categories of a menu,
 * all read from OrderDbHelper, with one RecyclerView showing the level at the top of
 * categoryStacks. That stack arrives as an intent extra, and its last entry decides the title, the
 * list contents, whether back is visible, and the saved-order and past-order badges. A tap on a
 * row runs CategorySelectionRunnable 100 ms later. Back pops the stack and redraws from the new
 * top, while cancel or the table button finishes with RESULT_CANCELED. onResume redraws the
 * saved-order badge when AppState.ordersUpdated is set.
 */
package com.drasafen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasafen.custom.TwoTextView;

import app.callbacks.CategorySelectionRunnable;
import app.callbacks.OrderHistoryClickListener;
import app.callbacks.SaveOrderClickListener;
import app.adapter.CategoryAdapter;
import app.api.AppState;
import app.model.Branch2;
import app.model.Category;
import app.model.CategoryItem;
import app.model.CategoryStack;
import app.model.ItemRecord;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>CategorySelectionActivity.java</h1>
 * This class lets the user browse branches, menus and categories
 */
public class CategorySelectionActivity extends MasterActivity implements View.OnClickListener, CategoryAdapter.OnCategoryItemSelect {

    public ImageView btnTable;
    public ImageButton btnBack, btnCancel;
    public TwoTextView ttPastOrder, ttSaveOrder;
    public TextView tvTitle, tvSubTitle;
    public RecyclerView recyclerView;
    /**
     * Read once from intent extras in initViews; each defaults to false when absent.
     */
    public boolean isFoodCourt, isShowOnlyVeg, isShowOrder;
    public String branchId;
    public String menuId;
    /**
     * Navigation stack whose last element is the level on screen. It must hold at least one entry,
     * since prepareViews, onClick and onResume read the last element without a size check.
     */
    public ArrayList<CategoryStack> categoryStacks;

    private void initViews() {

        getResources().getDimensionPixelSize(R.dimen._15sdp);
        isFoodCourt = getIntent().getBooleanExtra("isFoodCourt", false);
        isShowOnlyVeg = getIntent().getBooleanExtra("isShowOnlyVeg", false);
        isShowOrder = getIntent().getBooleanExtra("isShowOrder", false);
        branchId = getIntent().getStringExtra("branchId");
        // If this extra is missing, the field stays null and prepareViews throws on its first
        // access.
        categoryStacks = (ArrayList<CategoryStack>) getIntent().getSerializableExtra("categoryStacks");
        btnBack = (ImageButton) findViewById(R.id.activity_category_selection_btn_back);
        btnCancel = (ImageButton) findViewById(R.id.activity_category_selection_btn_cancel);
        btnTable = (ImageView) findViewById(R.id.activity_category_selection_btn_table);
        recyclerView = (RecyclerView) findViewById(R.id.activity_category_selection_recyclerView);
        ttPastOrder = (TwoTextView) findViewById(R.id.activity_category_selection_tt_past_order);
        ttSaveOrder = (TwoTextView) findViewById(R.id.activity_category_selection_tt_save_order);
        tvTitle = (TextView) findViewById(R.id.activity_category_selection_tv_title);
        tvSubTitle = (TextView) findViewById(R.id.activity_category_selection_tv_sub_title);

    }

    private void setActionListener() {

        btnTable.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        ttPastOrder.setOnTwoTextViewClick(new OrderHistoryClickListener(CategorySelectionActivity.this));
        ttSaveOrder.setOnTwoTextViewClick(new SaveOrderClickListener(CategorySelectionActivity.this));

    }

    private void prepareViews() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        CategoryStack categoryStack = categoryStacks.get(categoryStacks.size() - 1);
        setOrderCount(categoryStack);
        // Back is shown only when there is a lower level to return to. INVISIBLE, unlike GONE,
        // keeps the button's space in the layout.
        if (categoryStacks.size() > 1) {
            btnBack.setVisibility(View.VISIBLE);
        } else {
            btnBack.setVisibility(View.INVISIBLE);
        }
        setTitle(categoryStack.getTitle(), categoryStack.getSubTitle());
        setAdapter(categoryStack);

    }

    /**
     * Builds one CategoryItem per row from one of four sources, then installs a new adapter. A
     * branch entry lists all branches. A menu-level entry whose branch has more than one menu
     * lists those menus. Any other entry whose branch has exactly one menu skips the menu list and
     * shows that menu's categories. Anything else shows the categories of the menu whose id is the
     * entry's id. For example, a menu-level entry for a branch with one menu takes the third path,
     * and one for a branch with no menus takes the last.
     */
    public final void setAdapter(CategoryStack categoryStack) {

        ArrayList<CategoryItem> categoryItems = new ArrayList<>();

        if (categoryStack.isBranch()) {
            List<Branch2> branch2s = OrderDbHelper.getBranches();
            for (Branch2 branch2 : branch2s) {
                CategoryItem item = new CategoryItem();
                item.setTitle(branch2.getName());
                item.setSubTitle("");
                item.setIsMenu(false);
                item.setIsBranch(true);
                item.setId(branch2.getBranchId());
                // Branch rows use the branch id as both id and parent id, and have an empty
                // subtitle.
                item.setParentId(branch2.getBranchId());
                categoryItems.add(item);
            }
        } else if (categoryStack.isMenuLevel() && OrderDbHelper.getMenusByBranch(categoryStack.getBranchId()).size() > 1) {

            List<Category> categories = isShowOnlyVeg ?
                    OrderDbHelper.getVegMenuItems(categoryStack.getId()) : OrderDbHelper.getMenusByBranch(categoryStack.getId());

            for (Category category : categories) {
                // Menus whose isOpen() returns true are left out of the list.
                if (!category.isOpen()) {
                    CategoryItem item = new CategoryItem();
                    item.setTitle(category.getCode());
                    // countMenuItems is called twice, once to pick the plural form and once as the
                    // number shown; a count of 1 gives the singular form and 5 the plural one.
                    item.setSubTitle(getResources().getQuantityString(R.plurals.food_items, OrderDbHelper.countMenuItems(category),
                            OrderDbHelper.countMenuItems(category)));
                    item.setIsMenu(true);
                    item.setIsBranch(false);
                    item.setId(category.getKind());
                    item.setParentId(category.getTitle());
                    categoryItems.add(item);
                }
            }

        } else if (OrderDbHelper.getMenusByBranch(categoryStack.getBranchId()).size() == 1) {

            // menuId is assigned only on this path and keeps its last value when later calls take
            // another path.
            menuId = OrderDbHelper.getMenusByBranch(categoryStack.getBranchId()).get(0).getKind();

            List<ItemRecord> records = isShowOnlyVeg ?
                    OrderDbHelper.getVegCategories(menuId) : OrderDbHelper.getCategoriesByMenu(menuId);

            for (ItemRecord itemRecord : records) {
                CategoryItem item = new CategoryItem();
                item.setTitle(itemRecord.getCategoryName());
                item.setSubTitle(getResources().getQuantityString(R.plurals.food_items, itemRecord.getItems().size(),
                        itemRecord.getItems().size()));
                item.setIsMenu(false);
                item.setIsBranch(false);
                item.setId(itemRecord.getCategoryId());
                item.setParentId(itemRecord.getParentId());
                categoryItems.add(item);
            }

        } else {

            // On this path the stack entry's own id is used as the menu id.
            List<ItemRecord> records = isShowOnlyVeg ?
                    OrderDbHelper.getVegCategories(categoryStack.getId()) : OrderDbHelper.getCategoriesByMenu(categoryStack.getId());

            for (ItemRecord itemRecord : records) {
                CategoryItem item = new CategoryItem();
                item.setTitle(itemRecord.getCategoryName());
                item.setSubTitle(getResources().getQuantityString(R.plurals.food_items, itemRecord.getItems().size(),
                        itemRecord.getItems().size()));
                item.setIsMenu(false);
                item.setIsBranch(false);
                item.setId(itemRecord.getCategoryId());
                item.setParentId(itemRecord.getParentId());
                categoryItems.add(item);
            }

        }

        // A fresh adapter replaces the old one on each call, with this activity as listener so
        // that row taps reach onCategorySelect.
        CategoryAdapter categoryAdapter = new CategoryAdapter(this, categoryItems);
        categoryAdapter.setListener(this);
        recyclerView.setAdapter(categoryAdapter);

    }

    /**
     * Badges appear only when isShowOrder is set; otherwise both counts are 0 and both badges
     * hide. At branch level the saved count is 0 and the past count is the overall one from
     * getPastOrderCount. Inside a branch both counts come from its Branch2 record, or are 0 when
     * the branch is not found.
     */
    public final void setOrderCount(CategoryStack categoryStack) {
        if (isShowOrder) {
            if (categoryStack.isBranch()) {

                setSaveOrderText(0);
                setPastOrderText(OrderDbHelper.getPastOrderCount());

            } else {
                Branch2 branch2 = OrderDbHelper.getBranchById(categoryStack.getBranchId());
                if (branch2 != null) {
                    setSaveOrderText(branch2.getSaveOrderCount());
                    setPastOrderText(branch2.getPastOrderCount());
                } else {
                    setSaveOrderText(0);
                    setPastOrderText(0);
                }
            }
        } else {
            setSaveOrderText(0);
            setPastOrderText(0);
        }
    }

    /**
     * A count of 0 or less hides the badge; 1 shows "1" with the singular label, and 3 shows "3"
     * with the plural one.
     */
    private void setPastOrderText(int count) {
        if (count > 0) {
            ttPastOrder.setVisibility(View.VISIBLE);
            ttPastOrder.setTitleCount(String.valueOf(count));
            if (count == 1) {
                ttPastOrder.setSubTitle("PAST ORDER");
            } else {
                ttPastOrder.setSubTitle("PAST ORDERS");
            }
        } else {
            ttPastOrder.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * In cash-and-carry, food-court-without-branch or cinema-without-branch mode the saved badge
     * is hidden whatever the count; AppPrefs.getInstance is fetched separately for each check.
     */
    private void setSaveOrderText(int count) {
        if (AppPrefs.getInstance(this).isCashAndCarry()
                || AppPrefs.getInstance(this).isFoodCourtWithoutBranch()
                || AppPrefs.getInstance(this).isCinemaWithoutBranch()) {
            ttSaveOrder.setVisibility(View.INVISIBLE);
        } else {
            if (count > 0) {
                ttSaveOrder.setVisibility(View.VISIBLE);
                ttSaveOrder.setTitleCount(String.valueOf(count));
                if (count == 1) {
                    ttSaveOrder.setSubTitle("SAVED ORDER");
                } else {
                    ttSaveOrder.setSubTitle("SAVED ORDERS");
                }
            } else {
                ttSaveOrder.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A two-argument overload, not an override of Activity.setTitle: it fills the two header text
     * views and leaves the window title alone.
     */
    public final void setTitle(String title, String subTitle) {

        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 207 with RESULT_OK opens the review screen, passing on the message
        // extra. data is read without a null check, so such a result must carry an intent.
        if (requestCode == 207) {
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent(this, ReviewOrderActivity.class);
                intent.putExtra("message", data.getStringExtra("message"));
                startActivity(intent);
            }
        }

    }

    @Override
    public void onCategorySelect(CategoryItem categoryItem) {

        // The no-argument Handler binds to the calling thread's looper, here the UI thread, so the
        // selection is handled there 100 ms after this callback returns.
        Handler handler = new Handler();
        Runnable runnable = new CategorySelectionRunnable(this, categoryItem);
        handler.postDelayed(runnable, 100);

    }

    @Override
    public void onClick(View v) {

        if (btnBack == v) {
            // Pops the current level and shows the one below. Back is visible only when the stack
            // holds more than one entry, so at least one remains; three entries become two and
            // back stays, while two become one and back hides.
            categoryStacks.remove(categoryStacks.size() - 1);
            CategoryStack categoryStack = categoryStacks.get(categoryStacks.size() - 1);
            if (categoryStacks.size() == 1) {
                btnBack.setVisibility(View.INVISIBLE);
            } else {
                btnBack.setVisibility(View.VISIBLE);
            }
            setTitle(categoryStack.getTitle(), categoryStack.getSubTitle());
            setOrderCount(categoryStack);
            setAdapter(categoryStack);
        } else if (btnCancel == v || btnTable == v) {
            setResult(RESULT_CANCELED);
            finish();
            // Called after finish with zero animations, so the screen closes without a transition.
            overridePendingTransition(0, 0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_selection);
        setClassName(getLocalClassName());
        // initViews must run first because it reads the extras and binds the views that
        // prepareViews and setActionListener use.
        initViews();
        prepareViews();
        setActionListener();

    }

    @Override
    public void onResume() {

        super.onResume();
        // refresh the saved order count when the orders have changed
        if (AppState.ordersUpdated) {
            // The shared flag is cleared here so each change causes one refresh. Only the
            // saved-order count is redrawn, and the past-order badge keeps its value.
            AppState.ordersUpdated = false;
            CategoryStack categoryStack = categoryStacks.get(categoryStacks.size() - 1);
            if (categoryStack.isBranch()) {
                setSaveOrderText(0);
            } else {
                Branch2 branch2 = OrderDbHelper.getBranchById(categoryStack.getBranchId());
                if (branch2 != null) {
                    setSaveOrderText(branch2.getSaveOrderCount());
                } else {
                    setSaveOrderText(0);
                }
            }
        }

    }

}
