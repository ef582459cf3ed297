/*
 * Supplies RecyclerView item offsets for grid cells of HomeAdapter view type 3; every other item
 * and adapter gets zero offsets. Horizontal offsets depend on the cell's column position, and
 * vertical offsets are half of verticalSpacing, except at the top of the first row and the bottom
 * of the last row. Column data comes from a SpanLookup that SpanLookupFactory builds, either from
 * a GridLayoutManager or as a single column.
 */
package app.session;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.adapter.HomeAdapter;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int innerSpacing;
    public final int edgeSpacing;
    public final int outerSpacing;
    public final int verticalSpacing;

    public GridSpacingDecoration(int innerSpacing, int edgeSpacing, int outerSpacing, int verticalSpacing) {
        this.innerSpacing = innerSpacing;
        this.edgeSpacing = edgeSpacing;
        this.outerSpacing = outerSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * With spacing 12 and span 3, this gives inner 6, edge 2*12/3 = 8, outer 12-8 = 4 and vertical
     * (int)(8*2.5) = 20, so each half vertical offset is 10. With span 1, edge and vertical become
     * 0.
     */
    public static GridSpacingDecoration create(int spacing, int span) {
        int innerSpacing = (int) (spacing * .5f);
        int edgeSpacing = (span - 1) * spacing / span;
        int outerSpacing = spacing - edgeSpacing;
        int verticalSpacing = (int) (edgeSpacing * 2.5D);
        return new GridSpacingDecoration(innerSpacing, edgeSpacing, outerSpacing, verticalSpacing);
    }

    public static boolean isSingleSpan(SpanLookup layout, int position) {
        return isRowStart(layout, position) && isRowEnd(layout, position);
    }

    public static boolean isBeforeRowEnd(SpanLookup layout, int position) {
        // True when the next position ends a row, meaning this cell sits in the second-to-last
        // column.
        return !isRowEnd(layout, position) && isRowEnd(layout, position + 1);
    }

    public static boolean isAfterRowStart(SpanLookup layout, int position) {
        return !isRowStart(layout, position) && isRowStart(layout, position - 1);
    }

    public static boolean isRowEnd(SpanLookup layout, int position) {
        // For example, with 3 columns, a cell at span index 2 with span size 1 gives 2+1 = 3 and
        // ends its row.
        return layout.getSpanIndex(position) + layout.getSpanSize(position) == layout.getSpanCount();
    }

    /**
     * A zero top offset is given to items up to the first one that reaches the last column, which
     * is normally the first row.
     */
    public static int topOffset(SpanLookup layout, int verticalSpacing, int position, int count, int itemCount) {
        if (isInFirstRow(layout, position, count, itemCount)) {
            return 0;
        } else {
            return (int) (verticalSpacing * .5f);
        }
    }

    public static int bottomOffset(SpanLookup layout, int verticalSpacing, int position, int itemCount) {
        if (isInLastRow(layout, position, itemCount)) {
            return 0;
        } else {
            return (int) (verticalSpacing * .5f);
        }
    }

    /**
     * The walk stops at the last item with span index 0. With itemCount 0, first stays 0, so every
     * position counts as last row.
     */
    public static boolean isInLastRow(SpanLookup layout, int position, int itemCount) {
        int first = 0;
        // Walk back from the end until the item that starts the last row
        for (int i = itemCount - 1; i >= 0; i--) {
            first = i;
            if (layout.getSpanIndex(i) == 0) {
                break;
            }
        }

        return position >= first;
    }

    /**
     * The first row ends at the first item whose last occupied column is count-1. If no item
     * reaches it, first becomes itemCount-1 and every item counts as first row.
     */
    public static boolean isInFirstRow(SpanLookup layout, int position, int count, int itemCount) {
        int first = 0;

        // Find the first item that ends at the last span; falls back to the last item
        for (int i = 0; i < itemCount; i++) {
            first = i;
            if (layout.getSpanIndex(i) + layout.getSpanSize(i) - 1 == count - 1) {
                break;
            }
        }

        return position <= first;
    }

    public static boolean isRowStart(SpanLookup layout, int position) {
        return layout.getSpanIndex(position) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if ( parent.getAdapter() instanceof HomeAdapter ) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // The adapter position is used only to look up the view type. The span math below uses
            // the layout position.
            int index = params.getViewAdapterPosition();
            HomeAdapter adapter = (HomeAdapter) parent.getAdapter();

            int viewType = adapter.getItemViewType(index);

            if ( viewType == 3 ) {

                RecyclerView.LayoutParams gridParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                final int position = gridParams.getViewLayoutPosition();
                final int itemCount = parent.getAdapter().getItemCount();
                SpanLookup spanLookup = getSpanLookup(view, parent);
                setHorizontalOffsets(spanLookup, position, outRect);
                setVerticalOffsets(outRect, position, itemCount, spanLookup.getSpanCount(), spanLookup);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    public SpanLookup getSpanLookup(View view, RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            return SpanLookupFactory.createGridSpanLookup((GridLayoutManager) lm);
        } else {
            return SpanLookupFactory.createSingleSpanLookup();
        }
    }

    public final void setVerticalOffsets(Rect outRect, int position, int itemCount, int count, SpanLookup layout) {
        outRect.top = topOffset(layout, verticalSpacing, position, count, itemCount);
        outRect.bottom = bottomOffset(layout, verticalSpacing, position, itemCount);
    }

    /**
     * With spacing 12 and 3 columns, the offsets are 0/8, 4/4 and 8/0. Each gap is 8+4 = 12, and
     * each cell gives up 8 px. With 4 columns, edge is 9, outer 3 and inner 6, so the offsets are
     * 0/9, 3/6, 6/3 and 9/0, and every gap is again 12.
     */
    public final void setHorizontalOffsets(SpanLookup layout, int position, Rect outRect) {
        if (isSingleSpan(layout, position)) {
            outRect.left = 0;
            outRect.right = 0;
        }
        else if (isRowStart(layout, position)) {
            outRect.left = 0;
            outRect.right = edgeSpacing;
        } else if (isRowEnd(layout, position)) {
            outRect.left = edgeSpacing;
            outRect.right = 0;
        } else {
            if (isAfterRowStart(layout, position)) {
                outRect.left = outerSpacing;
            } else {
                outRect.left = innerSpacing;
            }
            if (isBeforeRowEnd(layout, position)) {
                outRect.right = outerSpacing;
            } else {
                outRect.right = innerSpacing;
            }
        }
    }


    public interface SpanLookup {
        int getSpanCount();

        int getSpanSize(int position);

        int getSpanIndex(int position);
    }

}
