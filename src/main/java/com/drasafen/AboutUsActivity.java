/*
 * Shows the about screen: a header with a back control, the installed version name, and two text
 * links that open the terms of use and privacy pages in an in-app web view. onCreate sets the
 * layout, then runs initViews, prepareViews and setActionListener in that order, because each
 * later step uses the view fields that initViews binds. A single onClick serves every registered
 * view by comparing the clicked view with those fields.
 */
package com.drasafen;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.NetworkChecker;
import app.util.ToastHelper;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

/**
 * <h1>AboutUsActivity.java</h1>
 * This class will show the about details with terms & conditions
 */
public class AboutUsActivity extends MasterActivity implements View.OnClickListener {

    public LinearLayout llBack;
    public TextView tvTitle, tvTermsOfUse, tvPrivacy, tvVersion;

    /**
     * Binds the header and link views. setContentView must already have run, or findViewById
     * returns null and the later steps throw.
     */
    private void initViews() {

        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTermsOfUse = (TextView) findViewById(R.id.about_us_tv_terms_of_use);
        tvPrivacy = (TextView) findViewById(R.id.about_us_tv_privacy);
        tvVersion = (TextView) findViewById(R.id.about_us_tv_version);

    }

    private void prepareViews() {

        try {
            // Reads this app's own package info with no extra flags, only to get versionName for
            // the version string resource.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tvVersion.setText(String.format(getString(R.string.version_code), version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvTitle.setText(getString(R.string.frg_help_aboutus));
        llBack.setVisibility(View.VISIBLE);

    }

    private void setActionListener() {

        llBack.setOnClickListener(this);
        tvTermsOfUse.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Matches by reference against the bound fields; a click from any other view falls through
        // and does nothing.
        if (v == llBack) {
            finish();

        } else if (v == tvPrivacy) {
            // Connectivity is checked before the viewer is built; when offline, only a toast is
            // shown and no page opens.
            if(NetworkChecker.isNetworkAvailable()){
                // The terms branch below sets the same builder options and differs only in the
                // title resource and page address, so a style change must be made in both
                // branches.
                WebViewBuilder builder = new WebViewBuilder(this);
                builder.setMode(2);
                builder.setShowBackButton(false);
                builder.setShowCloseButton(false);
                builder.setShowForwardButton(false);
                builder.setToolbarHeight(4);
                builder.setTitleColor(R.color.color_4d4d4d);
                builder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                builder.setTitleFont(getResources().getString(R.string.font_bold));
                builder.setShowUrlBar(false);
                builder.setShowProgress(false);
                builder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                builder.setTitleText(R.string.title_webview_privacy);
                builder.startUrl("https://portal.example/privacy/");
            }else{
                ToastHelper.showNoInternetMessage();
            }
        } else if (v == tvTermsOfUse) {
            if(NetworkChecker.isNetworkAvailable()){
                WebViewBuilder builder = new WebViewBuilder(this);
                builder.setMode(2);
                builder.setShowBackButton(false);
                builder.setShowForwardButton(false);
                builder.setShowCloseButton(false);
                builder.setToolbarHeight(4);
                builder.setTitleColor(R.color.color_4d4d4d);
                builder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                builder.setTitleFont(getResources().getString(R.string.font_bold));
                builder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                builder.setShowUrlBar(false);
                builder.setShowProgress(false);
                builder.setTitleText(R.string.title_webview_activity);
                builder.startUrl("https://portal.example/terms/");
            }else{
                ToastHelper.showNoInternetMessage();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();

    }

}
