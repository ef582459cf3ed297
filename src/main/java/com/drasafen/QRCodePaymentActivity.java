/*
 * Collects a payment for an order started by scanning a QR code: the user types an amount, a
 * discount lookup fills in the payable amount, and the selected payment option drives a server
 * payment request. onCreate sets up the PayU SDK, binds the views, reads branch, restaurant and QR
 * values from the intent, loads the payment options and wires the listeners. Each network and
 * payment callback is built with this activity, and the public final methods are the entry points
 * open to them. mShowDialog links the external payment screens to onResume, which shows a progress
 * dialog once on return. onDestroy clears the stored QR-order preferences.
 */
package com.drasafen;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;

import app.callbacks.EnableMakePaymentRunnable;
import app.callbacks.QRCodeCallback;
import app.callbacks.QRCodePaymentCallback;
import app.callbacks.QRCodePaymentCallback2;
import app.callbacks.QRCodePaymentCallback3;
import app.callbacks.QRCodePaymentRetryCallback;
import app.callbacks.QRPaymentCallback;
import app.callbacks.QrPaymentCallback;
import app.callbacks.QrPaymentRequestCallback;
import app.adapter.PaymentOptionAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.model.OrderLine;
import app.payment.MobikwikPayment;
import app.payment.PayUPayment;
import app.payment.PaymentData;
import app.payment.PaytmPayment;
import app.session.AppLogger;
import app.session.AppPrefs;
import app.session.ListViewHelper;
import app.session.NetworkChecker;
import app.session.SharedPrefs;
import app.session.SoftKeyboardWatcher;
import app.util.ToastHelper;

import java.util.ArrayList;

import com.payu.india.Payu.Payu;

public class QRCodePaymentActivity extends MasterActivity implements SoftKeyboardWatcher.SoftKeyboardStateListener, View.OnClickListener, PaymentOptionAdapter.OnPaymentOptionChange {

    public LinearLayout llBack;
    public TextView tvTitle;
    /**
     * setCheckPayment shows exactly one of these two buttons at a time.
     */
    public Button btnMakePayment, btnCheckPayment;
    public TextView tvAmountToPayLabel, tvBranchAddress, tvBranchName,
            tvDiscount, tvDiscountLabel, tvPayableAmount, tvPayableAmountLabel;
    public ListView listView;
    /**
     * sessionId is not assigned in this file; the check-payment click returns early when it is
     * empty.
     */
    public String branchId, restaurantId, sessionId, qrCodeValue;
    public EditText etAmountToPay;
    public ArrayList<OrderLine> paymentOptions;
    /**
     * Not set in this file; makePaymentPaytm picks upiCheckSum when isUPI is true and
     * paytmCheckSum otherwise.
     */
    public String paytmCheckSum, upiCheckSum;
    public ArrayList<String> paytmCancelCodes, paytmSuccessCodes, mobikwikSuccessCodes, mobikwikCancelCodes;
    /**
     * Matched in onActivityResult to route a result to mobikwikPayment; request code 100 goes to
     * payUPayment.
     */
    public final int MOBIKWIK_REQ_CODE = 10001;
    public MobikwikPayment mobikwikPayment;
    public PayUPayment payUPayment;
    public boolean isNetBanking;
    /**
     * Set just before an external payment starts or its result is handled, so the next onResume
     * shows a progress dialog.
     */
    public boolean mShowDialog;
    public PayuConfig payuConfig;
    public PaymentParams mPaymentParams;
    public SoftKeyboardWatcher keyboardStateHelper;
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_payment);
        // Registers this activity with the PayU SDK before any PayU payment object is created.
        Payu.setInstance(this);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared as soon as it is used, so the dialog appears only once per return; without a
        // network it stays set and a later resume can show it.
        if (mShowDialog && NetworkChecker.isNetworkAvailable()) {
            mShowDialog = false;
            showProgressDialog(getString(R.string.message_progress));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MOBIKWIK_REQ_CODE) {
            mShowDialog = true;
            // mobikwikPayment is assigned only in makePaymentMobikwik, so this route relies on
            // that method having run first.
            mobikwikPayment.handleResponse(data);
        } else if (requestCode == 100) {
            mShowDialog = true;
            payUPayment.handleResponse(data);
        }
    }

    public final void setCheckPayment(boolean flag) {
        if (flag) {
            btnCheckPayment.setVisibility(View.VISIBLE);
            btnMakePayment.setVisibility(View.GONE);
        } else {
            btnCheckPayment.setVisibility(View.GONE);
            btnMakePayment.setVisibility(View.VISIBLE);
        }
    }

    private void prepareViews() {
        tvBranchName.setText(getIntent().getStringExtra("branch_name"));
        tvBranchAddress.setText(getIntent().getStringExtra("branch_address"));
        branchId = getIntent().getStringExtra("branch_id");
        restaurantId = getIntent().getStringExtra("restaurant_id");
        qrCodeValue = getIntent().getStringExtra("scan_qr_value");
        llBack.setVisibility(View.VISIBLE);
        tvTitle.setText("Payment");

        // "-" marks that no discount result has arrived yet, and the make-payment click refuses to
        // pay while it is shown.
        tvPayableAmount.setText("-");
        findViewById(R.id.activity_qr_code_ll_discount).setVisibility(View.GONE);
        findViewById(R.id.activity_qr_code_line_view_discount).setVisibility(View.GONE);

        paytmSuccessCodes = new ArrayList<>();
        paytmCancelCodes = new ArrayList<>();
        mobikwikCancelCodes = new ArrayList<>();
        mobikwikSuccessCodes = new ArrayList<>();

        // Success and cancel codes - to identify the transaction result
        paytmCancelCodes.add("14112");
        paytmSuccessCodes.add("01");
        mobikwikCancelCodes.add("43");
        mobikwikSuccessCodes.add("0");
        loadPaymentOption();
    }

    private void loadPaymentOption() {
        // Options come from the intent as a serializable list; a missing extra becomes an empty
        // list, so the loop and adapter still work.
        paymentOptions = (ArrayList<OrderLine>) getIntent().getSerializableExtra("payment_options");
        if (paymentOptions == null) {
            paymentOptions = new ArrayList<>();
        }
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(QRCodePaymentActivity.this, paymentOptions, true);
        int selectedIndex = 0;
        // Preselects the first option that is special and has code "1"; for options [A, B(special,
        // "1"), C] the index is 1, and when none matches it stays 0.
        for (int i = 0; i < paymentOptions.size(); i++) {
            if (paymentOptions.get(i).isSpecial() && paymentOptions.get(i).getCode().equalsIgnoreCase("1")) {
                selectedIndex = i;
                break;
            }
        }
        adapter.setSelectedIndex(selectedIndex);
        adapter.setOptionChangeListener(this);
        listView.setAdapter(adapter);
        // Sizes the list to fit all of its rows after the adapter is set.
        ListViewHelper.setListViewHeightBasedOnChildren(listView);
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnMakePayment = (Button) findViewById(R.id.activity_qr_code_btn_make_payment);
        btnCheckPayment = (Button) findViewById(R.id.activity_qr_code_btn_check_payment);
        tvAmountToPayLabel = (TextView) findViewById(R.id.activity_qr_code_tv_amount_to_pay_lbl);
        tvBranchAddress = (TextView) findViewById(R.id.activity_qr_code_tv_branch_address);
        tvBranchName = (TextView) findViewById(R.id.activity_qr_code_tv_branch_name);
        tvDiscount = (TextView) findViewById(R.id.activity_qr_code_tv_discount);
        tvDiscountLabel = (TextView) findViewById(R.id.activity_qr_code_tv_discount_lbl);
        tvPayableAmount = (TextView) findViewById(R.id.activity_qr_code_tv_payable_amount);
        tvPayableAmountLabel = (TextView) findViewById(R.id.activity_qr_code_tv_payable_amount_lbl);
        etAmountToPay = (EditText) findViewById(R.id.activity_qr_code_et_amount_to_pay);
        listView = (ListView) findViewById(R.id.activity_qr_code_listview);
        rootView = findViewById(R.id.activity_qr_code_main);
    }

    private void setActionListener() {
        // Watches the root layout, where opening the keyboard hides the make-payment button and
        // closing it restores the button through a delayed runnable.
        keyboardStateHelper = new SoftKeyboardWatcher(findViewById(R.id.activity_qr_code_main));
        keyboardStateHelper.addStateListener(this);
        btnMakePayment.setOnClickListener(this);
        llBack.setOnClickListener(this);
        btnCheckPayment.setOnClickListener(this);
        tvDiscountLabel.setOnClickListener(this);
    }

    @Override
    public void onOptionChange() {

    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        AppLogger.logError("Keyboard Open");
        btnMakePayment.setVisibility(View.GONE);
    }

    @Override
    public void onSoftKeyboardClosed() {
        AppLogger.logError("Keyboard Close");
        // Waits 100 ms after the keyboard closes before running EnableMakePaymentRunnable.
        new Handler().postDelayed(new EnableMakePaymentRunnable(QRCodePaymentActivity.this), 100);
    }

    @Override
    public void onClick(View v) {
        if (v == btnMakePayment) {
            // Checks run in order: empty text, then a value of zero or below, then a payable
            // amount still showing "-". For example "0" gives the valid-amount toast, and "250"
            // before any discount lookup gives the re-enter message.
            if (etAmountToPay.getText().toString().equalsIgnoreCase("")) {
                ToastHelper.showToastIfText("Please enter valid amount");
            } else if (Long.parseLong(etAmountToPay.getText().toString()) <= 0) {
                ToastHelper.showToastIfText("Please enter valid amount");
            } else if(tvPayableAmount.getText().toString().equalsIgnoreCase("-")){
                ToastHelper.showToastIfText("Please re-enter amount in the 'Amount to Pay' field.");
            }else{
                callMakePayment();
            }
        } else if (v == llBack) {
            finish();
        } else if (v == btnCheckPayment) {
            if (sessionId.equalsIgnoreCase("")) {
                return;
            }
            // The status check runs only with a non-empty session ID; QRPaymentCallback gets this
            // activity.
            showProgressDialog(getString(R.string.message_progress));
            ApiClient.getApiService().getCheckPaymentStatus(ApiParams.buildSessionOnlyParams(sessionId))
                    .enqueue(new QRPaymentCallback(QRCodePaymentActivity.this));
        } else if (v == tvDiscountLabel) {
            if(etAmountToPay.getText().toString().equalsIgnoreCase("")){
                ToastHelper.showToastIfText("Please enter valid amount");
            }else if(Long.parseLong(etAmountToPay.getText().toString())<= 0){
                ToastHelper.showToastIfText("Please enter valid amount");
            }else{
                callGetDiscountValue(true);
            }
        }
    }

    private void callMakePayment() {
        // The selected option's getImage value is sent as the final payment-request argument, and
        // the option itself goes to the callback.
        OrderLine option = getAdapter().getSelectedItem();
        showProgressDialog(getString(R.string.messagse_sending_payment_request));
        ApiClient.getApiService().makePaymentQrAmountPay(ApiParams
                .buildPaymentRequestParams(branchId, restaurantId,
                        etAmountToPay.getText().toString().trim(),
                        option.getImage())).enqueue(new QrPaymentRequestCallback(QRCodePaymentActivity.this, option));
    }

    /**
     * Once header views exist, ListView wraps the adapter in a HeaderViewListAdapter, so the
     * wrapped PaymentOptionAdapter has to be pulled out before the cast.
     */
    private PaymentOptionAdapter getAdapter() {
        if (listView.getHeaderViewsCount() > 0) {
            return (PaymentOptionAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
        } else {
            return (PaymentOptionAdapter) listView.getAdapter();
        }
    }

    /**
     * isManuallySubmit goes to both the request parameters and the callback, so the response can
     * tell a user tap from another caller.
     */
    public final void callGetDiscountValue(boolean isManuallySubmit) {
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().getQrDiscountCalculate(ApiParams.buildPaymentResultParams(branchId,
                restaurantId, etAmountToPay.getText().toString(), isManuallySubmit))
                .enqueue(new QRCodePaymentCallback(QRCodePaymentActivity.this, isManuallySubmit));
    }

    /**
     * isUPI picks the checksum and the UPI-only flag; mShowDialog is set before startPayment so
     * the resume after the payment screen shows progress.
     */
    public final void makePaymentPaytm(final String amount, final String orderId, String finalAmount, boolean isUPI) {
        PaymentData paytmPaymentRequest = new PaymentData();
        paytmPaymentRequest.setOrderId(amount);
        paytmPaymentRequest.setUserId(orderId);
        if (isUPI)
            paytmPaymentRequest.setChecksumHash(upiCheckSum);
        else
            paytmPaymentRequest.setChecksumHash(paytmCheckSum);
        paytmPaymentRequest.setUpiOnly(isUPI);
        paytmPaymentRequest.setGuestCheckout(false);
        paytmPaymentRequest.setCancelCodes(paytmCancelCodes);
        paytmPaymentRequest.setSuccessCodes(paytmSuccessCodes);
        paytmPaymentRequest.setProductInfo("");
        PaytmPayment paytmPayment = new PaytmPayment(QRCodePaymentActivity.this, paytmPaymentRequest);
        paytmPayment.setListener(new QrPaymentCallback(this));
        mShowDialog = true;
        paytmPayment.startPayment();
    }

    /**
     * Kept in a field because onActivityResult passes the result back to this same object; the
     * cell number is sent as product info.
     */
    public final void makePaymentMobikwik(String amount, String cellNumber, String orderId) {
        PaymentData mobikwikRequest = new PaymentData();
        mobikwikRequest.setOrderId(amount);
        mobikwikRequest.setUserId(orderId);
        mobikwikRequest.setGuestCheckout(false);
        mobikwikRequest.setProductInfo(cellNumber);
        mobikwikRequest.setSuccessCodes(mobikwikSuccessCodes);
        mobikwikRequest.setCancelCodes(mobikwikCancelCodes);
        mobikwikPayment = new MobikwikPayment(QRCodePaymentActivity.this, mobikwikRequest);
        mobikwikPayment.setListener(new QRCodePaymentCallback2(QRCodePaymentActivity.this));
        mobikwikPayment.startPayment();
    }

    /**
     * Kept in payUPayment so the result for request code 100 reaches it; netBanking is passed
     * straight into the request data.
     */
    public final void makePaymentPayU(String amount, boolean netBanking, String cellNumber, String orderId) {
        PaymentData payuRequest = new PaymentData();
        payuRequest.setOrderId(amount);
        payuRequest.setUserId(orderId);
        payuRequest.setGuestCheckout(false);
        payuRequest.setProductInfo(cellNumber);
        payuRequest.setNetBanking(netBanking);
        payUPayment = new PayUPayment(QRCodePaymentActivity.this, payuRequest);
        payUPayment.setListener(new QRCodePaymentRetryCallback(QRCodePaymentActivity.this));
        payUPayment.startPayment();
    }

    /**
     * Sends an empty first value and the amount to the wallet-payment endpoint, and passes the
     * amount on to the callback as well.
     */
    private void callTempPaymentWs(String amount) {
        showProgressDialog(getString(R.string.messagse_sending_payment_request));
        ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildWalletPaymentParams("", amount))
                .enqueue(new QRCodePaymentCallback3(QRCodePaymentActivity.this, amount));
    }

    /**
     * Clears the stored order ID and final amount, resets the limits and flags, then opens the
     * invoice as the only activity in a new task.
     */
    public final void gotoInvoiceActivity(String orderId) {
        AppPrefs.getInstance(QRCodePaymentActivity.this).setOrderId("");
        AppPrefs.getInstance(QRCodePaymentActivity.this).setFinalAmount("");
        AppPrefs.getInstance(QRCodePaymentActivity.this).setAskManagerLimit(0);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setRequestToManagerLimit(0);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setRequestToCompanionLimit(0);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setChangeTable(0);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setAppUpSell(false);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setOrderMerge(false);
        AppPrefs.getInstance(QRCodePaymentActivity.this).setExtraIngredientsFlag(false);
        Intent intent = new Intent(this, InvoiceActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("is_from_order", true);
        // FLAG_ACTIVITY_CLEAR_TASK only works together with FLAG_ACTIVITY_NEW_TASK, so both are
        // needed to empty the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs each time this activity is destroyed, so the QR-order flag and stored code do not
        // last past this screen.
        SharedPrefs.putBoolean("PREF_IS_QR_CODE_ORDER", false);
        SharedPrefs.putString("PREF_QR_CODE", "");
    }

    /**
     * Restarts HomeActivity in a fresh task with the scan flag set, finishes this screen, and
     * turns off the transition animation.
     */
    public final void redirectToScanORCode() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isScanQRCode", true);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Asks the server to reset the scanned-code order; the progress dialog stays up until
     * QRCodeCallback handles the reply.
     */
    public final void resetQRCode() {
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().resetScanQrCodeOrder(ApiParams.buildQrCodeParams())
                .enqueue(new QRCodeCallback(this));
    }
}
