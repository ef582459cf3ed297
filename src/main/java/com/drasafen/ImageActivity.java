/*
 * Shows one image full screen in a zoomable TouchImageView, loaded with Glide from the uri in the
 * "image" intent extra. A progress bar is shown before the load starts; ImageLoadListener receives
 * this activity, and dismissProgress is public so code outside the class can hide the bar. The
 * close icon's click goes to a CloseActivityListener holding this activity.
 */
package com.drasafen;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.callbacks.CloseActivityListener;
import app.callbacks.ImageLoadListener;
import app.session.AppLogger;

import com.drasafen.custom.TouchImageView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;


/**
 * Activity to display the big image on itemdetail screen
 */
public class ImageActivity extends MasterActivity {

    // Instance Declaration
    public ProgressBar progressBar;

    // To show progress
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    // To dismiss progress
    public final void dismissProgress() {
        progressBar.setVisibility(View.GONE);
    }

    // Set Layout XML & load the image
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        setClassName(getLocalClassName());
        TouchImageView ivLarge = (TouchImageView) findViewById(R.id.itemdeatil_iv_large);

        progressBar = (ProgressBar) findViewById(R.id.itemdeatil_pb);
        ImageView ivClose = (ImageView) findViewById(R.id.itemdeatil_iv_close);
        String strImagePath = getIntent().getStringExtra("image");

        AppLogger.logVerbose("path: " + strImagePath);
        showProgress();
        DrawableTypeRequest imgLoader = Glide.with(ImageActivity.this).load(Uri.parse(strImagePath));
        imgLoader.placeholder(R.drawable.ic_placeholder_detail);
        // The same placeholder drawable shows while loading and when loading fails, so a failed
        // load looks like an empty detail image.
        imgLoader.error(R.drawable.ic_placeholder_detail);
        // Passing false keeps the memory cache in use, so an image already decoded can be shown
        // without loading it again.
        imgLoader.skipMemoryCache(false);
        imgLoader.listener(new ImageLoadListener(this));
        imgLoader.into(ivLarge);

        ivClose.setOnClickListener(new CloseActivityListener(this));
    }
}
