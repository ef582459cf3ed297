/*
 * A TypefaceSpan that puts a given Typeface object onto the paint for both drawing and measuring,
 * so the spanned text is drawn and laid out in that exact font instead of one looked up by family
 * name.
 */
package com.drasafen.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    public final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    /**
     * Replaces the paint's whole typeface, so any style from its earlier typeface is not kept.
     */
    public static void applyTypeface(Paint paint, Typeface type) {
        paint.setTypeface(type);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyTypeface(tp, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
