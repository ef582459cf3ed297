/*
 * Filters the favourites list as the user types, running the adapter's filter after each text
 * change.
 */
package app.callback;

import android.text.Editable;
import android.text.TextWatcher;

import com.drasafen.fragment.FavoriteFragment;

import app.adapter.ItemRowAdapter;

public class FavoriteSearchWatcher implements TextWatcher {

    public final FavoriteFragment fragment;

    public FavoriteSearchWatcher(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Both the text and the list's adapter must be present, so typing before an adapter is set
     * does nothing. The text is trimmed: "  tea " filters on "tea".
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s != null && FavoriteFragment.getFavoriteListView(fragment).getAdapter() != null) {
            ((ItemRowAdapter) FavoriteFragment.getFavoriteListView(fragment).getAdapter()).getFilter().filter(s.toString().trim());
        }
    }
}
