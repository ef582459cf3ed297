/*
 * Picks the SpanLookup used by GridSpacingDecoration: the grid-backed one for a GridLayoutManager,
 * or the single-column one.
 */
package app.session;

import android.support.v7.widget.GridLayoutManager;

public class SpanLookupFactory {

    public static GridSpacingDecoration.SpanLookup createSingleSpanLookup() {
        return new SingleSpanLookup();
    }

    public static GridSpacingDecoration.SpanLookup createGridSpanLookup(GridLayoutManager layoutManager) {
        return new GridSpanLookup(layoutManager);
    }

}
