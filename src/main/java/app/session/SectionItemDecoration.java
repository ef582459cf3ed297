/*
 * Sets spacing around RecyclerView items only when the adapter is a HomeAdapter. View type 3 items
 * get left and right insets shared out across the columns, bottom spacing, and top spacing when
 * their grid index is below the column count. View type 1 items other than the first get top
 * spacing, and any other item or adapter gets no offset. It casts both the layout params and the
 * layout manager to the GridLayoutManager types, so it expects a grid layout.
 */
package app.session;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.adapter.HomeAdapter;

public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    public final int  spacing;

    public SectionItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof HomeAdapter) {
            int position = ((GridLayoutManager.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
            int viewType = ((HomeAdapter) parent.getAdapter()).getItemViewType(position);

            if (viewType == 3) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) child.getLayoutParams();

                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                int itemPosition = parent.getChildAdapterPosition(child);
                float spanSize = manager.getSpanSizeLookup().getSpanSize(itemPosition);
                float columns = manager.getSpanCount() / spanSize;
                float span = layoutParams.getSpanIndex() / spanSize;

                // With span count 2, span size 1 and spacing 16, the item at span index 0 gets
                // left 16 and right 8, and the one at span index 1 gets left 8 and right 16, so
                // the outer edges and the middle gap each come to 16.
                float l = spacing * ((columns - span) / columns);
                float r = spacing * ((span + 1) / columns);

                // Top spacing goes only to items whose grid index is below the column count
                // HomeAdapter reports for that position; all view type 3 items get bottom spacing.
                if (((HomeAdapter) parent.getAdapter()).getGridIndex(itemPosition) < ((HomeAdapter) parent.getAdapter()).getColumnCount(itemPosition))
                    outRect.top = spacing;
                outRect.bottom = spacing;
                outRect.left = (int) l;
                outRect.right = (int) r;

            } else if (viewType == 1 && position != 0) {
                outRect.top = spacing;
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
