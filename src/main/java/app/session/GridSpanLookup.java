/*
 * Answers SpanLookup questions by delegating to a GridLayoutManager's span count and
 * SpanSizeLookup.
 */
package app.session;

import android.support.v7.widget.GridLayoutManager;

public final class GridSpanLookup implements GridSpacingDecoration.SpanLookup {

    public final GridLayoutManager layoutManager;

    public GridSpanLookup(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanCount() {
        return layoutManager.getSpanCount();
    }

    @Override
    public int getSpanSize(int position) {
        final GridLayoutManager.SpanSizeLookup spanSizeLookup =
                layoutManager.getSpanSizeLookup();
        return spanSizeLookup.getSpanSize(position);
    }

    /**
     * Passes the current span count on every call, so a change to the manager's span count is
     * reflected in the next lookup.
     */
    @Override
    public int getSpanIndex(int position) {
        final GridLayoutManager.SpanSizeLookup spanSizeLookup =
                layoutManager.getSpanSizeLookup();
        return spanSizeLookup.getSpanIndex(position, getSpanCount());
    }
}
