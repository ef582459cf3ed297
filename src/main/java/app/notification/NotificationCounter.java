package app.notification;

import android.content.Context;

/**
 * The count of app notifications not yet seen (the launcher badge), kept in preferences.
 */
public class NotificationCounter {

    private static final String FILE_NAME = "NotificationCounter";
    private static final String KEY_COUNT = "count";

    public static void reset(Context context) {
        update(context, 0);
    }

    public static void update(Context context, int count) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_COUNT, count).apply();
    }
}
