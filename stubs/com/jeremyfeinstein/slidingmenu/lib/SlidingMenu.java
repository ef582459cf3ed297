// Stand-in for jfeinstein's SlidingMenu (not served by a registry). A small working menu: the
// "behind" view (the menu) lies over the "above" view (the screen's content) and is shown or hidden
// by showMenu/showContent/toggle; the opened/closed listeners fire on each change. No drag gestures
// or slide animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout above;
    private final FrameLayout behind;
    private OnOpenedListener openedListener;
    private OnClosedListener closedListener;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        behind = new FrameLayout(context);
        behind.setVisibility(View.GONE);
        behind.setClickable(true);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return behind.getVisibility() == View.VISIBLE;
    }

    public void showMenu() {
        if (isMenuShowing()) {
            return;
        }
        behind.setVisibility(View.VISIBLE);
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void showContent() {
        if (!isMenuShowing()) {
            return;
        }
        behind.setVisibility(View.GONE);
        if (closedListener != null) {
            closedListener.onClosed();
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    /** The part of the content left uncovered at the right edge while the menu is showing. */
    public void setBehindOffsetRes(int resId) {
        LayoutParams lp = (LayoutParams) behind.getLayoutParams();
        lp.rightMargin = (int) getContext().getResources().getDimension(resId);
        behind.setLayoutParams(lp);
    }

    /** No shadow is drawn. */
    public void setShadowWidthRes(int resId) {
    }

    /** No shadow is drawn. */
    public void setShadowDrawable(int resId) {
    }

    /** No fade is drawn. */
    public void setFadeDegree(float degree) {
    }

    /** There are no drag gestures to configure. */
    public void setTouchModeAbove(int mode) {
    }
}
