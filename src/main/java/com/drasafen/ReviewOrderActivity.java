/*
 * Hosts FrgCurrentOrder under tag "1", passing order-origin extras from the launching intent, with
 * a reminder bar and a back button around it. Leaving is guarded: when the shared preference
 * PREF_IS_QR_CODE_ORDER is set, both the toolbar back and the system back show a confirmation
 * dialog whose listener receives this activity. callResetQRCode sends the reset request and hands
 * the reply to ReviewOrderCallback. Returning from the background with no stored table closes the
 * screen. Activity results for request 107 are passed up to the caller, and those for 205 go to
 * the fragment.
 */
package com.drasafen;

import android.support.v4.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.fragment.FrgCurrentOrder;

import app.callbacks.ReviewOrderCallback;
import app.callbacks.ReviewOrderDialogListener;
import app.callbacks.ReviewOrderMasterListener;
import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.session.AppLifecycle;
import app.session.AppPrefs;
import app.session.SharedPrefs;

public class ReviewOrderActivity extends MasterActivity implements View.OnClickListener {

    public LinearLayout llBack;
    public TextView tvTitle;
    /**
     * ReviewOrderMasterListener built with this activity and registered with MasterActivity
     * through setListener.
     */
    public MasterActivity.IMaster listener;
    public RelativeLayout rlReminder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_order);
        setClassName(ReviewOrderActivity.this.getLocalClassName());
        initViews();
        prepareViews();
        setActionListner();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The table is checked only after the app returns from the background; if none is stored,
        // this screen closes.
        if (AppLifecycle.getInstance().wasInBackground()) {
            if (AppPrefs.getInstance(this).getTable() == null) {
                finish();
            }
        }
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        rlReminder = (RelativeLayout) findViewById(R.id.rlReminder);
    }

    private void prepareViews() {
        changeTitle(getString(R.string.title_review_order_activity));
        llBack.setVisibility(View.VISIBLE);

        /** Replace current order fragment*/
        replaceCurrentOrder();

        listener = new ReviewOrderMasterListener(this);
        setListener(listener);
    }

    /** Replace current order fragment*/
    private void replaceCurrentOrder() {
        Fragment fragment = new FrgCurrentOrder();
        Bundle b = new Bundle();
        // Booleans default to false and strings may be null when the intent lacks them;
        // isFromSideMenu is always false from here.
        b.putBoolean("isFromPrepareMenu", getIntent().getBooleanExtra("isFromPrepareMenu", false));
        b.putBoolean("is_from_qr", getIntent().getBooleanExtra("is_from_qr", false));
        b.putString("message", getIntent().getStringExtra("message"));
        b.putString("scan_qr_value", getIntent().getStringExtra("scan_qr_value"));
        b.putBoolean("isFromSideMenu", false);
        fragment.setArguments(b);
        FragmentTransaction mFragmentManager = getSupportFragmentManager().beginTransaction();
        // Tag "1" is how onClick and onActivityResult find this fragment again.
        mFragmentManager.replace(R.id.revieworder_content_frame, fragment, "1");
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost of the change possibly being lost on restore.
        mFragmentManager.commitAllowingStateLoss();
    }

    private void setActionListner() {
        llBack.setOnClickListener(this);
        rlReminder.setOnClickListener(this);
    }

    public void changeTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {

        if (view == llBack) {
            if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) {
                confirmationDialogForResetQRCode();
            } else {
                finish();
            }
        } else if (view == rlReminder) {
            // Tapping the reminder asks the fragment to refresh table orders; if the fragment is
            // absent, nothing happens.
            FrgCurrentOrder fragment = (FrgCurrentOrder) getSupportFragmentManager().findFragmentByTag("1");
            if (fragment != null) {
                fragment.refreshTableOrders();
            }
        }
    }

    public void showReminder() {
        // A prepayment value of "1" hides the reminder; any other value shows it.
        if (AppPrefs.getInstance(this).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            rlReminder.setVisibility(View.GONE);
        } else {
            rlReminder.setVisibility(View.VISIBLE);
        }
    }

    public void hideReminder() {
        rlReminder.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK are ignored. For 107 this screen also closes and passes
            // RESULT_OK back; for 205 the result is forwarded to the fragment.
            if (requestCode == 107) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 205) {
                FrgCurrentOrder fragment = (FrgCurrentOrder) getSupportFragmentManager().findFragmentByTag("1");
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    /**
     * Asks for confirmation first when the order came from a QR code.
     */
    @Override
    public void onBackPressed() {
        if (SharedPrefs.getBoolean("PREF_IS_QR_CODE_ORDER", false)) {
            confirmationDialogForResetQRCode();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    /**
     * Shows a dialog to confirm resetting the QR code.
     */
    private void confirmationDialogForResetQRCode() {

        // The description and title come from shared preferences, with built-in defaults;
        // ReviewOrderDialogListener handles the YES and NO buttons.
        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(this,
                SharedPrefs.getString("PREF_QR_ORDER_DESCRIPTION", "Do you want to go back to scanning screen?"),
                "YES",
                "NO",
                SharedPrefs.getString("PREF_QR_ORDER_TITLE", "Invoice Detail"),
                new ReviewOrderDialogListener(this));
        twoButtonDialog.show();
    }

    /**
     * Calls the API to reset the QR code.
     */
    public final void callResetQRCode() {
        // The progress dialog is shown before the request; ReviewOrderCallback receives this
        // activity.
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().resetScanQrCodeOrder(ApiParams.buildQrCodeParams()).enqueue(new ReviewOrderCallback(this));
    }
}
