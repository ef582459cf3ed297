package com.drasafen.stickyscrollview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.drasafen.R;

import app.ui.attrs.ScreenSize;
import app.ui.attrs.StyledAttributes;
import app.ui.scroll.StickyLayoutListener;
import app.ui.scroll.callbacks.StickyScrollCallbacks;
import app.ui.scroll.markers.StickyScrollMarker;
import app.ui.scroll.state.StickyScrollState;

/**
 * Scroll view that keeps the header view named by its stickyHeader attribute pinned to the top once
 * it scrolls out of sight, and the footer named by stickyFooter pinned to the bottom until its own
 * place comes into sight. StickyScrollState decides; this view moves the two views.
 */
public class StickyScrollView extends ScrollView implements StickyScrollCallbacks, StickyScrollMarker {
    public final StickyScrollState stickyScrollState;
    public View headerView, footerView;

    public StickyScrollView(Context context) {
        this(context, null);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        stickyScrollState = new StickyScrollState(this, new ScreenSize(context),
                new StyledAttributes(context, attrs, R.styleable.StickyScrollView));
        getViewTreeObserver().addOnGlobalLayoutListener(new StickyLayoutListener(this));
    }

    public static StickyScrollState getStickyScrollState(StickyScrollView view) {
        return view.stickyScrollState;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        stickyScrollState.onScrollTo(t);
    }

    /** Top of the view in the scrolled content's coordinates. */
    private int topInContent(View view) {
        int top = 0;
        for (View v = view; v != null && v != this; v = (View) v.getParent()) {
            top += v.getTop();
        }
        return top;
    }

    // Header: found by id, its top is where pinning starts.
    @Override
    public void onScrollTo(int headerId) {
        headerView = findViewById(headerId);
        if (headerView != null) {
            stickyScrollState.onOffsetChanged(topInContent(headerView));
        }
    }

    @Override
    public void onStickyShow(int translation) {
        if (headerView != null) {
            headerView.setTranslationY(translation);
            headerView.bringToFront();
        }
    }

    @Override
    public void onExpand() {
        if (headerView != null) {
            headerView.setTranslationY(0);
        }
    }

    // Footer: found by id, held at the bottom of the visible area until its own place shows.
    @Override
    public void onStickyHide(int footerId) {
        footerView = findViewById(footerId);
        if (footerView != null) {
            int footerTop = topInContent(footerView);
            stickyScrollState.contentHeight = footerTop;
            stickyScrollState.viewHeight = footerView.getHeight();
            stickyScrollState.stickyTop = getHeight() - footerView.getHeight() - footerTop;
            stickyScrollState.onStickyShow(getScrollY());
        }
    }

    @Override
    public void onOffsetChanged(int translation) {
        if (footerView != null) {
            footerView.setTranslationY(translation);
        }
    }

    @Override
    public void height() {
        if (footerView != null) {
            footerView.setTranslationY(0);
        }
    }
}
