/*
 * Shows the outlets of one restaurant chain and lets the user pick one. onCreate reads the city,
 * section ids, header title, outlet count and coordinates from the launching intent, fills the
 * header texts and requests the chain section from the API. ChainRestaurantCallback,
 * ChainRestaurantCallback2 and ChainRestaurantItemClickListener each receive this activity and
 * work through its public fields and methods. loadSeatData starts a second request for a chosen
 * outlet. navigateToGalleryScreen stores the chosen branch as JSON through OrderDbHelper and
 * finishes with RESULT_OK. Both requests first call showProgressDialog, which defers display by
 * 100 ms, and dismissProgressDialog also drops the dialog reference.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drasafen.custom.NonScrollListView;
import com.drasafen.stickyscrollview.ui.StickyScrollView;

import app.callbacks.ChainRestaurantCallback;
import app.callbacks.ChainRestaurantCallback2;
import app.callbacks.ChainRestaurantItemClickListener;
import app.callbacks.ChainRestaurantRefreshTask;
import app.api.ApiClient;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.session.AnalyticsHelper;
import app.session.OfferCategory;

import java.util.ArrayList;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChainRestaurantActivity extends MasterActivity implements View.OnClickListener {

    public StickyScrollView stickyScrollView;
    public RelativeLayout rlContainerTitleSubtitle1, rlContainerTitleSubtitle2;
    public TextView tvTitle1, tvSubtitle1, tvTitle2, tvSubtitle2;
    public ImageView imageView, imgBack;
    /**
     * cityId, homePageSectionId, sectionId and headerTitle come from intent extras in initView; a
     * missing string extra leaves the field null.
     */
    public String cityId, branch_number, homePageSectionId, sectionId, headerTitle;
    /**
     * Both default to 0 when the intent carries no coordinate, so the request is then built for
     * the point 0,0.
     */
    public double lat, lng;
    /**
     * Defaults to 0 when absent; it picks the plural form of the outlet subtitle.
     */
    public int outletCount;
    public NonScrollListView nonScrollListView;
    /**
     * Replaced by a new dialog on every showProgressDialog call and set to null by
     * dismissProgressDialog.
     */
    public ProgressDialog pDialog;
    public ArrayList<Product> homeGrids;
    public long mLastClickTime;
    /**
     * navigateToGalleryScreen calls isShowing on it, so it has to be assigned before that method
     * runs.
     */
    public RestaurantInfoDialog restaurantInfoDialog;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font settings to views
        // inflated in this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chain_restaurant);
        setClassName(getLocalClassName());

        // initView has to run first, because prepareView reads the intent values it stores and
        // starts the request that needs them, and the click listener needs the list view it finds.
        initView();
        prepareView();
        setActionListener();
    }

    private void initView() {
        stickyScrollView = findViewById(R.id.sticky_scrollView);
        rlContainerTitleSubtitle1 = findViewById(R.id.rl_container_title_subtitle_1);
        rlContainerTitleSubtitle2 = findViewById(R.id.rl_container_title_subtitle_2);
        tvTitle1 = findViewById(R.id.tv_title_1);
        tvSubtitle1 = findViewById(R.id.tv_subtitle_1);
        tvTitle2 = findViewById(R.id.tv_title_2);
        tvSubtitle2 = findViewById(R.id.tv_subtitle_2);
        imageView = findViewById(R.id.image_view);
        imgBack = findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        nonScrollListView = findViewById(R.id.recycleview);

        cityId = getIntent().getStringExtra("cityId");
        homePageSectionId = getIntent().getStringExtra("homepageSectionId");
        sectionId = getIntent().getStringExtra("sectionId");
        headerTitle = getIntent().getStringExtra("headerTitle");
        outletCount = getIntent().getIntExtra("outletCount", 0);
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);

        // Starts the page scrolled to the top.
        stickyScrollView.setScrollY(0);
    }

    private void prepareView() {
        // INVISIBLE rather than GONE keeps the space of the hidden header texts in the layout.
        tvTitle2.setVisibility(View.INVISIBLE);

        tvSubtitle2.setVisibility(View.INVISIBLE);
        tvSubtitle2.setTextColor(ContextCompat.getColor(this, R.color.black));
        // getQuantityString picks the plural form for outletCount and also formats the count into
        // it, so 1 and 5 can get different wordings, each carrying its own number.
        tvSubtitle2.setText(getResources().getQuantityString(R.plurals.outlets, outletCount, outletCount));

        tvTitle1.setTextColor(ContextCompat.getColor(this, R.color.black));
        // The title text is set while the view is still hidden, so it is ready whenever the view
        // becomes visible.
        tvTitle1.setText(headerTitle);
        tvTitle1.setVisibility(View.INVISIBLE);
        tvSubtitle1.setVisibility(View.INVISIBLE);

        getMoreRestaurant();
    }

    private void setActionListener() {
        nonScrollListView.setOnItemClickListener(new ChainRestaurantItemClickListener(this));
    }

    /**
     * Centers the toolbar's title and subtitle views horizontally, each with wrap-content width
     * and full height. It then puts the original texts back, null included when none was set.
     */
    public void customizeToolbar(Toolbar toolbar) {
        CharSequence originalTitle = toolbar.getTitle();
        CharSequence originalSubtitle = toolbar.getSubtitle();
        // Placeholder texts make the title and subtitle views recognizable among the children
        toolbar.setTitle("title");
        toolbar.setSubtitle("subtitle");

        // Only direct children are scanned; a text view nested inside another group is not found.
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View view = toolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                if (textView.getText().equals("title")) {
                    Toolbar.LayoutParams params =
                            new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    textView.setLayoutParams(params);
                } else if (textView.getText().equals("subtitle")) {
                    Toolbar.LayoutParams params =
                            new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    textView.setLayoutParams(params);

                }
            }
        }

        // Restoring here keeps the placeholder texts from staying on screen, while the layout
        // params set above remain.
        toolbar.setTitle(originalTitle);
        toolbar.setSubtitle(originalSubtitle);
    }

    @Override
    public void onBackPressed() {
        // Only defers to the default back handling, which finishes the activity.
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; clicks from other views using this listener do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgressDialog(String message) {
        // A new dialog is built on each call, so any dialog from an earlier call is no longer
        // referenced here.
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(message);
        // The dialog has just been created and is not showing yet, so the task is always posted.
        if (!pDialog.isShowing()) {
            Handler handler = new Handler();
            // ChainRestaurantRefreshTask runs on this thread's looper after 100 ms and receives
            // the activity, so it sees pDialog as it stands at that moment.
            handler.postDelayed(new ChainRestaurantRefreshTask(this), 100);
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Any exception from dismissing is printed and swallowed, so the caller is not
        // interrupted.
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
            // An answer within the show delay leaves nothing for the delayed show to open.
            pDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getMoreRestaurant() {
        // The dialog is requested before the call is enqueued, so a fast reply can reach
        // dismissProgressDialog before the 100 ms show delay has run out.
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService()
                .getHomepagePopularChainSection(ApiParams.buildCustomSectionParams(cityId, homePageSectionId, sectionId, lat, lng))
                .enqueue(new ChainRestaurantCallback(this));
    }

    public final void loadImage(String largePath) {
        // Glide loads a 20 percent thumbnail first and keeps the source data in its disk cache.
        // into starts the request, so it comes after the other settings.
        DrawableTypeRequest<String> imageRequest = Glide.with(this).load(largePath);
        imageRequest.thumbnail(0.2f);
        imageRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        imageRequest.into(imageView);
    }

    public final void loadSeatData(Product restaurant) {
        // The chosen product's summary is the only request input; ChainRestaurantCallback2 gets
        // both this activity and the product to handle the reply.
        showProgressDialog(getResources().getString(R.string.message_progress));
        ApiClient.getApiService()
                .getCinemaScreenList(ApiParams.buildRestaurantOnlyParams(restaurant.getSummary()))
                .enqueue(new ChainRestaurantCallback2(this, restaurant));
    }

    public final void navigateToGalleryScreen(Product selectedRestaurant) {
        JSONObject object = new JSONObject();
        try {
            // Fields are mapped from Product getters as they stand: summary, category, code and
            // brand become branch_id, beacon_uuid, branch_name and restaurant_id.
            object.put("branch_id", selectedRestaurant.getSummary());

            object.put("beacon_uuid", selectedRestaurant.getCategory());
            object.put("branch_name", selectedRestaurant.getCode());
            object.put("restaurant_id", selectedRestaurant.getBrand());
            // Flags are stored as the strings "1" and "0", not as booleans.
            object.put("is_beacon_detection_applicable", selectedRestaurant.isGiftWrapped() ? "1" : "0");
            object.put("is_associated_foodcourt_branch", selectedRestaurant.getDetail() == OfferCategory.FOODCOURT ? "1" : "0");
            object.put("is_associated_cinema_branch", selectedRestaurant.getDetail() == OfferCategory.CINEMA ? "1" : "0");

            // A FOODCOURT outlet, for example, gets is_associated_foodcourt_branch "1",
            // is_associated_cinema_branch "0", prepayment applicable "1" with table and token "0",
            // and is logged to analytics. Any kind other than FOODCOURT or CINEMA gets no
            // prepayment keys at all.
            if (selectedRestaurant.getDetail() == OfferCategory.FOODCOURT
                    || selectedRestaurant.getDetail() == OfferCategory.CINEMA) {

                object.put("is_prepayment_applicable", "1");
                object.put("is_prepayment_table", "0");
                object.put("is_prepayment_token", "0");

                if (selectedRestaurant.getDetail() == OfferCategory.FOODCOURT) {
                    AnalyticsHelper.logFoodcourt(selectedRestaurant.getBrand(), selectedRestaurant.getCode(), "ChainRestaurant");
                }
            }
            OrderDbHelper.saveSelectedBranch(object, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (restaurantInfoDialog.isShowing()) {
            restaurantInfoDialog.dismiss();
        }

        // RESULT_OK lets the caller know a branch was chosen and saved.
        setResult(RESULT_OK);
        finish();
    }
}
