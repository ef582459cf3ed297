/*
 * Shows a branch's cover charge history for the deal passed in the intent. onCreate loads the
 * layout, initViews binds views and reads the "deal" extra, prepareViews hides the main content
 * and schedules a DealListRunnable 100 ms later, and callForDealList shows a progress dialog and
 * queues the API request whose result goes to CoverChargeCallback. The views and the deal are
 * public fields, so the callback and the runnable can reach them through the activity handed to
 * them.
 */
package com.drasafen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CoverChargeCallback;
import app.callbacks.DealListRunnable;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.Annotation;

/**
 * Activity to show cover charge list and manage on activity
 */
public class CoverChargeActivity extends MasterActivity implements View.OnClickListener {

    // Instance Declaration
    public TextView tvTitle, tvTotal, tvRestaurantName;
    public LinearLayout llBack, llMain;
    public ListView listView;
    public View llNoCredit;
    public RelativeLayout rlNoInternet;
    /**
     * Read from the intent in initViews; callForDealList needs it set, since its comment supplies
     * the branch parameters for the request.
     */
    public Annotation deal;

    /**
     * Initialize view
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotal = (TextView) findViewById(R.id.activity_cover_charge_tv_total);
        tvRestaurantName = (TextView) findViewById(R.id.activity_cover_charge_tv_restaurant_name);
        listView = (ListView) findViewById(R.id.activity_cover_charge_listview);
        llMain = (LinearLayout) findViewById(R.id.activity_cover_charge_ll_main);
        llNoCredit = findViewById(R.id.activity_cover_charge_ll_noCredit);
        rlNoInternet = (RelativeLayout) findViewById(R.id.activity_cover_charge_rlNoInternet);

        deal = (Annotation) getIntent().getSerializableExtra("deal");
    }

    /**
     * Prepare views before performing any action.
     */
    private void prepareViews() {

        // Set text of no cover charge screen
        TextView tvNoCoverChargeText = (TextView) findViewById(R.id.no_data_tv_error_message);
        tvNoCoverChargeText.setText(getString(R.string.message_no_cover_charge));

        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText("Cover Charges");
        // The main content starts hidden and this class never makes it visible again, so that is
        // left to code given this activity, such as its callbacks.
        llMain.setVisibility(View.GONE);

        // Get Deal List
        new Handler().postDelayed(new DealListRunnable(this), 100);

    }

    /**
     * Handles click event on components.
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
    }

    /**
     * Call to get deal list
     */
    public void callForDealList() {
        showProgressDialog(getString(R.string.message_please_wait));
        // The request is asynchronous: enqueue returns at once, and the progress dialog stays up
        // until something else dismisses it.
        ApiClient.getApiService().getCoverChargeBranchOrderHistory(ApiParams.buildBranchParams(deal.getComment())).enqueue(new CoverChargeCallback(this));
    }

    /**
     * Overrides methods
     */

    // Set Layout XML & Initialize all components
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClassName(getLocalClassName());
        setContentView(R.layout.activity_cover_charge);
        // initViews must run after setContentView, since findViewById only finds views of the
        // loaded layout, and before prepareViews, which uses the fields it sets.
        initViews();
        prepareViews();
        setActionListener();
    }

    //Button click manage
    @Override
    public void onClick(View view) {
        if (view == llBack) {
            onBackPressed();
        }
    }
}
