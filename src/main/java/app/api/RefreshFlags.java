package app.api;

/**
 * Raised after feedback is sent, so the screens behind reload their data.
 */
public class RefreshFlags {
    public static boolean reloadRequired;
}
