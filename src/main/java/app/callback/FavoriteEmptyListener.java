/*
 * Shows or hides the fragment's no-favourite text when the item adapter reports whether its list
 * has been emptied.
 */
package app.callback;

import android.view.View;

import com.drasafen.fragment.FavoriteFragment;

import app.adapter.ItemRowAdapter;

public class FavoriteEmptyListener implements ItemRowAdapter.OnAllItemRemoved {

    public final FavoriteFragment fragment;

    public FavoriteEmptyListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * true shows the text and false hides it; nothing else on screen changes.
     */
    @Override
    public void onAllItemRemoved(boolean status) {
        if (status) {
            FavoriteFragment.getNoFavoriteText(fragment).setVisibility(View.VISIBLE);
        } else {
            FavoriteFragment.getNoFavoriteText(fragment).setVisibility(View.GONE);
        }
    }
}
