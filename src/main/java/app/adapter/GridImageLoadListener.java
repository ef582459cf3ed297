package app.adapter;

import android.net.Uri;
import android.view.View;

import d.c.a.d.d.b.b_2;
import d.c.a.h.b.j_2;
import d.c.a.h.d_2;

/**
 * Hides the grid cell spinner when its image load ends, whether it failed or succeeded.
 */
public class GridImageLoadListener implements d_2<Uri, b_2> {
    public final HomeAdapter.GridViewHolder holder;

    public GridImageLoadListener(HomeAdapter.GridViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, Uri model, j_2<b_2> target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false keeps the loader's default handling after a failure.
        return false;
    }

    @Override
    public boolean a(b_2 resource, Uri model, j_2<b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets the loader set the loaded image on the target.
        return false;
    }
}
