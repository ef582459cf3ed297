/*
 * Runs on the handler's thread once FontLoader finishes, applying the shared typeface, possibly
 * null, to the requesting icon view.
 */
package com.sellerix.sdk.ui.util.views;

public class TypefaceApplier implements Runnable {

    public final FontLoader fontLoader;

    public TypefaceApplier(FontLoader fontLoader) {
        this.fontLoader = fontLoader;
    }

    @Override
    public void run() {
        fontLoader.iconsView.setTypeface(MBKIconsView.getSharedTypeface());
    }
}
