package app.ui.attrs;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.ui.attrs.api.ScreenSizeSource;

/**
 * Gives the display size in pixels from the current resource metrics.
 */
public class ScreenSize implements ScreenSizeSource {
    public final Context context;

    public ScreenSize(Context context) {
        this.context = context;
    }

    @Override
    public int height() {
        return size().y;
    }

    public Point size() {
        Point size = new Point();
        // These metrics can leave out system bars, so the height can be smaller than the physical
        // screen.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        size.x = metrics.widthPixels;
        size.y = metrics.heightPixels;
        return size;
    }
}
