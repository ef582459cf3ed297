package app.addon;

/**
 * Maps the two sort directions to a boolean flag, with true meaning ascending.
 */
public enum SortOrder {
    ASCENDING(true),
    DESCENDING(false);
    public final boolean value;

    public boolean getValue() {
        return this.value;
    }
    private SortOrder(boolean val) {
        this.value = val;
    }
}
