package diff;

/**
 * One difference between two lists: rows removed from the old list (remove range, old positions),
 * rows inserted from the new list (insert range, new positions), or both for a change.
 */
public class ListChange {
    public enum TYPE { INSERT, DELETE, CHANGE }

    /** Start position and number of rows. */
    public static class Range {
        private final int start;
        private final int count;

        public Range(int start, int count) {
            this.start = start;
            this.count = count;
        }

        public int getStart() {
            return start;
        }

        public int getCount() {
            return count;
        }
    }

    private final TYPE type;
    private final Range removeRange;
    private final Range insertRange;

    public ListChange(TYPE type, Range removeRange, Range insertRange) {
        this.type = type;
        this.removeRange = removeRange;
        this.insertRange = insertRange;
    }

    public TYPE getType() {
        return type;
    }

    public Range getRemoveRange() {
        return removeRange;
    }

    public Range getInsertRange() {
        return insertRange;
    }
}
