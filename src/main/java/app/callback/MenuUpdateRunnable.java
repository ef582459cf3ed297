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

/**
 * Posted to fill the menu screen once its data is ready; it only toggles views and builds the
 * adapter, with no loading of its own.
 */
public class MenuUpdateRunnable implements Runnable {
    public final NewMenuFragment.MenuLoad menuLoad;
    public MenuUpdateRunnable(NewMenuFragment.MenuLoad menuLoad) {
        this.menuLoad = menuLoad;
    }

    @Override
    public void run() {
        NewMenuFragment.getMainLayout(menuLoad.fragment).setVisibility(View.VISIBLE);
        // The footer is hidden only when the menu is opened for viewing; ordering flows keep it
        // visible.
        if (!NewMenuFragment.isFromViewMenu(menuLoad.fragment)) {
            NewMenuFragment.getFooterView(menuLoad.fragment).setVisibility(View.VISIBLE);
        } else {
            NewMenuFragment.getFooterView(menuLoad.fragment).setVisibility(View.GONE);
        }
        NewMenuFragment.getBranchRecyclerView(menuLoad.fragment).setVisibility(View.GONE);
        menuLoad.fragment.menuRecyclerView.setVisibility(View.VISIBLE);
        NewMenuFragment.getNoMenuFoundView(menuLoad.fragment).setVisibility(View.GONE);
        NewMenuFragment.getTabLayout(menuLoad.fragment).setVisibility(View.VISIBLE);
        // The veg filter checkbox follows a boolean flag on the stored branch, read through getUrl
        // despite its name.
        if (OrderDbHelper.getBranchById(NewMenuFragment.getBranchId(menuLoad.fragment)).getUrl()) {
            NewMenuFragment.getVegCheckBox(menuLoad.fragment).setVisibility(View.VISIBLE);
        } else {
            NewMenuFragment.getVegCheckBox(menuLoad.fragment).setVisibility(View.GONE);
        }

        RealmResults<Category> subMenus = OrderDbHelper.getBranchSubMenus(NewMenuFragment.getBranchId(menuLoad.fragment));
        // An empty sub-menu list takes the "no menu found" path below instead of building tabs.
        if (subMenus.size() > 0) {
            NewMenuFragment.getRootView(menuLoad.fragment).findViewById(R.id.menu_category_llMain).setVisibility(View.VISIBLE);
            NewMenuFragment.setItemList(menuLoad.fragment, NewMenuFragment.getRealm(menuLoad.fragment).e(Post.class).f());

            // The adapter is only created and attached when the w() check on the realm is false.
            if (!NewMenuFragment.getRealm(menuLoad.fragment).w()) {
                NewMenuFragment.setMenuAdapter(menuLoad.fragment, new SectionedItemsAdapter(menuLoad.fragment.getHostActivity(),
                        NewMenuFragment.getRealm(menuLoad.fragment).e(ItemRecord.class).f(), "id", NewMenuFragment.isFromViewMenu(menuLoad.fragment), menuLoad.fragment));
                menuLoad.fragment.menuRecyclerView.setAdapter(NewMenuFragment.getMenuAdapter(menuLoad.fragment));
            }

            // The indicator height is zeroed and the tab layout hidden, so populateTabs fills a
            // layout that stays invisible here.
            NewMenuFragment.getTabLayout(menuLoad.fragment).setSelectedTabIndicatorHeight(0);

            NewMenuFragment.getTabLayout(menuLoad.fragment).setVisibility(View.GONE);
            if (menuLoad.fragment.getHostActivity() instanceof HomeActivity) {
                ((HomeActivity) menuLoad.fragment.getHostActivity()).setHomeTitle(OrderDbHelper.getBranchById(NewMenuFragment.getBranchId(menuLoad.fragment)).getAuthor());
            }
            NewMenuFragment.populateTabs(menuLoad.fragment, subMenus);

            // A non-empty stored table order is replayed into the menu, and then no help overlay
            // is shown.
            final String orderName = AppPrefs.getInstance(menuLoad.fragment.getHostActivity()).getOrderFromTable();
            if (!orderName.equalsIgnoreCase("")) {
                try {
                    NewMenuFragment.addItemsToOrder(menuLoad.fragment, new JSONArray(orderName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Help overlays appear only in ordering mode, picked by order-only mode and the
                // current order's flags; each key is shown once.
                if (!NewMenuFragment.isFromViewMenu(menuLoad.fragment)) {
                    if (NewMenuFragment.isOrderOnly(menuLoad.fragment)) {
                        if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().getSubtitle()) {
                            OverlayDialogHelper.showOverlayOnce("HELP_FIFTEEN", menuLoad.fragment.getHostActivity());
                        } else if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().getAuthor()) {
                            OverlayDialogHelper.showOverlayOnce("HELP_SIXTEEN", menuLoad.fragment.getHostActivity());
                        } else {
                            OverlayDialogHelper.showOverlayOnce("HELP_TWELVE", menuLoad.fragment.getHostActivity());
                        }
                    } else {
                        OverlayDialogHelper.showOverlayOnce("HELP_FIVE", menuLoad.fragment.getHostActivity());
                    }
                }
            }

            // The category is only preselected when the menu was opened with an intent.
            if(menuLoad.intent != null) {
                NewMenuFragment.selectCategoryFromIntent(menuLoad.fragment, menuLoad.intent);
            }
        } else {
            // In the empty case the no-internet layout is hidden so it can't cover the "no menu
            // found" view.
            NewMenuFragment.getNoMenuFoundView(menuLoad.fragment).setVisibility(View.VISIBLE);
            NewMenuFragment.getNoInternetLayout(menuLoad.fragment).setVisibility(View.GONE);
            NewMenuFragment.getFooterView(menuLoad.fragment).setVisibility(View.VISIBLE);
            NewMenuFragment.getRootView(menuLoad.fragment).findViewById(R.id.menu_category_llMain).setVisibility(View.GONE);
        }
    }
}
