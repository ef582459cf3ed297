/*
 * A SpanLookup for a one-column layout, where every item fills the whole row.
 */
package app.session;

public final class SingleSpanLookup implements GridSpacingDecoration.SpanLookup {

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }

    @Override
    public int getSpanIndex(int position) {
        return 0;
    }
}
