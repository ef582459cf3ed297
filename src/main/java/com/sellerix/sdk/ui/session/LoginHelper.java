package com.sellerix.sdk.ui.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.sellerix.sdk.lib.User;

/**
 * Remembers the wallet token of each user who logged in, so the next payment can skip the OTP.
 */
public class LoginHelper {
    private static final String PREFS = "mbk_sdk_login";

    private static String key(User user) {
        return user.getCell() != null ? user.getCell() : String.valueOf(user.getEmail()).toLowerCase();
    }

    public static void saveUser(Context context, User user, String token) {
        if (user == null || token == null) return;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(key(user), token).apply();
    }

    /**
     * The saved token of the user, or null when the user never logged in here.
     */
    public static String getUserToken(Context context, User user) {
        if (user == null) return null;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key(user), null);
    }
}
