/*
 * Hosts SavedOrderFragment under tag "7", with the branchName extra as the title and branch and
 * venue extras forwarded from the launching intent. navigateToReviewOrder returns a scanned QR
 * value to the caller with RESULT_OK. The back button just finishes.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.fragment.SavedOrderFragment;

public class SaveOrderActivity extends MasterActivity implements View.OnClickListener {

    public LinearLayout llBack;
    public TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_order);
        setClassName(SaveOrderActivity.this.getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    /**
     * Views Initialization
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    /**
     * Method to Views handling
     */
    private void prepareViews() {
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText(getIntent().getStringExtra("branchName"));
        // Hides the review-order bar from the layout on this screen.
        findViewById(R.id.rlReviewOrder).setVisibility(View.GONE);

        replaceSaveOrderFragment();
    }

    /** Replace save order fragment*/
    private void replaceSaveOrderFragment() {
        Fragment fragment = new SavedOrderFragment();
        Bundle b = new Bundle();
        b.putBoolean("isFromChangeTable", getIntent().getBooleanExtra("isFromChangeTable", false));
        // isFromMenu is always true from here; the other values copy the intent, with booleans
        // defaulting to false.
        b.putBoolean("isFromMenu", true);
        b.putString("branchId", getIntent().getStringExtra("branchId"));
        b.putString("branchName", getIntent().getStringExtra("branchName"));
        b.putBoolean("isFoodCourt", getIntent().getBooleanExtra("isFoodCourt", false));
        b.putBoolean("isCinema", getIntent().getBooleanExtra("isCinema", false));
        fragment.setArguments(b);
        FragmentTransaction mFragmentManager = getSupportFragmentManager().beginTransaction();
        mFragmentManager.replace(R.id.save_order_content_frame, fragment, "7");
        mFragmentManager.commitAllowingStateLoss();
    }

    /**
     * Implement setOnClickListeners here
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
    }

    /**
     * Returns the scanned value to the caller under the key "message", then closes with RESULT_OK.
     */
    public void navigateToReviewOrder(String scanQrValue) {
        Intent i = new Intent();
        i.putExtra("message", scanQrValue);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            // No result is set on this path, so the caller receives the default RESULT_CANCELED.
            finish();
        }
    }
}
