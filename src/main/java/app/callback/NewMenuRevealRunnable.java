/*
 * Posted work that makes the fragment's footer layout visible and then refreshes its adapters, so
 * the adapters refresh with the footer already shown.
 */
package app.callback;

import android.view.View;

import com.drasafen.fragment.NewMenuFragment;

/**
 * Runnable that reveals the menu footer.
 */
public class NewMenuRevealRunnable implements Runnable {

    public final NewMenuFragment fragment;

    public NewMenuRevealRunnable(NewMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.footerLayout.setVisibility(View.VISIBLE);
        fragment.refreshAdapters();
    }
}
