package com.drasafen.custom;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import app.adapter.BannerPagerAdapter2;
import app.model.BannerItem;
import app.util.ImageSliderAutoScroll;
import app.util.ImageSliderTouchListener;

/**
 * Home banner pager that moves to the next banner every 6 seconds, pausing while the user drags.
 */
public class ImageSlider extends FrameLayout {
    public ViewPager viewPager;
    public Handler handler;
    public Runnable autoScrollTask;
    // True while the user is dragging; the auto-scroll step then does nothing.
    public boolean scrollStarted = false;

    public ImageSlider(Context context) {
        super(context);
        initViews();
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setImages(ArrayList<BannerItem> images, BannerPagerAdapter2.OnBannerClick listener) {
        viewPager.setAdapter(new BannerPagerAdapter2(getContext(), images, listener));
        viewPager.setOnTouchListener(new ImageSliderTouchListener(this, images));
        scrollStarted = false;
        if (images.size() > 1) {
            startAutoScrollOf(this, images.size());
        }
    }

    /**
     * Schedules the next page move in 6 seconds, replacing any step already pending.
     */
    public static void startAutoScrollOf(ImageSlider slider, int pageCount) {
        if (slider.handler == null) {
            slider.handler = new Handler();
        } else if (slider.autoScrollTask != null) {
            slider.handler.removeCallbacks(slider.autoScrollTask);
        }
        slider.autoScrollTask = new ImageSliderAutoScroll(slider, pageCount);
        slider.handler.postDelayed(slider.autoScrollTask, 6000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null && autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
        handler = null;
    }

    public static Handler getHandler(ImageSlider slider) {
        return slider.handler;
    }

    public static void setHandler(ImageSlider slider, Handler handler) {
        slider.handler = handler;
    }

    public static Runnable getAutoScrollTask(ImageSlider slider) {
        return slider.autoScrollTask;
    }

    public static ViewPager getViewPager(ImageSlider slider) {
        return slider.viewPager;
    }
}
