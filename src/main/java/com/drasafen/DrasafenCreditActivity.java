/*
 * Shows the user's credit history in a paged list. Setup posts a delayed DrasafenCreditRunnable,
 * and scrolling to the end of the list asks for the next page through callForDrasafenCredit. Each
 * request asks the API for credit history starting at an offset equal to the rows the list adapter
 * already holds, and CreditResponseCallback receives the reply. The loadingMore and total_count
 * fields, shared with the scroll handling, decide when another page is fetched and whether a
 * blocking progress dialog or the inline loading GIF is shown.
 */
package com.drasafen;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callbacks.DrasafenCreditRunnable;
import app.callbacks.CreditResponseCallback;
import app.api.ApiClient;
import app.api.ApiParams;

import pl.droidsonroids.gif.GifImageView;

public class DrasafenCreditActivity extends MasterActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    public LinearLayout llBack;
    public LinearLayout llMain;
    public TextView tvTitle;
    public TextView tvTotal;
    public ListView listView;
    public GifImageView ivLoadingView;
    public View viewNoData;

    /**
     * True while a next-page request is running. It stops onScroll from starting a second request
     * and makes callForDrasafenCredit skip the progress dialog.
     */
    public boolean loadingMore = false;
    /**
     * Total number of credit rows known to exist. While it stays 0, onScroll never requests
     * another page.
     */
    public int total_count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drasafen_credit);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }


    //Init Views
    private void initViews() {

        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotal = (TextView) findViewById(R.id.activity_drasafen_credit_tv_total);
        listView = (ListView) findViewById(R.id.activity_drasafen_credit_listview);
        ivLoadingView = (GifImageView) findViewById(R.id.activity_drasafen_credit_ivLoading);
        llMain = (LinearLayout) findViewById(R.id.activity_drasafen_credit_ll_main);
        viewNoData = findViewById(R.id.activity_drasafen_credit_ll_noCredit);
        TextView tvNodata = (TextView) findViewById(R.id.no_data_tv_error_message);
        tvNodata.setText(getString(R.string.message_no_credit));

    }

    private void prepareViews() {

        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText("Mealio Credits");

        Handler handler = new Handler();
        // Hands the activity to DrasafenCreditRunnable after a 100 ms delay, so that work runs
        // after onCreate has returned.
        handler.postDelayed(new DrasafenCreditRunnable(this), 100);
    }

    private void setActionListener() {

        listView.setOnScrollListener(this);
        llBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view == llBack) {
            onBackPressed();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the last row is visible and more rows exist. For example, with 20 rows
        // loaded and total_count 45, first 5 plus 15 visible equals 20, so the next page is loaded
        // at offset 20.
        if (firstVisibleItem + visibleItemCount == totalItemCount && !loadingMore && total_count > totalItemCount) {
            loadingMore = true;
            ivLoadingView.setVisibility(View.VISIBLE);
            callForDrasafenCredit();
        }
    }

    public void callForDrasafenCredit() {
        // The first load blocks with a dialog, while later pages show only the loading GIF.
        if (!loadingMore) {
            showProgressDialog(getString(R.string.message_please_wait));
        }

        int offset = 0;

        if (listView.getAdapter() != null) {
            // With no adapter yet, the offset stays 0 and the first page is requested.
            offset = listView.getAdapter().getCount();
        }

        ApiClient.getApiService().getUserCashbackCreditHistory(ApiParams.buildCreditParams(offset, true, "")).enqueue(new CreditResponseCallback(this));

    }
}
