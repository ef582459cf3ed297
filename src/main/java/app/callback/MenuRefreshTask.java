/*
 * Runnable that refreshes the menu footer. It reloads the upsell adapter, then sets the order
 * count from the cart branches that OrderDbHelper reports.
 */
package app.callback;

import com.drasafen.fragment.NewMenuFragment;

import app.repository.OrderDbHelper;

public class MenuRefreshTask implements Runnable {
    public final NewMenuFragment fragment;

    public MenuRefreshTask(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getFooterView().refreshUpsellAdapter();
        fragment.getFooterView().setOrderCount(OrderDbHelper.getCartBranches());
    }
}
