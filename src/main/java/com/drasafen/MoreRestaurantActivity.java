/*
 * Lists the restaurants of one home page section for a city and location taken from the launching
 * intent, loading them through the API behind a progress dialog. Item taps go to
 * MoreRestaurantItemClickListener; loadSeatData fetches a branch's cinema screens, and
 * navigateToGalleryScreen saves the chosen branch and returns RESULT_OK. The progress dialog is
 * overridden to appear after a short delay, and because MasterActivity's lifecycle calls reach
 * these overrides, the dismissal there also closes this class's dialog.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drasafen.custom.NonScrollListView;
import com.drasafen.stickyscrollview.ui.StickyScrollView;

import app.callbacks.MoreRestaurantCallback;
import app.callbacks.MoreRestaurantItemClickListener;
import app.callbacks.HomeSectionCallback;
import app.callbacks.ShowProgressRunnable;
import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.RestaurantInfoDialog;
import app.model.Product;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.OfferCategory;

import java.util.ArrayList;

import org.json.JSONObject;

public class MoreRestaurantActivity extends MasterActivity implements View.OnClickListener {

  public String cityId;
  public String homePageSectionId;
  public String headerTitle;
  public long mLastClickTime;
  public double lat, lng;
  /**
   * Number the dialer is opened with once the call permission is granted; it is cleared after use.
   */
  public String branch_number;
  public TextView tvTitle1, tvTitle2, tvSubtitle1, tvSubtitle2;
  public ImageView imageView, imgBack;
  public RestaurantInfoDialog restaurantInfoDialog;
  public NonScrollListView nonScrollListView;
  public ArrayList<Product> homeGrids;
  /**
   * Hides MasterActivity's pDialog; the overridden show and dismiss methods work only on this
   * field.
   */
  public ProgressDialog pDialog;
  public StickyScrollView stickyScrollView;
  public RelativeLayout rlContainerTitleSubtitle2, rlContainerTitleSubtitle1;
  public RelativeLayout rlNoInternet;


  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_more_restaurant);
    // Lets MasterActivity's onStart and checkForUserData recognise this screen.
    setClassName(getLocalClassName());
    initView();
    prepareView();
    setActionListener();
  }

  private void setActionListener() {
    nonScrollListView.setOnItemClickListener(new MoreRestaurantItemClickListener(this));
  }

  private void prepareView() {
    // INVISIBLE keeps the title views' space in the layout while hiding their text.
    tvTitle2.setVisibility(View.INVISIBLE);
    tvSubtitle2.setVisibility(View.INVISIBLE);
    tvTitle1.setVisibility(View.INVISIBLE);
    tvSubtitle1.setVisibility(View.INVISIBLE);
    getMoreRestaurant();
  }

  private void initView() {
    stickyScrollView = (StickyScrollView) findViewById(R.id.sticky_scrollView);
    rlContainerTitleSubtitle1 = (RelativeLayout) findViewById(R.id.rl_container_title_subtitle_1);
    rlContainerTitleSubtitle2 = (RelativeLayout) findViewById(R.id.rl_container_title_subtitle_2);
    tvTitle1 = (TextView) findViewById(R.id.tv_title_1);
    tvSubtitle1 = (TextView) findViewById(R.id.tv_subtitle_1);
    tvTitle2 = (TextView) findViewById(R.id.tv_title_2);
    tvSubtitle2 = (TextView) findViewById(R.id.tv_subtitle_2);
    imageView = (ImageView) findViewById(R.id.image_view);
    imgBack = (ImageView) findViewById(R.id.img_back);
    imgBack.setOnClickListener(this);
    nonScrollListView = (NonScrollListView) findViewById(R.id.activity_more_restaurant_recycleview);
    rlNoInternet = (RelativeLayout) findViewById(R.id.activity_more_restaurant_rl_no_internet);
    cityId = getIntent().getStringExtra("cityId");
    homePageSectionId = getIntent().getStringExtra("homepageSectionId");
    headerTitle = getIntent().getStringExtra("headerTitle");
    // A missing coordinate arrives as 0, and missing string extras as null.
    lat = getIntent().getDoubleExtra("lat", 0);
    lng = getIntent().getDoubleExtra("lng", 0);
  }

  private void getMoreRestaurant() {
    showProgressDialog(getString(R.string.message_please_wait));
    ApiClient.getApiService()
        .getHomepageMoreSection(ApiParams.buildSectionLocationParams(cityId, homePageSectionId, lat, lng))
        .enqueue(new HomeSectionCallback(this));
  }

  public final void loadImage(final String url) {

    // An empty URL leaves the image view as it is.
    if (url.isEmpty()) return;

    final DrawableTypeRequest<String> request = Glide.with(this).load(url);
    // Glide's SOURCE strategy caches the downloaded original instead of resized copies.
    request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
    request.into(imageView);
  }

  public final void loadSeatData(Product product) {
    // The product's summary is used as the branch id, matching the branch_id saved in
    // navigateToGalleryScreen.
    showProgressDialog(getResources().getString(R.string.message_progress));
    ApiClient.getApiService()
        .getCinemaScreenList(ApiParams.buildBranchParams(product.getSummary()))
        .enqueue(new MoreRestaurantCallback(this, product));
  }

  @Override
  public void showProgressDialog(String message) {

    if (pDialog != null && pDialog.isShowing()) return;

    // The dialog is built now but shown only after 100 ms, and isShowing stays false until then,
    // so a second call within that gap replaces pDialog with a new dialog.
    pDialog = new ProgressDialog(this);
    pDialog.setTitle(null);
    pDialog.setCancelable(false);
    pDialog.setMessage(message);

    // The dialog is shown after a short delay
    new Handler().postDelayed(new ShowProgressRunnable(this), 100);
  }

  @Override
  public void dismissProgressDialog() {

    try {
      if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
      // An answer within the show delay leaves nothing for the delayed show to open.
      pDialog = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onClick(View v) {
    if (v == imgBack) {
      finish();
    }
  }

  public final void navigateToGalleryScreen(Product product) {
    JSONObject data = new JSONObject();
    try {
      // Product fields are reused as branch fields: summary is the branch id, category the beacon
      // UUID, code the name and brand the restaurant id.
      data.put("branch_id", product.getSummary());
      data.put("beacon_uuid", product.getCategory());
      data.put("branch_name", product.getCode());
      data.put("restaurant_id", product.getBrand());
      data.put("is_beacon_detection_applicable", product.isGiftWrapped() ? "1" : "0");
      data.put("is_associated_foodcourt_branch",
          product.getDetail() == OfferCategory.FOODCOURT ? "1" : "0");
      data.put("is_associated_cinema_branch",
          product.getDetail() == OfferCategory.CINEMA ? "1" : "0");

      // Food court and cinema branches are always saved as prepaid, not table-based and not
      // token-based.
      if (product.getDetail() == OfferCategory.FOODCOURT
          || product.getDetail() == OfferCategory.CINEMA) {
        data.put("is_prepayment_applicable", "1");
        data.put("is_prepayment_table", "0");
        data.put("is_prepayment_token", "0");

        if (product.getDetail() == OfferCategory.FOODCOURT) {
          AnalyticsHelper.logFoodcourt(product.getBrand(), product.getCode(), "MoreRestaurant");
        }
      }
      OrderDbHelper.saveSelectedBranch(data, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (restaurantInfoDialog.isShowing()) {
      restaurantInfoDialog.dismiss();
    }
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
    // Request 54 dials branch_number only if the first permission was granted and a number is
    // pending.
    if (requestCode == 54) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        if (branch_number.length() > 0) {
          Intent callIntent = new Intent(Intent.ACTION_DIAL);
          callIntent.setData(Uri.parse("tel:" + branch_number));
          startActivity(callIntent);
          branch_number = "";
        }
      }
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // A child screen finishing with RESULT_OK under request 118 passes the result up and
        // closes this screen as well.
        case 118:
          setResult(RESULT_OK);
          finish();
          break;
      }
    }
  }
}
