/*
 * Runnable, started on a background thread by MBKIconsView, that copies a raw font resource into a
 * temporary file in the cache directory, builds a Typeface from that file and deletes the file.
 * The result becomes the typeface shared by all MBKIconsView instances, then a TypefaceApplier is
 * posted on the given handler to apply it to the requesting view on that handler's thread. If
 * loading fails the shared typeface is set to null and the applier is still posted.
 */
package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FontLoader implements Runnable {

    public final MBKIconsView iconsView;
    public final int fontResId;
    public final Context context;
    public final Handler handler;
    public final long startTime;

    public FontLoader(MBKIconsView iconsView, int fontResId, Context context, Handler handler, long startTime) {
        this.iconsView = iconsView;
        this.fontResId = fontResId;
        this.context = context;
        this.handler = handler;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        try {
            inputStream = this.iconsView.getResources().openRawResource(this.fontResId);

        } catch (Resources.NotFoundException e) {
            Log.e("MBKIconsFace", "Could not find font in resources!");
        }

        Typeface tf = null;

        // The millisecond timestamp gives each load its own file name unless two loads start in
        // the same millisecond.
        String outPath = this.context.getCacheDir() + "/tmp" + System.currentTimeMillis() + ".ttf";

        try {
            // The buffer is sized from available(), and the loop keeps writing chunks until read
            // returns no more bytes.
            byte[] buffer = new byte[inputStream.available()];
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(outPath));

            int readByte = 0;
            while ((readByte = inputStream.read(buffer)) > 0) {
                bos.write(buffer, 0, readByte);
            }

            bos.close();

            tf = Typeface.createFromFile(outPath);

            new File(outPath).delete();
        } catch (Exception e) {
            Log.e("MBKIconsFace", "Error reading in font!");
        }

        // Set before posting so the applier reads the new value.
        MBKIconsView.setSharedTypeface(tf);

        handler.post(new TypefaceApplier(this));

        Log.d("MBKIconsFace", "Successfully loaded font in  " + (SystemClock.uptimeMillis() - startTime) + " milis");
    }
}
