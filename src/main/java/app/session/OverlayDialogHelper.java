package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.HelpOverlayDialog;

/**
 * Shows each help overlay once: the keys already shown are kept in the "Overlay" preferences file
 * (which AppPrefs.clearOverlay empties), and the overlay on screen can be closed from outside.
 */
public class OverlayDialogHelper {

    private static HelpOverlayDialog overlay;

    public static void showOverlayOnce(String key, Context context) {
        SharedPreferences shown = context.getSharedPreferences("Overlay", 0);
        if (shown.getBoolean(key, false)) {
            return;
        }
        shown.edit().putBoolean(key, true).apply();
        dismissOverlay();
        overlay = new HelpOverlayDialog(context, key);
        overlay.show();
    }

    public static void dismissOverlay() {
        if (overlay != null && overlay.isShowing()) {
            overlay.dismiss();
        }
        overlay = null;
    }
}
