package app.adapter;

import android.net.Uri;
import android.view.View;

import d.c.a.d.d.b.b_2;
import d.c.a.h.d_2;
import d.c.a.h.b.j_2;

public class HolderImageListener implements d_2<Uri, b_2> {
    public final MenuItemAdapter owner;
    public final MenuItemAdapter.Holder holder;


    public HolderImageListener(MenuItemAdapter owner, MenuItemAdapter.Holder holder) {

        this.owner = owner;
        this.holder = holder;
    }

    /**
     * On failure the image loses its click listener, so an image that did not load cannot be
     * tapped.
     */
    @Override
    public boolean a(Exception e, Uri uri, j_2<b_2> target, boolean isFirstResource) {
        holder.getItemImage().setOnClickListener(null);
        holder.getProgressBar().setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(b_2 drawable, Uri uri, j_2<b_2> target,
                     boolean isFromMemoryCache, boolean isFirstResource) {
        // The progress bar is hidden on success as well as on failure. Both callbacks return
        // false.
        holder.getProgressBar().setVisibility(View.GONE);
        return false;
    }
}
