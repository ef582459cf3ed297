/*
 * Static helpers for the video player: time labels, colour checks, and reading colours or
 * drawables from the current theme.
 */
package app.ui.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PlayerUtils {
    /**
     * Minutes are not capped at 59, and seconds are what remains after whole minutes. Example:
     * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05", or "-02:05" when remaining
     * is true. 3725000 ms gives "62:05".
     */
    public static String formatTime(long ms, boolean remaining) {
        return String.format(Locale.getDefault(), "%s%02d:%02d", new Object[]{remaining?"-":"", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(ms)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(ms) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(ms)))});
    }

    public static Drawable getThemeDrawable(Context context, int attr) {
        return getThemeDrawable(context, attr, (Drawable)null);
    }

    public static boolean isDarkColor(int color) {
        // Pure red scores 1 - 0.299 = 0.701 and counts as dark. White scores 0 and black scores 1.
        double darkness = 1.0D - (0.299D * (double)Color.red(color) + 0.587D * (double)Color.green(color) + 0.114D * (double)Color.blue(color)) / 255.0D;
        return darkness >= 0.5D;
    }

    public static int withAlpha(int color, float ratio) {
        // Scales only the existing alpha: 255 with ratio 0.5 becomes round(127.5) = 128.
        return Color.argb(Math.round((float)Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int getThemeColor(Context context, int attr) {
        return getThemeColor(context, attr, 0);
    }

    public static int getThemeColor(Context context, int attr, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        int color;
        try {
            color = a.getColor(0, defaultValue);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading fails.
            a.recycle();
        }

        return color;
    }

    public static Drawable getThemeDrawable(Context context, int attr, Drawable defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});

        Drawable result;
        try {
            Drawable dr = a.getDrawable(0);
            // defaultValue is used only when the theme gives no drawable. With a null default, the
            // result may be null.
            if(dr == null && defaultValue != null) {
                dr = defaultValue;
            }

            result = dr;
        } finally {
            a.recycle();
        }

        return result;
    }
}
