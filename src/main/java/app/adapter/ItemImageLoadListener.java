package app.adapter;

import android.net.Uri;
import android.view.View;

import d.c.a.d.d.b.b_2;
import d.c.a.h.b.j_2;
import d.c.a.h.d_2;

/**
 * Hides the row spinner once the offer image either fails or loads.
 */
public class ItemImageLoadListener implements d_2<Uri, b_2> {

    public final OffersAdapter adapter;
    public final OffersAdapter.ViewHolder holder;

    public ItemImageLoadListener(OffersAdapter adapter, OffersAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, Uri model, j_2<b_2> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves the loader to show the error drawable as usual.
        return false;
    }

    @Override
    public boolean a(b_2 resource, Uri model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets the loader put the image into the target itself.
        return false;
    }
}
