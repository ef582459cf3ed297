package app.api;

/**
 * Raised after feedback is sent, so the screens behind refresh and reload their data.
 */
public class RefreshFlags {
    public static boolean refreshRequired;
    public static boolean reloadRequired;
}
