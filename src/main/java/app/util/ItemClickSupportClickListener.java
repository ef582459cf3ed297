/*
 * Turns a click on a RecyclerView child into an onItemClick call carrying the item's adapter
 * position.
 */
package app.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupportClickListener implements View.OnClickListener{
    public final RecyclerItemClickSupport owner;

    public ItemClickSupportClickListener(RecyclerItemClickSupport owner) {this.owner = owner;}

    @Override
    public void onClick(View v) {
        if (RecyclerItemClickSupport.getOnItemClickListener(owner) != null) {
            // The holder is found from the clicked child. getAdapterPosition can be
            // RecyclerView.NO_POSITION (-1) while an update is pending.
            RecyclerView.ViewHolder holder = RecyclerItemClickSupport.getRecyclerView(owner).getChildViewHolder(v);
            RecyclerItemClickSupport.getOnItemClickListener(owner).onItemClick(RecyclerItemClickSupport
                    .getRecyclerView(owner), holder.getAdapterPosition(), v);
        }
    }
}
