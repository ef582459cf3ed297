/*
 * Supplies three arrays of integer start-end pairs, one each for sections, headers and footers,
 * using the nested immutable Range holder.
 */
package app.addon;

public interface RangeSource {
    Range[] getSectionRanges();

    Range[] getHeaderRanges();

    Range[] getFooterRanges();

    class Range {
        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

}
