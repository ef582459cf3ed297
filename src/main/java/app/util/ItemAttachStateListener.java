/*
 * Puts the shared item click and long-click listeners from a RecyclerItemClickSupport on each
 * RecyclerView child as it attaches to the window.
 */
package app.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemAttachStateListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerItemClickSupport owner;

    public ItemAttachStateListener(RecyclerItemClickSupport owner) {this.owner = owner;}

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Checked at attach time, so a listener set later reaches only children attached
        // afterwards. Detach leaves the view's listeners in place.
        if (RecyclerItemClickSupport.getOnItemClickListener(owner) != null) {
            view.setOnClickListener(RecyclerItemClickSupport.getClickListener(owner));
        }
        if (RecyclerItemClickSupport.getOnItemLongClickListener(owner) != null) {
            view.setOnLongClickListener(RecyclerItemClickSupport.getLongClickListener(owner));
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }
}
