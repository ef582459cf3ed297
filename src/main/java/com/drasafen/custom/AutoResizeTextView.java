package com.drasafen.custom;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.util.AutoResizeSizeTester;

/**
 * A TextView that shrinks its text size (down to a minimum) until the text fits its bounds; the
 * SizeTester measures each candidate size.
 */
public class AutoResizeTextView extends TextView {

    public interface SizeTester {
        /** -1 when the text fits at suggestedSize, 1 when it is too big. */
        int onTestSize(int suggestedSize, RectF availableSpace);
    }

    private final RectF textRect = new RectF();
    private final RectF availableSpace = new RectF();
    private final SizeTester sizeTester = new AutoResizeSizeTester(this);
    private TextPaint paint;
    private float maxTextSize;
    private float minTextSize;
    private float spacingMult = 1.0f;
    private float spacingAdd = 0.0f;
    private int widthLimit;
    private int maxLines;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLines == 0) {
            maxLines = -1;
        }
        paint = new TextPaint(getPaint());
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
    }

    public static TextPaint getTextPaint(AutoResizeTextView view) {
        return view.paint;
    }

    public static RectF getTextRect(AutoResizeTextView view) {
        return view.textRect;
    }

    public static int getWidthLimit(AutoResizeTextView view) {
        return view.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView view) {
        return view.spacingMult;
    }

    public static float getSpacingAdd(AutoResizeTextView view) {
        return view.spacingAdd;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        adjustTextSize();
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        maxLines = singleLine ? 1 : -1;
        adjustTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        spacingMult = mult;
        spacingAdd = add;
    }

    @Override
    public void setTextSize(float size) {
        maxTextSize = size;
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            adjustTextSize();
        }
    }

    private void adjustTextSize() {
        if (paint == null) {
            return;
        }
        int heightLimit = getMeasuredHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        widthLimit = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        availableSpace.right = widthLimit;
        availableSpace.bottom = heightLimit;
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, largestFittingSize((int) minTextSize, (int) maxTextSize));
    }

    /** Binary search for the largest size the tester accepts. */
    private int largestFittingSize(int low, int high) {
        int best = low;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (sizeTester.onTestSize(mid, availableSpace) < 0) {
                best = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return best;
    }
}
