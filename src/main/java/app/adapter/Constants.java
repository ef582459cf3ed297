package app.adapter;

/**
 * Shared values of the menu adapters.
 */
public class Constants {
    /**
     * Tap window on an adapter's shared last-tap time: a second tap within it is dropped (the same
     * 400 ms the menu row's add button uses).
     */
    public static final long MILLISECONDS = 400;
}
