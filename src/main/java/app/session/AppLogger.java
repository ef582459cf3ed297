/*
 * Writes log messages at debug, error, info and verbose level, and errors with an exception, under
 * the tag "Tablio". Every method checks AppConfig.debugEnabled and Log.isLoggable for its level,
 * then passes the text through formatMessage, which adds the thread and calling site.
 */
package app.session;

import android.util.Log;

public final class AppLogger {

    public static String formatMessage(String message) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // index 4 is the code that called one of the public log methods
        StackTraceElement caller = stackTrace[4];

        return "[ " + Thread.currentThread().getName() + ": " + caller.getFileName() + ": " +
                caller.getLineNumber() + ": " + caller.getMethodName() + "() ] _____ " + message;
    }

    /**
     * Log.isLoggable compares against the tag's configured level, which defaults to INFO, so debug
     * and verbose lines stay silent unless that level is lowered.
     */
    public static void logDebug(String message) {
        if (AppConfig.debugEnabled && Log.isLoggable("Tablio", Log.DEBUG))
            Log.d("Tablio", formatMessage(message));
    }

    public static void logError(String message) {
        if (AppConfig.debugEnabled && Log.isLoggable("Tablio", Log.ERROR)) {
            Log.e("Tablio", formatMessage(message));
        }
    }

    public static void logInfo(String message) {
        if (AppConfig.debugEnabled && Log.isLoggable("Tablio", Log.INFO)) {
            Log.i("Tablio", formatMessage(message));
        }
    }

    public static void logVerbose(String message) {
        if (AppConfig.debugEnabled && Log.isLoggable("Tablio", Log.VERBOSE)) {
            Log.v("Tablio", formatMessage(message));
        }
    }

    public static void logErrorWithException(String message, Exception e) {
        if (AppConfig.debugEnabled && Log.isLoggable("Tablio", Log.ERROR)) {
            Log.e("Tablio", formatMessage(new StringBuilder().append(message).toString()), e);
        }
    }

}
