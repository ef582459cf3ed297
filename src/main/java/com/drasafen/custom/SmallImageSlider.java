package com.drasafen.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.adapter.BannerPagerAdapter3;
import app.model.BannerItem;
import app.util.SliderAutoScrollTask;
import app.util.SliderTouchListener;

/**
 * Small banner pager on the home screen: next banner every 6 seconds, paused while the user drags.
 */
public class SmallImageSlider extends FrameLayout {
    public ViewPager viewPager;
    public Handler handler;
    public Runnable slideRunnable;
    // True while the user is dragging; the auto-scroll step then does nothing.
    public boolean isUserSwiping = false;

    public SmallImageSlider(Context context) {
        super(context);
        initViews();
    }

    public SmallImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SmallImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImages(ArrayList<BannerItem> images, BannerPagerAdapter3.OnBannerClick listener) {
        viewPager.setAdapter(new BannerPagerAdapter3(getContext(), images, listener));
        viewPager.setOnTouchListener(new SliderTouchListener(this, images));
        isUserSwiping = false;
        if (images.size() > 1) {
            startAutoScroll(this, images.size());
        }
    }

    /**
     * Schedules the next page move in 6 seconds, replacing any step already pending.
     */
    public static void startAutoScroll(SmallImageSlider slider, int pageCount) {
        if (slider.handler == null) {
            slider.handler = new Handler();
        } else if (slider.slideRunnable != null) {
            slider.handler.removeCallbacks(slider.slideRunnable);
        }
        slider.slideRunnable = new SliderAutoScrollTask(slider, pageCount);
        slider.handler.postDelayed(slider.slideRunnable, 6000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null && slideRunnable != null) {
            handler.removeCallbacks(slideRunnable);
        }
        handler = null;
    }

    public static Handler getHandler(SmallImageSlider slider) {
        return slider.handler;
    }

    public static void setHandler(SmallImageSlider slider, Handler handler) {
        slider.handler = handler;
    }

    public static Runnable getSlideRunnable(SmallImageSlider slider) {
        return slider.slideRunnable;
    }

    public static ViewPager getViewPager(SmallImageSlider slider) {
        return slider.viewPager;
    }
}
