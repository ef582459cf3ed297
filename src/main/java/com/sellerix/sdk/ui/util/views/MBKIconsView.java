/*
 * TextView for icon glyphs that uses one Typeface shared by all instances. If that typeface is
 * already loaded it is applied at construction; otherwise each new view starts its own FontLoader
 * thread, which fills the shared typeface and posts a TypefaceApplier back through a Handler made
 * on the constructing thread.
 */
package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sellerix.sdk.R;

public class MBKIconsView extends TextView {

    public static Typeface sharedTypeface;

    public MBKIconsView(Context context) {
        super(context);

        applyFont(context);
    }

    public MBKIconsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyFont(context);
    }

    public static Typeface getSharedTypeface() {
        return sharedTypeface;
    }

    public static Typeface setSharedTypeface(Typeface typeface) {
        return sharedTypeface = typeface;
    }

    private void loadFontFromResource(final int fontId, Context context) {
        // new Handler() binds to the current thread's Looper, so views must be built on a Looper
        // thread, normally the UI thread.
        final Handler handler = new Handler();

        final Context ctx = context;
        final long t = SystemClock.uptimeMillis();

        new Thread(new FontLoader(this, fontId, ctx, handler, t)).start();
    }

    private void applyFont(Context context) {
        if(getSharedTypeface() != null) {
            setTypeface(getSharedTypeface());
        } else {
            loadFontFromResource(R.raw.mobikwik_sdk_image_font, context);
        }
    }
}
