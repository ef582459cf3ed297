package app.bank.events;

import android.content.Context;

/**
 * Writes one int into the named shared preferences.
 */
public class SharedPrefsWriter {
    public static void writeInt(Context context, String prefsName, String key, int value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
