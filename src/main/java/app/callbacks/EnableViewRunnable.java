/*
 * Runnable that sets the stored add-to-cart view enabled again each time it runs; it keeps the
 * ItemDetailActivity alongside that view.
 */
package app.callbacks;

import android.view.View;

import com.drasafen.ItemDetailActivity;

public class EnableViewRunnable implements Runnable {

    public final ItemDetailActivity activity;
    public final View addToCartButton;

    public EnableViewRunnable(ItemDetailActivity act, View btn) {
        this.activity = act;
        this.addToCartButton = btn;
    }

    @Override
    public void run() {
        addToCartButton.setEnabled(true);
    }
}
