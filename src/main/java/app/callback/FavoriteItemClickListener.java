/*
 * Opens the detail screen for a tapped favourite, or tells the user why it cannot.
 */
package app.callback;

import android.content.Intent;

import com.drasafen.ItemDetailActivity;
import com.drasafen.R;
import com.drasafen.fragment.FavoriteFragment;

import app.adapter.ItemRowAdapter;
import app.model.Collection;
import app.util.ToastHelper;

public class FavoriteItemClickListener implements ItemRowAdapter.onFavouriteItemClick {

    public final FavoriteFragment fragment;

    public FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Items that are not ready are ignored with no feedback, and ready but inactive items show the
     * not-available toast. Only items that are both ready and active start ItemDetailActivity,
     * with the item's path under the "item_id" extra.
     */
    @Override
    public void onItemClick(Collection collection) {
        if (collection.isReady()) {
            if (collection.isActive()) {
                fragment.startActivity(new Intent(fragment.getHostActivity(), ItemDetailActivity.class).putExtra("item_id", collection.getPath()));
            } else {
                ToastHelper.showToastIfText(fragment.getHostActivity().getString(R.string.messgae_item_not_available_contact_manager));
            }
        }
    }
}
