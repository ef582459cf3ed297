/*
 * Custom view that draws a stroked arc spanning sweepAngle degrees, ending at twelve o'clock, with
 * a text string centred over it. Paints and arc bounds are built lazily on the first draw from the
 * colour, stroke width and text size fields, so those fields and the view's size should be settled
 * before the view first draws. totalSeconds is only stored and returned; drawing does not read it.
 */
package com.sellerix.sdk.ui.util.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.sellerix.sdk.lib.utils.Utils;

public class CircularTimerView extends View {

    public Paint arcPaint, textPaint;
    public RectF arcBounds;
    public int arcColor;
    public int strokeWidth;

    public int textColor;
    public int textSize;
    public String text;

    public float sweepAngle;

    public boolean detached;

    public int totalSeconds;

    public CircularTimerView(Context context) {
        super(context);

        arcColor = Color.BLACK;
        strokeWidth = 2;
        textColor = Color.BLACK;
        textSize = 14;
        text = "";
    }

    private void initPaints() {
        // Once both objects exist they are reused on every later draw, so setter changes made
        // after the first draw do not reach the paints or bounds.
        if(arcPaint != null && arcBounds != null) return;

        arcBounds = new RectF();
        // Insetting by the stroke width keeps the stroke inside the view; e.g. a 100x100 view with
        // width 2 gets bounds 2,2 to 98,98.
        arcBounds.left = strokeWidth;
        arcBounds.top = strokeWidth;
        arcBounds.right = getWidth() - strokeWidth;
        arcBounds.bottom = getHeight() - strokeWidth;

        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        // textSize is held in sp and converted to pixels here.
        textPaint.setTextSize(Utils.spToPx(textSize, getContext()));
    }

    public int getTotalSeconds() {
        return totalSeconds;
    }

    public void setArchWidth(int width) {
        strokeWidth = width;
    }

  

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        initPaints();

        // Arc
        canvas.save();
        // Rotating by -90 degrees about the centre moves angle 0 from three o'clock to twelve
        // o'clock.
        canvas.rotate(-90, arcBounds.centerX(), arcBounds.centerY());
        // Starting at 360 - sweepAngle makes the arc end at twelve o'clock; e.g. sweepAngle 90
        // draws 270 to 360, which after rotation runs from nine to twelve o'clock.
        canvas.drawArc(arcBounds, 360 - sweepAngle, sweepAngle, false, arcPaint);
        canvas.restore();

        // Text
        float textLength = textPaint.measureText(text);
        float xPos = arcBounds.centerX() - textLength / 2.0f;
        // Adding the descent to the centre y lowers the baseline so the glyphs sit roughly centred
        // vertically.
        float yPos = arcBounds.centerY() + textPaint.descent();
        canvas.drawText(text, xPos, yPos, textPaint);
    }

    public void setArcColor(int color) {
        this.arcColor = color;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTotalSeconds(int seconds) {
        this.totalSeconds = seconds;
    }
}
