package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasafen.utils.SmartApplication;

/**
 * Static access to the app's own settings file (city, landmark, QR-code order, branch form
 * settings...). Values are written with commit, so they are stored when the call returns.
 */
public class SharedPrefs {

    private static final String FILE_NAME = "SharedPrefs";

    private static SharedPreferences prefs() {
        return SmartApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }
}
