/*
 * Turns a long click on a RecyclerView child into an onItemLongClick call with the item's adapter
 * position.
 */
package app.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemLongClickSupportListener implements View.OnLongClickListener{
    public final RecyclerItemClickSupport owner;

    public ItemLongClickSupportListener(RecyclerItemClickSupport owner) {this.owner = owner;}

    @Override
    public boolean onLongClick(View v) {
        if (RecyclerItemClickSupport.getOnItemLongClickListener(owner) != null) {
            RecyclerView.ViewHolder holder = RecyclerItemClickSupport.getRecyclerView(owner).getChildViewHolder(v);
            // The item listener's result tells Android whether the long click was consumed. False,
            // which is also returned when no listener is found, lets a normal click follow.
            return RecyclerItemClickSupport.getOnItemLongClickListener(owner).onItemLongClick(RecyclerItemClickSupport
                    .getRecyclerView(owner), holder.getAdapterPosition(), v);
        }
        return false;
    }
}
