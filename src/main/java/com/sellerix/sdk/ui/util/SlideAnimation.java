package com.sellerix.sdk.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows (type 1) or shrinks (type 2) the parent's height from one value to another. At the end
 * the parent wraps its content again; after a shrink the child is hidden, or taken out of the
 * parent when the animation is collapsing.
 */
public class SlideAnimation extends Animation {
    private final View parent;
    private final View child;
    private final int fromHeight;
    private final int toHeight;
    private final int type;
    private boolean collapsing;

    public SlideAnimation(View parent, View child, int fromHeight, int toHeight, int type) {
        this.parent = parent;
        this.child = child;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        this.type = type;
        setDuration(300);
    }

    public void setCollapsing(boolean collapsing) {
        this.collapsing = collapsing;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        if (params == null) return;
        if (interpolatedTime < 1f) {
            params.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (type == 2) {
                if (collapsing && child.getParent() == parent) ((ViewGroup) parent).removeView(child);
                else child.setVisibility(View.GONE);
            }
        }
        parent.requestLayout();
    }
}
