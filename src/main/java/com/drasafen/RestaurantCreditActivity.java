/*
 * Shows a paged list of the user's restaurant credit history, fetched from the API with an offset
 * equal to the number of rows already in the list. onCreate binds the views, hides the main layout
 * and posts CreditRefreshRunnable after 100 ms. The network reply goes to CreditOffersCallback,
 * which receives this activity. Scrolling to the end requests the next page while total_count
 * exceeds the loaded row count, and loadingMore keeps a second page request from starting while
 * one is pending. Tapping a hidden entry with a non-empty label opens that label as a URL in the
 * in-app web view.
 */
package com.drasafen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callbacks.CreditOffersCallback;
import app.callbacks.CreditRefreshRunnable;
import app.adapter.CreditAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.Article;
import app.webview.WebViewBuilder;
import app.webview.enums.ToolbarPosition;
import app.session.AnalyticsHelper;

import pl.droidsonroids.gif.GifImageView;

public class RestaurantCreditActivity extends MasterActivity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    public ListView listView;
    /**
     * True while a page request started from onScroll is pending; it suppresses the blocking
     * progress dialog and blocks further page requests.
     */
    public boolean loadingMore = false;
    /**
     * Total number of credit entries the server reports; onScroll compares it with the loaded row
     * count to decide whether another page exists.
     */
    public int total_count = 0;
    public LinearLayout llBack;
    public TextView tvTitle;
    public GifImageView ivLoadingView;
    public LinearLayout llMain;
    public TextView tvTotal;
    public View llNoCredit;
    public RelativeLayout rlNoInternet;
    /**
     * Time of the last accepted item tap, taken from SystemClock.elapsedRealtime, used to drop
     * taps that come within 1200 ms.
     */
    public long mLastClickTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClassName(RestaurantCreditActivity.this.getLocalClassName());
        setContentView(R.layout.activity_restaurant_credit);
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotal = (TextView) findViewById(R.id.activity_restaurant_credit_tv_total);
        listView = (ListView) findViewById(R.id.activity_restaurant_credit_listview);
        ivLoadingView = (GifImageView) findViewById(R.id.activity_restaurant_credit_ivLoading);
        llMain = (LinearLayout) findViewById(R.id.activity_restaurant_credit_ll_main);
        llNoCredit = findViewById(R.id.activity_restaurant_credit_ll_noCredit);
        rlNoInternet = (RelativeLayout) findViewById(R.id.activity_restaurant_credit_rlNoInternet);
    }

    private void prepareViews() {
        TextView tvError = (TextView) findViewById(R.id.no_data_tv_error_message);
        tvError.setText(getString(R.string.message_no_restaurant_credit));
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText("Restaurant Credits");
        // The main layout starts hidden and is not shown anywhere in this class.
        llMain.setVisibility(View.GONE);
        new Handler().postDelayed(new CreditRefreshRunnable(this), 100);
    }

    private void setActionListener() {
        llBack.setOnClickListener(this);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            onBackPressed();
        }
    }

    /**
     * Requests one page of credit history. The offset is the adapter's current count, so with 20
     * rows loaded the next request starts at 20, and with no adapter yet it starts at 0. The
     * early_expire_date extra defaults to an empty string, but the launching intent must carry an
     * extras bundle.
     */
    public void callForDrasafenCredit() {

        // The first load blocks with a progress dialog; page loads use the inline loading view
        // instead.
        if (!loadingMore) {
            showProgressDialog(getString(R.string.message_please_wait));
        }

        int offset = 0;

        if (listView.getAdapter() != null) {
            offset = listView.getAdapter().getCount();
        }

        ApiClient.getApiService()
                .getUserCashbackCreditHistory(ApiParams.buildCreditParams(offset, false,
                        getIntent().getExtras().getString("early_expire_date", "")))
                .enqueue(new CreditOffersCallback(this));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Load the next page once the end of the list is visible
        if (((firstVisibleItem + visibleItemCount) == totalItemCount) && !loadingMore) {
            // Example: first 12 plus visible 8 equals total 20, and total_count 45 is larger, so a
            // page is requested; once 45 rows are loaded the check fails and paging stops.
            if (total_count > totalItemCount) {
                // Set before the call so callForDrasafenCredit skips the progress dialog and
                // repeated scroll events start no second request.
                loadingMore = true;
                ivLoadingView.setVisibility(View.VISIBLE);
                callForDrasafenCredit();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listView.getAdapter() != null) {
            CreditAdapter creditAdapter = (CreditAdapter) listView.getAdapter();
            Article article = creditAdapter.getItem(position);

            if (article == null)
                return;


            // Only hidden entries with a non-empty label react to taps; the label is used as the
            // URL.
            if (article.isHidden() && !article.getLabel().equalsIgnoreCase("")) {

                // Ignores a second tap within 1200 ms so a double tap opens one page; the
                // timestamp is updated only when a tap is accepted.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1200) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                AnalyticsHelper.logPromotionalUrl(article.getLabel());

                Intent intent = new Intent(RestaurantCreditActivity.this, WebViewActivity.class);
                intent.putExtra("url", article.getLabel());
                intent.putExtra("flag", "promotional_offer");

                // Opens the offer page in the in-app web view
                WebViewBuilder builder = new WebViewBuilder(this);
                // Configures a web view with no back, forward or close buttons, no URL bar and no
                // progress bar, and places the title at the bottom of the toolbar.
                builder.setMode(2);
                builder.setShowBackButton(false);
                builder.setShowForwardButton(false);
                builder.setShowCloseButton(false);
                builder.setToolbarHeight(4);
                builder.setTitleColor(R.color.color_4d4d4d);
                builder.setTitleSize(getResources().getDimension(R.dimen.app_text_size_large));
                builder.setTitleFont(getResources().getString(R.string.font_bold));
                builder.setShowUrlBar(false);
                builder.setShowProgress(false);
                builder.setPlacement(ToolbarPosition.BOTTON_OF_TOOLBAR);
                builder.setTitleText(R.string.title_promotional_offer);
                builder.startUrl(article.getLabel());

            }
        }
    }
}
