package app.adapter;

import android.net.Uri;
import android.view.View;

/**
 * Hides the adapter's progress bar when an image load ends.
 */
public class ImageLoadListener implements d.c.a.h.d_2<Uri, d.c.a.d.d.b.b_2>
{
    public final ItemListAdapter owner;

    public ImageLoadListener(ItemListAdapter adapter)
    {
        this.owner = adapter;
    }

    @Override
    public boolean a(d.c.a.d.d.b.b_2 resource, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFromMemoryCache, boolean isFirstResource)
    {
        ItemListAdapter.getProgressBar(this.owner).setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean a(Exception e, Uri model, d.c.a.h.b.j_2<d.c.a.d.d.b.b_2> target, boolean isFirstResource)
    {
        // On failure the image click listener is removed so a placeholder cannot be tapped.
        ItemListAdapter.getItemImage(this.owner).setOnClickListener(null);
        ItemListAdapter.getProgressBar(this.owner).setVisibility(View.GONE);
        return false;
    }
}
