/*
 * Hosts the order history list: it shows a back bar titled with the branch_name extra, then places
 * an OrderHistoryFragment in the content frame and copies the caller's flags and ids into its
 * arguments. navigateToReviewOrder hands a message back to the caller as RESULT_OK data and closes
 * the screen.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.fragment.OrderHistoryFragment;

public class OrderHistoryActivity extends MasterActivity implements View.OnClickListener {

    public LinearLayout llBack;
    public TextView tvTitle;

    /* (non-Javadoc)
     * @see com.drasafen.MasterActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        llBack = findViewById(R.id.llBack);
        tvTitle = findViewById(R.id.tvTitle);
    }

    private void prepareViews() {

        // set visibility of left img button
        llBack.setVisibility(View.VISIBLE);

        // set title
        tvTitle.setText(getIntent().getStringExtra("branch_name"));

        replaceSaveOrderFragment();
    }

    /**
     * <p>Sets the action listeners for the views of this screen.</p>
     */
    private void setActionListener() {
        llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == llBack) {
            finish();
        }
    }

    /***
     * Replaces the content frame with the order history fragment
     */
    private void replaceSaveOrderFragment() {
        Fragment fragment = new OrderHistoryFragment();
        Bundle bundle = new Bundle();
        // Each boolean flag defaults to false when the caller omits it, while isFromMenu is always
        // true.
        bundle.putBoolean("isFromRestaurant", getIntent().getBooleanExtra("isFromRestaurant", false));
        bundle.putBoolean("isFromChangeTable", getIntent().getBooleanExtra("isFromChangeTable", false));
        bundle.putBoolean("isPastOrder", getIntent().getBooleanExtra("isPastOrder", false));
        bundle.putBoolean("isRestaurantOrder", getIntent().getBooleanExtra("isRestaurantOrder", false));
        bundle.putBoolean("isFromMenu", true);
        bundle.putBoolean("isFoodCourt", getIntent().getBooleanExtra("isFoodCourt", false));
        bundle.putBoolean("isCinema", getIntent().getBooleanExtra("isCinema", false));
        bundle.putBoolean("isBranch", getIntent().getBooleanExtra("isBranch", false));
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing branchId or restaurantId becomes an empty string.
        bundle.putString("branchId", getIntent().getExtras().getString("branchId", ""));
        bundle.putString("restaurantId", getIntent().getExtras().getString("restaurantId", ""));
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change being lost on restore; the fragment is tagged "3".
        transaction.replace(R.id.order_history_content_frame, fragment, "3");
        transaction.commitAllowingStateLoss();
    }

    /***
     * Returns the given message to the caller and closes this screen
     * @param data message
     */
    public void navigateToReviewOrder(String data) {
        // The message travels under the "message" key of the result intent.
        Intent intent = new Intent();
        intent.putExtra("message", data);
        setResult(RESULT_OK, intent);
        finish();
    }
}
