/*
 * Shows the credits screen: the toolbar gets a back button, a visible help button and a styled
 * title, and a CreditFragment is placed into the content frame. onCreate loads the layout before
 * initViews binds and reveals the views, then prepareViews styles the title and swaps in the
 * fragment, and setActionListener wires both buttons. A help tap opens a configured web view when
 * a network is available, and otherwise shows a no-internet toast.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.session.NetworkChecker;
import app.util.ToastHelper;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;

import com.drasafen.fragment.CreditFragment;

/**
 * Activity to display Credits
 */
public class CreditActivity extends MasterActivity implements View.OnClickListener {

    // Instance Declaration
    public TextView tvTitle;
    public LinearLayout llBack, llHelp;

    /**
     * Initialize view
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        llHelp = (LinearLayout) findViewById(R.id.llHelp);

        llHelp.setVisibility(View.VISIBLE);
    }

    /**
     * Prepare views before performing any action.
     */
    private void prepareViews() {
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.title_drasafen_credit));

        // Title color and font
        tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
        // The bold font is loaded from the asset path held in the font_bold string resource; the
        // web view title below uses the same resource.
        tvTitle.setTypeface(Typeface.createFromAsset(getAssets(), getResources().getString(R.string.font_bold)));

        replaceCreditFragment();
    }


    /**
     * Replace credit fragment
     */
    private void replaceCreditFragment() {
        CreditFragment creditFragment = new CreditFragment();

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // Using replace rather than add removes any fragment already in the frame, so a repeated
        // call still leaves one CreditFragment; it is registered under the tag "17" for lookup by
        // tag.
        beginTransaction.replace(R.id.activity_credit_content_frame, creditFragment, "17");
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved, at the cost that the change may be lost if the activity is later
        // restored from that state.
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Handles click event on components.
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
        llHelp.setOnClickListener(this);
    }

    /**
     * Overrides methods
     */

    // Set Layout XML & Initialize all components
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    //Button click manage
    @Override
    public void onClick(View view) {
        if (view == llBack) {
            finish();
        } else if (view == llHelp) {
            // The network is checked before building the web view, so an offline tap only shows a
            // toast and opens nothing.
            if (NetworkChecker.isNetworkAvailable()) {
                // Open web view
                WebViewBuilder webViewBuilder = new WebViewBuilder(this);
                webViewBuilder.setMode(2);
                webViewBuilder.setShowBackButton(false);
                webViewBuilder.setShowCloseButton(false);
                webViewBuilder.setShowForwardButton(false);
                webViewBuilder.setToolbarHeight(4);
                webViewBuilder.setTitleColor(R.color.color_4d4d4d);
                webViewBuilder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                webViewBuilder.setTitleFont(getResources().getString(R.string.font_bold));
                webViewBuilder.setShowUrlBar(false);
                webViewBuilder.setShowProgress(false);
                webViewBuilder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                webViewBuilder.setTitleText(R.string.title_webview_credit);
                webViewBuilder.startUrl("http://control.portal.example/public/credits/");
            } else {
                ToastHelper.showToastIfText(getResources().getString(R.string.message_no_internet));
            }
        }
    }
}
