/*
 * Measures an AutoResizeTextView's text at a trial font size and returns -1 when it fits the given
 * space and 1 when it is too big. It writes the trial size into the view's shared paint and the
 * measured bounds into the view's shared text rectangle, overwriting the previous trial.
 */
package app.util;

import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;

import com.drasafen.custom.AutoResizeTextView;

public class AutoResizeSizeTester implements AutoResizeTextView.SizeTester {
    public final AutoResizeTextView textView;

    public AutoResizeSizeTester(AutoResizeTextView textView) {
        this.textView = textView;
    }

    @Override
    public int onTestSize(int suggestedSize, RectF availableSpace) {
        AutoResizeTextView.getTextPaint(textView).setTextSize(suggestedSize);
        String text = textView.getText().toString();
        boolean singleLine = textView.getMaxLines() == 1;
        // One line is measured without wrapping. Otherwise wrapping needs a positive width limit,
        // and with neither the rectangle keeps its earlier bounds.
        if (singleLine) {
            AutoResizeTextView.getTextRect(textView).bottom = AutoResizeTextView.getTextPaint(textView).getFontSpacing();
            AutoResizeTextView.getTextRect(textView).right = AutoResizeTextView.getTextPaint(textView).measureText(text);
        } else if (AutoResizeTextView.getWidthLimit(textView) > 0) {
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(textView), AutoResizeTextView.getWidthLimit(textView), Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMult(textView), AutoResizeTextView.getSpacingAdd(textView), true);

            // Return early if we have more lines
            if (textView.getMaxLines() != -1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }
            AutoResizeTextView.getTextRect(textView).bottom = layout.getHeight();
            // The widest line, not the layout width, becomes the text width.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }
            AutoResizeTextView.getTextRect(textView).right = maxWidth;
        }

        // Moving the rectangle to the origin means only its size counts when it is tested against
        // availableSpace.
        AutoResizeTextView.getTextRect(textView).offsetTo(0, 0);
        if (availableSpace.contains(AutoResizeTextView.getTextRect(textView))) {
            // May be too small, don't worry we will find the best match
            return -1;
        }
        // else, too big
        return 1;
    }
}
