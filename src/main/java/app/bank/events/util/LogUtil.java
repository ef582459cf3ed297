package app.bank.events.util;

import android.util.Log;

/**
 * Debug log of the bank page.
 */
public class LogUtil {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
