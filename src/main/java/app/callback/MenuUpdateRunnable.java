/*
 * Runnable that refreshes the branch menu screen of a MenuLoad's fragment from locally stored
 * data. It first sets the visibility of the layout, footer, recycler views, tabs and veg checkbox,
 * then reads the branch's categories. With at least one category it binds an adapter over the
 * stored item records, fills the tabs, restores order items saved in preferences or else shows a
 * once-only help overlay, and finally selects a category from the load's intent. With no
 * categories it shows the no-menu view instead.
 */
package app.callback;

import android.view.View;

import app.adapter.SectionedItemsAdapter;
import app.model.Category;
import app.model.ItemRecord;
import app.model.Post;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.OverlayDialogHelper;

import com.drasafen.HomeActivity;
import com.drasafen.R;
import com.drasafen.fragment.NewMenuFragment;


import org.json.JSONArray;
import io.realm.RealmResults;

public class MenuUpdateRunnable implements Runnable {
    /**
     * Gives access to the fragment being updated and to an optional intent that picks the starting
     * category.
     */
    public final NewMenuFragment.MenuLoad menuLoad;
    public MenuUpdateRunnable(NewMenuFragment.MenuLoad menuLoad) {
        this.menuLoad = menuLoad;
    }

    @Override
    public void run() {
        menuLoad.fragment.mainLayout.setVisibility(View.VISIBLE);
        // The footer is hidden when the menu is opened only for viewing.
        if (!menuLoad.fragment.fromViewMenu) {
            menuLoad.fragment.getFooterView().setVisibility(View.VISIBLE);
        } else {
            menuLoad.fragment.getFooterView().setVisibility(View.GONE);
        }
        menuLoad.fragment.branchRecyclerView.setVisibility(View.GONE);
        menuLoad.fragment.menuRecyclerView.setVisibility(View.VISIBLE);
        menuLoad.fragment.noMenuFoundView.setVisibility(View.GONE);
        menuLoad.fragment.tabLayout.setVisibility(View.VISIBLE);
        // The veg filter checkbox shows only for a stored branch that also serves non-veg items.
        if (OrderDbHelper.getBranchById(menuLoad.fragment.branchId).isNonVeg()) {
            menuLoad.fragment.vegCheckBox.setVisibility(View.VISIBLE);
        } else {
            menuLoad.fragment.vegCheckBox.setVisibility(View.GONE);
        }

        RealmResults<Category> subMenus = OrderDbHelper.getMenusByBranch(menuLoad.fragment.branchId);
        if (subMenus.size() > 0) {
            menuLoad.fragment.rootView.findViewById(R.id.menu_category_llMain).setVisibility(View.VISIBLE);
            // itemList receives every stored Post, not just those of this branch.
            menuLoad.fragment.itemList = menuLoad.fragment.realm.where(Post.class).findAll();

            // The adapter is only created and attached while the realm is not in a write transaction.
            if (!menuLoad.fragment.realm.isInTransaction()) {
                menuLoad.fragment.adapter = new SectionedItemsAdapter(menuLoad.fragment.getHostActivity(),
                        menuLoad.fragment.realm.where(ItemRecord.class).findAll(), "id", menuLoad.fragment.fromViewMenu, menuLoad.fragment);
                menuLoad.fragment.menuRecyclerView.setAdapter(menuLoad.fragment.adapter);
            }

            // The tab layout made visible above is hidden again here with a zero indicator;
            // populateTabs then fills it from the categories.
            menuLoad.fragment.tabLayout.setSelectedTabIndicatorHeight(0);

            menuLoad.fragment.tabLayout.setVisibility(View.GONE);
            if (menuLoad.fragment.getHostActivity() instanceof HomeActivity) {
                ((HomeActivity) menuLoad.fragment.getHostActivity()).setHomeTitle(OrderDbHelper.getBranchById(menuLoad.fragment.branchId).getName());
            }
            menuLoad.fragment.populateTabs(subMenus);

            // A non-empty saved order string is parsed as a JSON array of items to add back; a
            // parse failure is only printed, and in that case no help overlay appears.
            final String orderName = AppPrefs.getInstance(menuLoad.fragment.getHostActivity()).getOrderFromTable();
            if (!orderName.equalsIgnoreCase("")) {
                try {
                    menuLoad.fragment.addItemsToOrder(new JSONArray(orderName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Help overlays appear only in ordering sessions, not view-only ones, checked in
                // order: food court, cinema, other order-only sessions, then the general menu
                // help.
                if (!menuLoad.fragment.fromViewMenu) {
                    if (menuLoad.fragment.isOrderOnly()) {
                        if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().isFoodCourt()) {
                            OverlayDialogHelper.showOverlayOnce("HELP_FIFTEEN", menuLoad.fragment.getHostActivity());
                        } else if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().isCinema()) {
                            OverlayDialogHelper.showOverlayOnce("HELP_SIXTEEN", menuLoad.fragment.getHostActivity());
                        } else {
                            OverlayDialogHelper.showOverlayOnce("HELP_TWELVE", menuLoad.fragment.getHostActivity());
                        }
                    } else {
                        OverlayDialogHelper.showOverlayOnce("HELP_FIVE", menuLoad.fragment.getHostActivity());
                    }
                }
            }

            // Runs last, so the category chosen from the intent applies to the tabs populated
            // above.
            if(menuLoad.intent != null) {
                menuLoad.fragment.selectCategoryFromIntent(menuLoad.intent);
            }
        } else {
            // In the empty case the footer is shown even for view-only menus, overriding the
            // choice made at the top.
            menuLoad.fragment.noMenuFoundView.setVisibility(View.VISIBLE);
            menuLoad.fragment.noInternetLayout.setVisibility(View.GONE);
            menuLoad.fragment.getFooterView().setVisibility(View.VISIBLE);
            menuLoad.fragment.rootView.findViewById(R.id.menu_category_llMain).setVisibility(View.GONE);
        }
    }
}
