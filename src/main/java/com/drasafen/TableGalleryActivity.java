/*
 * Shows a swipeable gallery of images in a ViewPager with a dot indicator. The images come from
 * the "tablegallery" intent extra when it is present. Otherwise they come from records stored
 * through OrderDbHelper.getDeviceNumbers, which is passed whether the device is a tablet. If none
 * are stored, walk-through data is fetched from the API under a progress dialog, and
 * TableGalleryCallback handles the reply. setAdapter is public and builds the pager from whatever
 * tableGallery holds when it is called. The Realm instance opened in onCreate stays open until
 * onDestroy.
 */
package com.drasafen;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.drasafen.utils.CirclePageIndicator;

import app.callbacks.TableGalleryCallback;
import app.adapter.BannerImageAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.repository.OrderDbHelper;
import app.model.StringPair;
import app.model.NameRecord;


import app.session.AppLogger;

import java.util.ArrayList;
import io.realm.OrderedRealmCollection;
import io.realm.Realm;

public class TableGalleryActivity extends MasterActivity implements View.OnClickListener {

    public LinearLayout llBack;
    public ViewPager pager;
    public CirclePageIndicator mIndicator;
    /**
     * Image list for the pager, with the image in the right side of each pair. prepareViews
     * replaces it, and setAdapter reads it.
     */
    public ArrayList<StringPair> tableGallery = new ArrayList<>();
    /**
     * Opened in onCreate and closed in onDestroy, so it is valid only between those two calls.
     */
    public Realm realm;
    public ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_through);
        setClassName(getLocalClassName());


        // Open a Realm instance for this thread
        realm = Realm.getDefaultInstance();

        // Init views for the view group
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        llBack = (LinearLayout) findViewById(R.id.llBack);
    }

    private void prepareViews() {

        // Yields null when the extra is absent, which leads to the stored-data path. An extra of
        // another type would fail this cast.
        tableGallery = (ArrayList<StringPair>) getIntent().getSerializableExtra("tablegallery");

        if(tableGallery == null){
            tableGallery = new ArrayList<StringPair>();

            OrderedRealmCollection<NameRecord> menuItems = OrderDbHelper.getDeviceNumbers(getResources().getBoolean(R.bool.isTablet));
            // No stored records, so the images must come from the network. Here setAdapter is not
            // called, and the pager stays empty until the reply is handled.
            if(menuItems.size() == 0){
                showProgressDialog(getString(R.string.message_please_wait));
                ApiClient.getApiService().getWalkThrough(ApiParams.buildEmptyParams()).enqueue(new TableGalleryCallback(this));
            }else{
                for(NameRecord sub_categories : menuItems) {
                    StringPair pair = new StringPair();
                    // Only the image is meaningful, and the left side is set to an empty string.
                    pair.setRight(sub_categories.getImage());
                    pair.setLeft("");
                    tableGallery.add(pair);

                }

                setAdapter();
            }
        }else{
            setAdapter();
        }
    }

    public final void setAdapter(){
        for(StringPair s: tableGallery)
            AppLogger.logError("images "+s.getRight());

        BannerImageAdapter adapter = new BannerImageAdapter(this,tableGallery);
        pager.setAdapter(adapter);
        // The indicator is wired up only when there is more than one page. For 0 or 1 images it is
        // hidden with INVISIBLE, so it still keeps its layout space.
        if(tableGallery.size() > 1){
            //Set circle indicator radius
            mIndicator.setBackgroundColor(0xFFFFFF);
            // A 4 dp radius converted to pixels, so a density of 2 gives 8 px.
            mIndicator.setRadius(4 * getResources().getDisplayMetrics().density);
            mIndicator.setPageColor(0xFFE0E0E0);
            mIndicator.setFillColor(0x883A3A3A);
            mIndicator.setStrokeColor(0x883A3A3A);
            // The stroke width is zero at any density.
            mIndicator.setStrokeWidth(0 * getResources().getDisplayMetrics().density);
            mIndicator.setViewPager(pager);
        }else
            mIndicator.setVisibility(View.INVISIBLE);

    }

    private void setActionListener() {
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            finish();
        }
    }

    @Override
    public void showProgressDialog(String strMessage) {
        // Returns early when a dialog is already showing, so repeat calls don't stack dialogs.
        if ((pDialog != null) && pDialog.isShowing()) {
            return;
        }


        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        // Set progressdialog message
        pDialog.setMessage(strMessage);

        // Show progressdialog
        if (!pDialog.isShowing())
            pDialog.show();
    }

    // Progress Dialog
    @Override
    public void dismissProgressDialog() {
        // Close the progressdialog
        try {
            // Any exception thrown while dismissing is printed and swallowed instead of crashing
            // the activity.
            if (pDialog != null && pDialog.isShowing())
                pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the Realm instance after the superclass teardown. Records read from it must not be
     * used afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Close the realm instance.
        realm.close();
    }

}
