/*
 * Drives the checkout screen: it shows bill totals for the chosen payment option, lets the user
 * toggle a cover charge and enter a promo code, and starts payment by cash, by a checkout
 * web-service call, or through the Paytm, Mobikwik or PayU gateways. The bill figures come from
 * four Book objects passed in the intent, one for each mix of cash or online payment with or
 * without the cover charge. priceCalculation, onOptionChange and onCheckedChanged all pick among
 * these four the same way before calling refreshDiscount. Network calls go through ApiClient and
 * are answered by separate callback classes, and gateway results come back through
 * onActivityResult or listener objects. The order id stored in AppPrefs decides whether a gateway
 * payment can start at once or must first go through the checkout call; onCreate clears it, so the
 * first attempt always takes the checkout path.
 */
package com.drasafen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;
import com.payu.india.Model.PayuHashes;
import com.payu.payuui.Activity.PayUBaseActivity;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.drasafen.utils.SmartApplication;

import app.callbacks.PaymentCallback;
import app.callbacks.PaymentTouchListener;
import app.core.PromoTextWatcher;
import app.callbacks.PaymentMasterListener;
import app.callbacks.MakePaymentRunnable;
import app.callbacks.MakePaymentCallback;
import app.callbacks.MakePaymentCallback2;
import app.callbacks.GenerateInvoiceRunnable;
import app.callbacks.TotalsUpdateRunnable;
import app.callbacks.RefreshOrderRunnable;
import app.callbacks.MakePaymentCallback3;
import app.callbacks.MakePaymentCallback4;
import app.callbacks.PaymentOptionListener2;
import app.callbacks.DeliveryOptionListener;
import app.callbacks.MakePaymentRequestCallback;
import app.callbacks.MakeAPaymentRequestCallback;
import app.callbacks.MakePaymentCallback5;
import app.callbacks.MakeAPaymentCallback;
import app.callbacks.MakePaymentCallback6;
import app.callbacks.PaymentStatusListener;
import app.callbacks.PaytmCallback;
import app.callbacks.PaymentStatusCallback;
import app.adapter.PaymentOptionAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.util.ToastHelper;
import app.dialog.CinemaDeliveryDialog;
import app.dialog.PaymentOptionDialog;
import app.model.Book;
import app.model.OrderLine;
import app.model.OrderInfo;
import app.model.ReferralInfo;
import app.payment.MobikwikPayment;
import app.payment.PayUPayment;
import app.payment.PaytmPayment;
import app.payment.PaymentData;
import app.session.AnalyticsHelper;
import app.session.AppLifecycle;
import app.session.AppLogger;
import app.session.NetworkChecker;
import app.session.TextTriple;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.repository.OrderDbHelper;
import com.payu.india.Payu.Payu;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.realm.RealmChangeListener;

public class MakeAPaymentActivity extends MasterActivity implements View.OnClickListener, RealmChangeListener, PaymentOptionAdapter.OnPaymentOptionChange, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code that onActivityResult matches to route a result to mobikwikPayment; the PayU
     * screen uses the literal 100 instead.
     */
    public final int MOBIKWIK_REQ_CODE = 10001;
    public LinearLayout llBack;
    /**
     * These labels are filled only by refreshDiscount, which sets both the title and the amount
     * text of each bill row from one Book.
     */
    public TextView tvTitle, tvSubTotal, tvSubTotalTitle, tvTotal, tvTotalTitle, tvRoundOf, tvRoundOffTitle, tvTaxAmount, tvTaxTitle, tvDiscountAmount, tvDiscountTitle;
    public LinearLayout llDiscount;
    public LinearLayout llTax;
    public Button btnMakePayment, btnCheckPayment;
    public ListView lvPayments;
    public Realm realm;
    /**
     * Payment options from the intent extra "payment_options". OrderLine.getSize holds the payment
     * type code compared against PaymentName, and getCode "1" marks the options tested by
     * isCashOptionAvailable and isOnlineOptionAvailable. It is replaced by an empty list when the
     * extra is absent, so later size checks never see null after initViews.
     */
    public ArrayList<OrderLine> paymentOptions;
    /**
     * The four bill variants from the intent: cash or online payment, each with and without the
     * cover charge. Any of them may be null if its extra is missing, and refreshDiscount then
     * leaves the screen unchanged.
     */
    public Book onlineDiscountAmount, cashDiscountAmount, onlineDiscountAmountWithCoverCharge, cashDiscountAmountWithCoverCharge;
    public IMaster listener;
    public ArrayList<String> paytmSuccessCodes, paytmCancelCodes, mobikwikCancelCodes, mobikwikSuccessCodes;
    public MobikwikPayment mobikwikPayment;
    public PaymentParams mPaymentParams;
    public PayUPayment payUPayment;
    public boolean isNetBanking;
    public PayuConfig payuConfig;
    /**
     * Set to true just before control leaves for an external payment screen. onResume then shows a
     * progress dialog once on return and clears the flag, but only while the network is up.
     */
    public boolean mShowDialog = false;
    /**
     * Elapsed-realtime stamp of the last accepted tap on the pay button, used by onClick to drop
     * taps closer than 1500 ms apart.
     */
    public long mLastClickTime;
    /**
     * Checksums read by makePaymentPaytm, upiCheckSum for UPI and paytmCheckSum otherwise. Nothing
     * in this class computes them; they must hold a value before the Paytm path runs.
     */
    public String paytmCheckSum, upiCheckSum;
    public LayoutInflater layoutInflater;
    public CheckBox cbCoverCharge;
    /**
     * List header holding the cover-charge checkbox and amount. It is attached only when
     * isCoverChargeApplicable is true.
     */
    public ViewGroup headerView;
    public TextView tvCoverChargeAmount, tvCoverChargeTitle;
    /**
     * Cover charge parsed from the current Book's note field in refreshDiscount. A positive value
     * is shown with a leading minus, as a deduction.
     */
    public float coverChargeAmount;
    /**
     * isCoverChargeFullConsumable comes from the current Book's isEnabled. When it is true,
     * toggling the checkbox copies the checked state onto every option's veg flag.
     */
    public boolean isCoverChargeApplicable = false, isCoverChargeFullConsumable = false;
    public ImageView ivApplyPromoCode;
    public EditText etPromoCode;

    /**
     * Returns null before setAdapter has run, because a null list adapter is neither wrapped nor
     * castable to anything else. priceCalculation checks for this; the other callers assume
     * loadData has already run.
     */
    public final PaymentOptionAdapter getAdapter() {
        // When the cover-charge header or the promo-code footer is attached, ListView wraps the
        // adapter in a HeaderViewListAdapter. The wrapper must be unwrapped before the cast, or the cast fails.
        if (lvPayments.getAdapter() instanceof HeaderViewListAdapter) {
            return (PaymentOptionAdapter) ((HeaderViewListAdapter) lvPayments.getAdapter()).getWrappedAdapter();
        } else {
            return (PaymentOptionAdapter) lvPayments.getAdapter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in this order because prepareViews and setActionListener use the views,
        // the Realm and the extras read by initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_apayment);
        Payu.setInstance(this);
        setClassName(getLocalClassName());
        setClassContext(this);
        // Clearing the stored order id makes the first payWithThirdParty on this screen go through
        // makePaymentWebServiceCall rather than straight to a gateway.
        AppPrefs.getInstance(this).setOrderId("");
        initViews();
        prepareViews();
        setActionListener();
    }

    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTotal = (TextView) findViewById(R.id.payment_tv_subtotal);
        tvSubTotalTitle = (TextView) findViewById(R.id.payment_tv_subtotal_label);
        tvTotal = (TextView) findViewById(R.id.payment_tv_total);
        tvTotalTitle = (TextView) findViewById(R.id.payment_tv_total_label);
        tvRoundOf = (TextView) findViewById(R.id.payment_tv_roundoff);
        tvRoundOffTitle = (TextView) findViewById(R.id.payment_tv_round_off_label);
        tvTaxAmount = (TextView) findViewById(R.id.payment_tv_tax_amount);
        tvTaxTitle = (TextView) findViewById(R.id.payment_tv_tax_label);
        tvDiscountAmount = (TextView) findViewById(R.id.payment_tv_discount_amount);
        tvDiscountTitle = (TextView) findViewById(R.id.payment_tv_discount_label);
        llDiscount = (LinearLayout) findViewById(R.id.payment_ll_discount);
        llTax = (LinearLayout) findViewById(R.id.payment_ll_tax);
        btnMakePayment = (Button) findViewById(R.id.payment_btn_makepayment);
        btnCheckPayment = (Button) findViewById(R.id.payment_btn_checkpayment);
        lvPayments = (ListView) findViewById(R.id.payment_lvPayments);
        // The Realm is opened here and closed in onDestroy, and setActionListener registers this
        // activity for its change events, so one instance serves the whole screen lifetime.
        realm = Realm.getInstance(SmartApplication.getInstance().cartRealmConfig);
        paymentOptions = new ArrayList<>();
        onlineDiscountAmount = (Book) getIntent().getSerializableExtra("onlineDiscount");
        cashDiscountAmount = (Book) getIntent().getSerializableExtra("cashDiscount");
        onlineDiscountAmountWithCoverCharge = (Book) getIntent().getSerializableExtra("onlineDiscountwithcovercharge");
        cashDiscountAmountWithCoverCharge = (Book) getIntent().getSerializableExtra("cashDiscountwithcovercharge");
        // This replaces the empty list created a few lines above; the null check below restores an
        // empty list when the extra is missing.
        paymentOptions = (ArrayList<OrderLine>) getIntent().getSerializableExtra("payment_options");
        if (paymentOptions == null) {
            paymentOptions = new ArrayList<>();
        }
        isCoverChargeApplicable = getIntent().getBooleanExtra("isCoverChargeApplicable", false);
        // The list view is passed as the parent only so the header gets list layout parameters;
        // attachToRoot is false, and setAdapter attaches the header itself.
        headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.header_payment, lvPayments, false);
        cbCoverCharge = (CheckBox) headerView.findViewById(R.id.header_payment_rbPayment);
        tvCoverChargeAmount = (TextView) headerView.findViewById(R.id.header_payment_tvPaymentAmount);
        tvCoverChargeTitle = (TextView) headerView.findViewById(R.id.header_payment_tvPaymentName);
        tvCoverChargeTitle.setText(getIntent().getStringExtra("coverChargeTitle"));
        // Each list holds one gateway result code. makePaymentPaytm and makePaymentMobikwik pass
        // them in so the payment helpers can sort responses into success or cancel.
        paytmSuccessCodes = new ArrayList<>();
        paytmCancelCodes = new ArrayList<>();
        mobikwikCancelCodes = new ArrayList<>();
        mobikwikSuccessCodes = new ArrayList<>();
        paytmCancelCodes.add("14112");
        paytmSuccessCodes.add("01");
        mobikwikCancelCodes.add("43");
        mobikwikSuccessCodes.add("0");
    }

    /**
     * Sets the title, installs PaymentMasterListener as the screen listener, and then either fills
     * the list at once or, in invoice mode, defers to GenerateInvoiceRunnable after 300 ms.
     */
    private void prepareViews() {
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        tvTitle.setText(getString(R.string.title_payment_activity));
        llBack.setVisibility(View.VISIBLE);
        listener = new PaymentMasterListener(this);
        setListener(listener);
        if (getIntent().getBooleanExtra("isGenerateInvoice", false)) {
            new Handler().postDelayed(new GenerateInvoiceRunnable(this), 300);
        } else loadData();
    }

    /**
     * setAdapter must run before priceCalculation, because the price pick reads the adapter's
     * selected item; with no adapter set, priceCalculation would skip the totals entirely.
     */
    public final void loadData() {
        setAdapter();
        priceCalculation();
    }

    /**
     * Saves each order line from a server response into the local database through OrderDbHelper,
     * but only when prepayment is not "1". Any "order_detail" it reads must be an array:
     * optJSONArray returns null for a missing key, and the loop would then fail on length().
     */
    public final void addUpdateItems(JSONObject object) {
        if (!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            // The order details arrive either as a single object or as an array of tables
            if (object.opt("table_and_order_detail") instanceof JSONObject) {
                // Single-object form, for example
                // {"table_and_order_detail":{"order_detail":[a,b]}}, saves a and b.
                JSONArray orderDetails = object.optJSONObject("table_and_order_detail").optJSONArray("order_detail");
                for (int i = 0; i < orderDetails.length(); i++) {
                    OrderDbHelper.saveOrderItem(orderDetails.optJSONObject(i));
                }
            } else if (object.opt("table_and_order_detail") instanceof JSONArray) {
                // Array form: every table's "order_detail" lines are saved one after another. A
                // key of any other type, or none at all, saves nothing.
                JSONArray tables = object.optJSONArray("table_and_order_detail");
                for (int i = 0; i < tables.length(); i++) {
                    JSONArray orderDetails = tables.optJSONObject(i).optJSONArray("order_detail");
                    for (int j = 0; j < orderDetails.length(); j++) {
                        OrderDbHelper.saveOrderItem(orderDetails.optJSONObject(j));
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the list from paymentOptions and can be called again safely. The old header and
     * footer are removed first so repeated calls do not stack copies; the footer is found as the
     * promo EditText's parent, so the EditText must sit directly in the footer's root view.
     */
    private void setAdapter() {
        if (lvPayments.getHeaderViewsCount() > 0) {
            lvPayments.removeHeaderView(headerView);
        }
        if (etPromoCode != null) {
            lvPayments.removeFooterView((View) etPromoCode.getParent());
        }
        if (isCoverChargeApplicable) lvPayments.addHeaderView(headerView, null, false);
        PaymentOptionAdapter adapter = new PaymentOptionAdapter(this, paymentOptions, true);
        // The default selection is the first option that has code "1" and is special. If none
        // matches it stays 0, the first row; for example, options [code 2, code 1 special] select
        // index 1.
        int positionSpl = 0;
        for (int i = 0; i < paymentOptions.size(); i++) {
            if (paymentOptions.get(i).getCode().equalsIgnoreCase("1") && paymentOptions.get(i).isSpecial()) {
                positionSpl = i;
                break;
            }
        }
        adapter.setSelectedIndex(positionSpl);
        adapter.setOptionChangeListener(this);
        lvPayments.setAdapter(adapter);

        // Checking the box here fires onCheckedChanged once the listener is set; on the first call
        // the listener is not set yet, because setActionListener runs after loadData.
        if (isCoverChargeApplicable) cbCoverCharge.setChecked(true);
        // A fresh promo footer is inflated on every call, so any text typed earlier is lost on
        // rebuild; the new EditText replaces the field that the removal step above relies on.
        View footer = layoutInflater.inflate(R.layout.footer_promo_code, null);
        lvPayments.addFooterView(footer, null, false);
        ivApplyPromoCode = (ImageView) footer.findViewById(R.id.ivApplyPromoCode);
        etPromoCode = (EditText) footer.findViewById(R.id.etPromoCode);
        etPromoCode.setOnTouchListener(new PaymentTouchListener(this));
        etPromoCode.addTextChangedListener(new PromoTextWatcher(this));
        ivApplyPromoCode.setOnClickListener(this);
    }

    /**
     * Shows the bill for the current choice by picking one of the four Book variants: cash versus
     * online comes from the selected item's code, and the cover-charge flavour is used only if the
     * charge applies and its box is checked. With an empty list it shows a toast and falls back to
     * the cash figures.
     */
    private void priceCalculation() {
        if (paymentOptions == null) return;
        else if (paymentOptions.size() == 0) {
            ToastHelper.showToastIfText("Please select payment method");
            if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                refreshDiscount(cashDiscountAmountWithCoverCharge);
            else
                refreshDiscount(cashDiscountAmount);
            return;
        }
        if (getAdapter() != null) {
            if (getAdapter().getSelectedItem().getSize().equalsIgnoreCase(PaymentName.CASH.getOrdinal())) {
                if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                    refreshDiscount(cashDiscountAmountWithCoverCharge);
                else
                    refreshDiscount(cashDiscountAmount);
            } else {
                if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                    refreshDiscount(onlineDiscountAmountWithCoverCharge);
                else
                    refreshDiscount(onlineDiscountAmount);
            }
        }
    }

    /**
     * With prepayment "1", control goes to goToHomeActivity, which resets order state and opens
     * the prepayment rating screen. Otherwise RatingActivity opens with the order id and branch
     * name. Both paths start a new task with CLEAR_TASK, which removes this screen from the back
     * stack.
     */
    public final void gotoRatingActivity(String orderId, String tokenNumber, String counterTitle, String counterDescription) {
        if (AppPrefs.getInstance(this).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            goToHomeActivity(tokenNumber, counterTitle, counterDescription);
        } else {
            Intent intent = new Intent(this, RatingActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("socket", true);
            intent.putExtra("branch_name", OrderDbHelper.getSelectedBranch().getName());
            intent.putExtra("is_prepayment_applicable", AppPrefs.getInstance(this).getPrepaymentApplicable());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Resets every stored order counter and flag, and marks that a rating should be shown, so the
     * next session starts with no open order, cart, table or payment state. It then opens
     * RatingActivityPrepayment with the token and counter texts and finishes this screen.
     */
    private void goToHomeActivity(String tokenNumber, String counterTitle, String counterDescription) {
        AppPrefs.getInstance(this).setOrderId("");
        AppPrefs.getInstance(this).setOrderToken("");
        AppPrefs.getInstance(this).setCartCount(0);
        AppPrefs.getInstance(this).setOrderCount(0);
        AppPrefs.getInstance(this).setPendingCount(0);
        AppPrefs.getInstance(this).setUnreadCount(0);
        AppPrefs.getInstance(this).setOrderPlaced(false);
        AppPrefs.getInstance(this).setPaymentDone(false);
        AppPrefs.getInstance(this).setTableJoined(false);
        AppState.isOrderActive = false;
        AppPrefs.getInstance(this).setShowRating(true);
        Intent intent = new Intent(this, RatingActivityPrepayment.class);
        intent.putExtra("token_number", tokenNumber);
        intent.putExtra("counter_text_title", counterTitle);
        intent.putExtra("counter_text_description", counterDescription);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Entry point for paying after the pay button, or the cinema dialog, accepts. A null
     * paymentOptions gets past the empty check, but initViews never leaves it null.
     */
    public final void callMakePayment() {
        if (paymentOptions != null && paymentOptions.size() == 0) {
            ToastHelper.showToastIfText("Please select payment method");
            return;
        }
        OrderLine item = getAdapter().getSelectedItem();
        // A checked cover charge or the pay-later code (29) skips the gateways and posts the
        // checkout call with the option's image field as the category.
        if ((isCoverChargeApplicable && cbCoverCharge.isChecked()) || item.getSize().equalsIgnoreCase(PaymentName.PAYLATER.getOrdinal()))
            makePaymentWebServiceCall(item, item.getImage());
        else {
            // Shows the make-payment button and hides the status-check button before any gateway
            // starts.
            setCheckPayment(false);
            // Codes 1, 2, 3, 4, 24 and 60 are the gateway and bypass modes routed through
            // payWithThirdParty. Code 5 is cash, and any other code does nothing here.
            if (item.getSize().equalsIgnoreCase(PaymentName.MOBIKWIK.getOrdinal()) || item.getSize().equalsIgnoreCase(PaymentName.PAYTM.getOrdinal()) || item.getSize().equalsIgnoreCase(PaymentName.CARD.getOrdinal()) || item.getSize().equalsIgnoreCase(PaymentName.UPI.getOrdinal()) || item.getSize().equalsIgnoreCase(PaymentName.BYPASS.getOrdinal()) || item.getSize().equalsIgnoreCase(PaymentName.NETBANKING.getOrdinal()))
                payWithThirdParty(item);
            else if (item.getSize().equalsIgnoreCase(PaymentName.CASH.getOrdinal())) {
                getAdapter().getItems();
                // isCashOptionAvailable is true only when no code-"1" option is unavailable and at
                // least one is available. Otherwise, if some code-"1" option is unavailable, a
                // PaymentOptionDialog offers the items with the online figures; if neither holds,
                // it pays by cash.
                if (isCashOptionAvailable()) {
                    payWithCash();
                } else if (isOnlineOptionAvailable()) {
                    new PaymentOptionDialog(this, getAdapter().getItems(), onlineDiscountAmount, new PaymentOptionListener2(this)).show();
                } else {
                    payWithCash();
                }
            }
        }
    }

    /**
     * Records the cash choice with the cash bill's id, then asks the server to collect payment at
     * the table. MakePaymentRequestCallback handles the reply and is expected to close the
     * progress dialog shown here.
     */
    public final void payWithCash() {
        AppsFlyerEvents.trackPaymentMethod(OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(this).getRestaurantId(), cashDiscountAmount.getId(), "Cash");
        showProgressDialog(getString(R.string.messagse_sending_payment_request));
        ApiClient.getApiService().requestToReceivePayment(ApiParams.buildTableBranchParams()).enqueue(new MakePaymentRequestCallback(this));
    }

    /**
     * First maps the option code to the label sent to AppsFlyerEvents; an unknown code sends an
     * empty label. It then starts the matching gateway if an order id is already stored. If none
     * is stored, it runs the checkout call first with the same option.
     */
    public final void payWithThirdParty(OrderLine orderLine) {
        String paymentMode;
        if (orderLine.getSize().equalsIgnoreCase(PaymentName.PAYTM.getOrdinal())) {
            paymentMode = "Paytm";
        } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.MOBIKWIK.getOrdinal())) {
            paymentMode = "Mobikwik";
        } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.CARD.getOrdinal())) {
            paymentMode = "Card";
        } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.NETBANKING.getOrdinal())) {
            paymentMode = "Netbanking";
        } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.UPI.getOrdinal())) {
            paymentMode = "UPI";
        } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.BYPASS.getOrdinal())) {
            paymentMode = "BYPASS";
        } else {
            paymentMode = "";
        }
        AppsFlyerEvents.trackPaymentMethod(OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(this).getRestaurantId(), onlineDiscountAmount.getId(), paymentMode);

        String orderId = AppPrefs.getInstance(this).getOrderId();
        AppLogger.logError("stored orderId: " + orderId);
        if (orderId.length() > 0) {
            // With a stored id such as "ORD1", a code-3 option calls makePaymentPayU("ORD1",
            // false, category, image) and a code-4 option calls the same with true, so card and
            // net banking differ only in that flag.
            if (orderLine.getSize().equalsIgnoreCase(PaymentName.PAYTM.getOrdinal()))
                makePaymentPaytm(orderId, orderLine.getImage(), orderLine.getName(), false);
            else if (orderLine.getSize().equalsIgnoreCase(PaymentName.MOBIKWIK.getOrdinal()))
                makePaymentMobikwik(orderId, orderLine.getCategory(), orderLine.getImage());
            else if (orderLine.getSize().equalsIgnoreCase(PaymentName.CARD.getOrdinal())) {
                makePaymentPayU(orderId, false, orderLine.getCategory(), orderLine.getImage());
            } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.NETBANKING.getOrdinal())) {
                makePaymentPayU(orderId, true, orderLine.getCategory(), orderLine.getImage());
            } else if (orderLine.getSize().equalsIgnoreCase(PaymentName.UPI.getOrdinal()))
                makePaymentPaytm(orderId, orderLine.getImage(), orderLine.getName(), true);
            else if (orderLine.getSize().equalsIgnoreCase(PaymentName.BYPASS.getOrdinal()))
                callTempPaymentWs(orderId, orderLine.getImage());
        } else makePaymentWebServiceCall(orderLine, orderLine.getImage());
    }

    /**
     * Builds a PaymentData for PaytmPayment. The argument named amount is stored through
     * setUserId, and first is not used here. The UPI flag picks both the checksum and UPI-only
     * mode.
     */
    public final void makePaymentPaytm(String orderId, String amount, String first, boolean isUPI) {
        PaymentData paymentRequest = new PaymentData();
        paymentRequest.setOrderId(orderId);
        paymentRequest.setUserId(amount);

        if (isUPI) paymentRequest.setChecksumHash(upiCheckSum);
        else paymentRequest.setChecksumHash(paytmCheckSum);

        paymentRequest.setUpiOnly(isUPI);
        paymentRequest.setGuestCheckout(false);
        paymentRequest.setCancelCodes(paytmCancelCodes);
        paymentRequest.setSuccessCodes(paytmSuccessCodes);
        paymentRequest.setProductInfo("");
        PaytmPayment paytmPayment = new PaytmPayment(this, paymentRequest);
        // PaymentStatusListener receives the outcome; mShowDialog is set before startPayment so
        // that returning to this activity shows a progress dialog.
        paytmPayment.setListener(new PaymentStatusListener(this));
        mShowDialog = true;
        paytmPayment.startPayment();
    }

    /**
     * Starts the Mobikwik helper with the mobikwik result code lists. Its listener is a
     * PaymentCallback, and the helper is kept in mobikwikPayment so onActivityResult can pass
     * request code 10001 back to it.
     */
    public final void makePaymentMobikwik(String orderId, String email, String category) {
        if (!"https://control.orderapp.example".equals("https://control.orderapp.example")) {
            callTempPaymentWs(orderId, category);
        } else {
            // The category argument goes into setUserId and email into setProductInfo, the same
            // layout as makePaymentPayU uses.
            PaymentData paymentRequest = new PaymentData();
            paymentRequest.setOrderId(orderId);
            paymentRequest.setUserId(category);
            paymentRequest.setGuestCheckout(false);
            paymentRequest.setProductInfo(email);
            paymentRequest.setSuccessCodes(mobikwikSuccessCodes);
            paymentRequest.setCancelCodes(mobikwikCancelCodes);
            mobikwikPayment = new MobikwikPayment(this, paymentRequest);
            mobikwikPayment.setListener(new PaymentCallback(this));
            mobikwikPayment.startPayment();
        }
    }

    /**
     * Starts the PayU helper; isNetbanking picks net banking over card. The helper is kept in
     * payUPayment so onActivityResult can pass request code 100 back to handleResponse.
     */
    public final void makePaymentPayU(String orderId, boolean isNetbanking, String email, String category) {
        PaymentData paymentRequest = new PaymentData();
        paymentRequest.setOrderId(orderId);
        paymentRequest.setUserId(category);
        paymentRequest.setGuestCheckout(false);
        paymentRequest.setProductInfo(email);
        paymentRequest.setNetBanking(isNetbanking);
        payUPayment = new PayUPayment(this, paymentRequest);
        payUPayment.setListener(new MakePaymentCallback6(this));
        payUPayment.startPayment();
    }

    /**
     * Used for the bypass mode (code 60): it posts the wallet payment parameters for the stored
     * order id straight to the server, and MakeAPaymentCallback receives that id with the reply.
     */
    public final void callTempPaymentWs(String orderId, String category) {
        showProgressDialog(getString(R.string.messagse_sending_payment_request));
        ApiClient.getApiService().makeActualPaymentByMobikwik(ApiParams.buildWalletPaymentParams(category, orderId)).enqueue(new MakeAPaymentCallback(this, orderId));
    }

    /**
     * Checkout request that creates or settles the order on the server. The cover-charge flag is
     * true only when the charge applies and its box is checked, and MakePaymentCallback5 gets the
     * option so it can carry on with the chosen method.
     */
    private void makePaymentWebServiceCall(OrderLine orderLine, String category) {
        showProgressDialog(getString(R.string.messagse_sending_payment_request));
        ApiClient.getApiService().makepayment(ApiParams.buildCheckoutParams(category, isCoverChargeApplicable && cbCoverCharge.isChecked())).enqueue(new MakePaymentCallback5(this, orderLine));
    }

    /**
     * Posts MakePaymentRunnable after 300 ms on the calling thread's Handler, here the main
     * thread, so it runs after the tap that triggered it has been handled.
     */
    private void hideKeyboard() {
        Handler handler = new Handler();
        handler.postDelayed(new MakePaymentRunnable(this), 300);
    }

    /**
     * Clears the task and reopens HomeActivity with isScanQRCode set. Passing 0 and 0 to
     * overridePendingTransition suppresses the switch animation.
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
     * Asks the server to reset the QR-code order; MakePaymentCallback2 handles the reply after the
     * please-wait dialog.
     */
    public final void resetQRCode() {
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().resetScanQrCodeOrder(ApiParams.buildQrCodeParams()).enqueue(new MakePaymentCallback2(this));
    }

    /**
     * Sends the trimmed promo text for validation. onClick has already rejected empty input and
     * checked the network before calling this.
     */
    private void CheckPromoCode() {
        showProgressDialog(getString(R.string.message_verify));
        ApiClient.getApiService().checkPromoCodeValidorNot(ApiParams.buildPromoParams(etPromoCode.getText().toString().trim())).enqueue(new MakePaymentCallback(this));
    }

    /**
     * Realm change hook, registered in setActionListener. In invoice mode totals are not
     * recomputed from local changes, so the figures shown stay those set by the invoice flow.
     */
    @Override
    public void onChange(Object element) {
        AppLogger.logError("MakeAPaymentActivity onChange() called");
        if (!getIntent().getBooleanExtra("isGenerateInvoice", false)) priceCalculation();
    }

    /**
     * Copies one Book onto the bill rows. Titles come from publisher, genre, size, title and isbn;
     * amounts come from author (subtotal), language (tax), summary (discount), format (round-off)
     * and id (total). A null or empty amount shows 0, and a value that is not a number makes
     * parseFloat throw.
     */
    public final void refreshDiscount(Book discount) {
        if (discount == null) return;
        String subTotal = discount.getAuthor();
        String total = discount.getId();
        String roundOf = discount.getFormat();
        String taxAmount = discount.getLanguage();
        String discountAmount = discount.getSummary();
        tvSubTotalTitle.setText(discount.getPublisher());
        tvDiscountTitle.setText(discount.getGenre());
        tvRoundOffTitle.setText(discount.getSize());
        tvTotalTitle.setText(discount.getTitle());
        tvTaxTitle.setText(discount.getIsbn());
        if (subTotal != null && !subTotal.equalsIgnoreCase(""))
            tvSubTotal.setText(String.format(getString(R.string.rate), Float.parseFloat(subTotal)));
        else tvSubTotal.setText(String.format(getString(R.string.rate), 0.0f));
        // A tax of exactly 0 hides the tax row but still writes its text; for example "0" hides it
        // and "12.5" shows it.
        if (taxAmount != null && !taxAmount.equalsIgnoreCase("")) {
            if (Float.parseFloat(taxAmount) == 0.0f) {
                llTax.setVisibility(View.GONE);
            } else {
                llTax.setVisibility(View.VISIBLE);
            }
            tvTaxAmount.setText(String.format(getString(R.string.rate), Float.parseFloat(taxAmount)));
        } else {
            tvTaxAmount.setText(String.format(getString(R.string.rate), 0.0f));
            llTax.setVisibility(View.GONE);
        }
        if (discountAmount != null && !discountAmount.equalsIgnoreCase("")) {
            if (Float.parseFloat(discountAmount) == 0.0f) {
                llDiscount.setVisibility(View.GONE);
            } else {
                llDiscount.setVisibility(View.VISIBLE);
            }
            tvDiscountAmount.setText(String.format(getString(R.string.rate), Float.parseFloat(discountAmount)));
        } else {
            tvDiscountAmount.setText(String.format(getString(R.string.rate), 0.0f));
            llDiscount.setVisibility(View.GONE);
        }
        // A negative round-off uses the minus_rate format with its absolute value; for example
        // "-0.40" is shown through minus_rate with 0.40, and "0.60" through rate.
        if (roundOf != null && !roundOf.equalsIgnoreCase(""))
            if (Float.parseFloat(roundOf) >= 0) {
                tvRoundOf.setText(String.format(getString(R.string.rate), Float.parseFloat(roundOf)));
            } else {
                tvRoundOf.setText(String.format(getString(R.string.minus_rate), Float.parseFloat(roundOf) * (-1)));
            }
        else tvRoundOf.setText(String.format(getString(R.string.rate), 0.0f));
        if (total != null && !total.equalsIgnoreCase(""))
            tvTotal.setText(String.format(getString(R.string.rate), Float.parseFloat(total)));
        else tvTotal.setText(String.format(getString(R.string.rate), 0.0f));
        // Only when the cover charge applies: the note field is parsed with no empty check, so it
        // must hold a number. The full-consumable flag is then copied onto every option's veg flag
        // and pushed back to the adapter.
        if (isCoverChargeApplicable) {
            isCoverChargeFullConsumable = discount.isEnabled();
            coverChargeAmount = Float.parseFloat(discount.getNote());
            // A positive charge is shown as a deduction, for example 50 becomes "- " followed by
            // the rate text for 50; zero or less shows the rate text for 0.
            if (coverChargeAmount > 0.0f)
                tvCoverChargeAmount.setText(String.format("- %s", String.format(getString(R.string.rate), coverChargeAmount)));
            else
                tvCoverChargeAmount.setText(String.format("%s", String.format(getString(R.string.rate), 0.0f)));
            for (OrderLine orderLine : paymentOptions) orderLine.setVeg(isCoverChargeFullConsumable);
            getAdapter().setItems(paymentOptions);
        }
    }

    /**
     * Exactly one of the two buttons is visible: true shows the status-check button, false shows
     * the make-payment button.
     */
    public final void setCheckPayment(boolean check) {
        if (check) {
            btnCheckPayment.setVisibility(View.VISIBLE);
            btnMakePayment.setVisibility(View.GONE);
        } else {
            btnCheckPayment.setVisibility(View.GONE);
            btnMakePayment.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress dialog once after coming back from a gateway. If the network is down, the
     * flag stays set and the next resume tries again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mShowDialog)
            if (NetworkChecker.isNetworkAvailable()) {
                mShowDialog = false;
                showProgressDialog(getString(R.string.message_progress));
            }
    }

    private void makePaymentMobikwik1(String orderId, String email) {
        OrderInfo currentOrder = OrderDbHelper.getSelectedBranch();
        AnalyticsHelper.logPaymentInitiated(currentOrder.getId(), currentOrder.getName(), currentOrder.getAddress(), orderId, "Mobikwik", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), "", OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTakeaway() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isDelivery(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSelfServiceStatus().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderType());
    }

    private void makePaymentPaytm1(String orderId, String cost, String first, boolean isUPI) {
        OrderInfo currentOrder = OrderDbHelper.getSelectedBranch();
        AnalyticsHelper.logPaymentInitiated(currentOrder.getId(), currentOrder.getName(), currentOrder.getAddress(), orderId, "Paytm", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), "", OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTakeaway() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isDelivery(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSelfServiceStatus().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderType());
        PaytmPGService paytmPayment = PaytmPGService.getProductionService();
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("MID", "YOUR_PAYTM_MID");
        paramMap.put("CUST_ID", OrderDbHelper.getUserProfile().getUserId());
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail120");
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paramMap.put("TXN_AMOUNT", String.valueOf(AppPrefs.getInstance(this).getFinalAmount()));
        paramMap.put("CALLBACK_URL", "https://control.orderapp.example/paytm/v6/verifyChecksum.php");
        if (isUPI) {
            paramMap.put("CHECKSUMHASH", upiCheckSum);
            paramMap.put("PAYMENT_TYPE_ID", "UPI");
            paramMap.put("AUTH_MODE", "USRPWD");
            paramMap.put("PAYMENT_MODE_ONLY", "YES");
        } else {
            paramMap.put("CHECKSUMHASH", paytmCheckSum);
        }
        paytmPayment.initialize(new PaytmOrder(paramMap), null);
        paytmPayment.startPaymentTransaction(this, false, false, new PaytmCallback(this, orderId, cost, first));

    }

    private void makePaymentPayU1(String orderId, boolean isNetbanking, String image) {
        ReferralInfo referralInfo = OrderDbHelper.getUserProfile();
        String firstName = image;
        firstName = firstName + ":" + referralInfo.getEmail();
        mPaymentParams = new PaymentParams();
        mPaymentParams.setKey(image);
        mPaymentParams.setAmount(String.valueOf(AppPrefs.getInstance(this).getFinalAmount()));
        mPaymentParams.setProductInfo(OrderDbHelper.getSelectedBranch().getName() + "_" + orderId);
        mPaymentParams.setFirstName(referralInfo.getFirstName() + " " + referralInfo.getLastName());
        mPaymentParams.setEmail(referralInfo.getEmail());
        mPaymentParams.setPhone(referralInfo.getMobileNumber());
        mPaymentParams.setTxnId(orderId);
        mPaymentParams.setSurl("https://control.orderapp.example/payu/payUSuccess.php");
        mPaymentParams.setFurl("https://control.orderapp.example/payu/payUFailure.php");
        mPaymentParams.setUserCredentials(firstName);
        mPaymentParams.setUdf1("");
        mPaymentParams.setUdf2("");
        mPaymentParams.setUdf3("");
        mPaymentParams.setUdf4("");
        mPaymentParams.setUdf5("");
        if (isNetbanking) {
            isNetBanking = true;
            mPaymentParams.setEnforcePayMethod("Net Banking");
            OrderInfo currentOrder = OrderDbHelper.getSelectedBranch();
            AnalyticsHelper.logPaymentInitiated(currentOrder.getId(), currentOrder.getName(), currentOrder.getAddress(), orderId, "NetBanking", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), "", OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTakeaway() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isDelivery(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSelfServiceStatus().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderType());
        } else {
            OrderInfo currentOrder = OrderDbHelper.getSelectedBranch();
            AnalyticsHelper.logPaymentInitiated(currentOrder.getId(), currentOrder.getName(), currentOrder.getAddress(), orderId, "Card", AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), "", OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTakeaway() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isDelivery(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSelfServiceStatus().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderType());
            mPaymentParams.setEnforcePayMethod("Credit/Debit Cards");
        }

        payuConfig = new PayuConfig();
        payuConfig.setEnvironment(0);

        generateHashFromServer(mPaymentParams);
    }

    // Builds the form body for the hash request and fetches the PayU hashes in the background
    public void generateHashFromServer(PaymentParams mPaymentParams) {
        // The field names are the form keys the hash endpoint reads. Values are URL encoded as
        // UTF-8 by concatParams.
        StringBuffer postParamsBuffer = new StringBuffer();
        postParamsBuffer.append(concatParams("key", mPaymentParams.getKey()));
        postParamsBuffer.append(concatParams("txnid", mPaymentParams.getTxnId()));
        postParamsBuffer.append(concatParams("amount", mPaymentParams.getAmount()));
        postParamsBuffer.append(concatParams("productinfo", mPaymentParams.getProductInfo()));
        postParamsBuffer.append(concatParams("firstname", null == mPaymentParams.getFirstName() ? "" : mPaymentParams.getFirstName()));
        postParamsBuffer.append(concatParams("email", null == mPaymentParams.getEmail() ? "" : mPaymentParams.getEmail()));
        postParamsBuffer.append(concatParams("udf1", mPaymentParams.getUdf1() == null ? "" : mPaymentParams.getUdf1()));
        postParamsBuffer.append(concatParams("udf2", mPaymentParams.getUdf2() == null ? "" : mPaymentParams.getUdf2()));
        postParamsBuffer.append(concatParams("udf3", mPaymentParams.getUdf3() == null ? "" : mPaymentParams.getUdf3()));
        postParamsBuffer.append(concatParams("udf4", mPaymentParams.getUdf4() == null ? "" : mPaymentParams.getUdf4()));
        postParamsBuffer.append(concatParams("udf5", mPaymentParams.getUdf5() == null ? "" : mPaymentParams.getUdf5()));
        postParamsBuffer.append(concatParams("user_credentials", mPaymentParams.getUserCredentials() == null ? "default" : mPaymentParams.getUserCredentials()));
        postParamsBuffer.append(concatParams("enforce_paymethod", mPaymentParams.getEnforcePayMethod() != null ? mPaymentParams.getEnforcePayMethod() : ""));
        if (mPaymentParams.getOfferKey() != null)
            postParamsBuffer.append(concatParams("offer_key", mPaymentParams.getOfferKey()));
        // Every concatParams piece ends in '&', so the last one is dropped; for example
        // "key=k&txnid=t&" becomes "key=k&txnid=t". The task runs off the main thread and ends in
        // launchSdkUI.
        String postParams = postParamsBuffer.charAt(postParamsBuffer.length() - 1) == '&' ? postParamsBuffer.substring(0, postParamsBuffer.length() - 1).toString() : postParamsBuffer.toString();
        GetHashesFromServerTask getHashesFromServerTask = new GetHashesFromServerTask();
        getHashesFromServerTask.execute(postParams);
    }

    /**
     * Encodes the value as UTF-8 form data, so "A B" becomes "firstname=A+B&". A null value
     * becomes the text null, because String.valueOf is used.
     */
    public String concatParams(String key, String value) {
        try {
            return key + "=" + URLEncoder.encode(String.valueOf(value), "UTF-8") + "&";
        } catch (UnsupportedEncodingException e) {
            return key + "=" + value + "&";
        }
    }

    /**
     * Refetches the current order from the server behind a please-wait dialog;
     * MakePaymentCallback4 handles the reply.
     */
    public void getCurrentOrderDetail() {
        showProgressDialog(getString(R.string.message_please_wait));
        ApiClient.getApiService().getCurrentOrderDetail(ApiParams.buildCartParams()).enqueue(new MakePaymentCallback4(this));
    }

    /**
     * Handles a failed or cancelled gateway payment: it logs the failure with the final amount and
     * reports it to the server. The server flag is the inverse of isCancel, and
     * PaymentStatusCallback receives isCancel to tell the two cases apart.
     */
    public final void paytmFailCall(String orderId, String transactionId, String paytmGatewayName, boolean isCancel, String name) {
        mShowDialog = true;
        OrderInfo currentOrder = OrderDbHelper.getSelectedBranch();
        AnalyticsHelper.logPaymentFailed(currentOrder.getId(), currentOrder.getName(), currentOrder.getAddress(), orderId, name, AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(), transactionId, "", OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isTakeaway() || AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isDelivery(), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getSelfServiceStatus().equalsIgnoreCase("1"), AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderType());
        // Clearing the stored order id sends the next payWithThirdParty back through the checkout
        // call, which gives the retry a fresh order instead of reusing the failed one.
        AppPrefs.getInstance(this).setOrderId("");
        ApiClient.getApiService().paymentFailBymobikwik(ApiParams.buildCancelParams(orderId, transactionId, !isCancel)).enqueue(new PaymentStatusCallback(this, isCancel));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper started by makePaymentMobikwik must exist when code 10001 arrives;
        // mShowDialog is set so onResume, which runs after this callback, shows progress while the
        // response is processed.
        if (requestCode == MOBIKWIK_REQ_CODE) {
            mShowDialog = true;
            mobikwikPayment.handleResponse(data);
        } else if (requestCode == 100) {
            mShowDialog = true;
            payUPayment.handleResponse(data);
        }
    }

    /**
     * Opens PayU's own payment screen with the config, parameters and server hashes. Its result
     * comes back to onActivityResult under request code 100.
     */
    public void launchSdkUI(PayuHashes payuHashes) {
        Intent intent = new Intent(this, PayUBaseActivity.class);
        intent.putExtra("payuConfig", payuConfig);
        intent.putExtra("payment_params", mPaymentParams);
        intent.putExtra("payu_hashes", payuHashes);
        startActivityForResult(intent, 100);
    }

    /**
     * Called by the adapter when the user picks another option; it reselects the bill variant with
     * the same rules as priceCalculation.
     */
    @Override
    public void onOptionChange() {
        if (getAdapter().getSelectedItem().getSize().equalsIgnoreCase(PaymentName.CASH.getOrdinal())) {
            if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                refreshDiscount(cashDiscountAmountWithCoverCharge);
            else
                refreshDiscount(cashDiscountAmount);
        } else {
            if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                refreshDiscount(onlineDiscountAmountWithCoverCharge);
            else
                refreshDiscount(onlineDiscountAmount);
        }
    }

    private boolean isCashOptionAvailable() {
        if (isOnlineOptionAvailable()) return false;
        for (int i = 0; i < paymentOptions.size(); i++)
            if (paymentOptions.get(i).isAvailable() && paymentOptions.get(i).getCode().equalsIgnoreCase("1"))
                return true;
        return false;
    }

    /**
     * True as soon as any code-"1" option is marked unavailable; options with other codes are
     * ignored, so a list without code "1" gives false.
     */
    private boolean isOnlineOptionAvailable() {
        for (int i = 0; i < paymentOptions.size(); i++)
            if (!paymentOptions.get(i).isAvailable() && paymentOptions.get(i).getCode().equalsIgnoreCase("1"))
                return true;
        return false;
    }

    /**
     * Payment type codes as the server sends them, compared to OrderLine.getSize without regard to
     * case. The codes are strings, so "24" and "024" do not match.
     */
    public enum PaymentName {
        PAYTM("1"), MOBIKWIK("2"), CARD("3"), NETBANKING("4"), CASH("5"), UPI("24"), PAYLATER("29"), BYPASS("60");

        public String ordinal;

        PaymentName(String ordinal) {
            this.ordinal = ordinal;
        }

        public String getOrdinal() {
            return this.ordinal;
        }
    }

    /**
     * Fetches the PayU hashes from the hash endpoint off the main thread, with a blocking progress
     * dialog meanwhile. Control returns to the activity through launchSdkUI on success or a toast
     * on failure.
     */
    private class GetHashesFromServerTask extends AsyncTask<String, String, PayuHashes> {
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(MakeAPaymentActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        public void onPostExecute(PayuHashes payuHashes) {
            super.onPostExecute(payuHashes);
            // If the activity is closing, neither the error toast nor the SDK screen is started.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            progressDialog.dismiss();
            if (payuHashes == null) {
                ToastHelper.showToastIfText("Unable to start payment. Please try again");
                return;
            }
            launchSdkUI(payuHashes);
        }

        @Override
        public PayuHashes doInBackground(String... postParams) {
            PayuHashes payuHashes = new PayuHashes();
            try {
                URL url = new URL("https://control.orderapp.example/payu/generateHashKey.php");
                // The body is sent as UTF-8 with a matching Content-Length, and setDoOutput must
                // precede getOutputStream for the POST body to be allowed.
                byte[] postParamsByte = postParams[0].getBytes("UTF-8");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("Content-Length", String.valueOf(postParamsByte.length));
                conn.setDoOutput(true);
                conn.getOutputStream().write(postParamsByte);
                InputStream responseInputStream = conn.getInputStream();
                StringBuffer responseStringBuffer = new StringBuffer();
                byte[] byteContainer = new byte[1024];
                // Reads the response in 1024-byte chunks until read returns -1, then parses the
                // whole text as one JSON object.
                for (int i; (i = responseInputStream.read(byteContainer)) != -1; ) {
                    responseStringBuffer.append(new String(byteContainer, 0, i));
                }
                JSONObject response = new JSONObject(responseStringBuffer.toString());
                Iterator<String> payuHashIterator = response.keys();
                while (payuHashIterator.hasNext()) {
                    String key = payuHashIterator.next();
                    // Known hash names are copied into PayuHashes; unknown keys are skipped, and
                    // any hash absent from the response is left unset rather than failing.
                    switch (key) {
                        case "payment_hash":
                            payuHashes.setPaymentHash(response.getString(key));
                            break;
                        case "get_user_cards_hash":
                            payuHashes.setStoredCardsHash(response.getString(key));
                            break;
                        case "edit_user_card_hash":
                            payuHashes.setEditCardHash(response.getString(key));
                            break;
                        case "delete_user_card_hash":
                            payuHashes.setDeleteCardHash(response.getString(key));
                            break;
                        case "save_user_card_hash":
                            payuHashes.setSaveCardHash(response.getString(key));
                            break;
                        case "check_offer_status_hash":
                            payuHashes.setCheckOfferStatusHash(response.getString(key));
                            break;
                        case "payment_related_details_for_mobile_sdk_hash":
                            payuHashes.setPaymentRelatedDetailsForMobileSdkHash(response.getString(key));
                            break;
                        case "vas_for_mobile_sdk_hash":
                            payuHashes.setVasForMobileSdkHash(response.getString(key));
                            break;
                    }
                }
                // On a URL, JSON or IO failure the catch blocks fall through to the final return,
                // which gives null. The caller then shows an error and does not start the PayU
                // screen.
                return payuHashes;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Undoes setActionListener and initViews: the change listener is removed before the Realm
     * instance opened for this screen is closed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.removeChangeListener(this);
        realm.close();
    }

    /**
     * EventBus subscriber for updated totals. Both UI updates go through runOnUiThread because the
     * event may be posted on another thread. The order refresh is queued only when OrderDbHelper
     * has at least one item for those flags.
     */
    @Subscribe
    public void onOrderConfirmEvent(TextTriple textTriple) {
        runOnUiThread(new TotalsUpdateRunnable(this, textTriple));
        if (OrderDbHelper.getItemsByOrdered(true, true).size() > 0)
            runOnUiThread(new RefreshOrderRunnable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the screen, so registration is guarded; onStop
        // unregisters to keep the pair balanced.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A pending totals triple is posted once and then cleared, so later starts do not repeat
        // it. It is skipped in invoice mode, where totals come from the invoice flow.
        if (!getIntent().getBooleanExtra("isGenerateInvoice", false) && AppLifecycle.getInstance().isInitialized() && AppState.finalPriceTriple != null) {
            EventBus.getDefault().post(AppState.finalPriceTriple);
            AppState.finalPriceTriple = null;
        }
        // Once the app is initialized, a missing user profile closes the screen, since the payment
        // paths all read that profile.
        if (AppLifecycle.getInstance().isInitialized() && OrderDbHelper.getUserProfile() == null) finish();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Wires the buttons, the discount title, the Realm change hook and the cover-charge box. It
     * must run after initViews, which creates every one of them.
     */
    private void setActionListener() {
        btnMakePayment.setOnClickListener(this);
        btnCheckPayment.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvDiscountTitle.setOnClickListener(this);
        realm.addChangeListener(this);
        cbCoverCharge.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnMakePayment) {
            // Debounce: taps at 10000 ms and 11200 ms are 1200 ms apart, so the second is ignored.
            // The stamp moves only on accepted taps.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1500) return;
            mLastClickTime = SystemClock.elapsedRealtime();
            // Cinema orders first ask for a delivery option through CinemaDeliveryDialog, whose
            // DeliveryOptionListener continues the payment; other orders pay at once.
            if (OrderDbHelper.getCurrentOrderInfo() != null && OrderDbHelper.getCurrentOrderInfo().isCinema())
                new CinemaDeliveryDialog(this, new DeliveryOptionListener(this)).show();
            else callMakePayment();
        } else if (v == btnCheckPayment) {
            showProgressDialog(getString(R.string.message_progress));
            // Checks the status of the stored order id on the server; MakeAPaymentRequestCallback
            // handles the reply.
            ApiClient.getApiService().getCheckPaymentStatus(ApiParams.buildUserOrderParams(AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getOrderId())).enqueue(new MakeAPaymentRequestCallback(this));
        } else if (v == llBack) {
            // RESULT_OK is returned only when the screen was opened from home, so that caller can
            // tell the user came back from here.
            if (getIntent().getBooleanExtra("isFromHome", false)) setResult(Activity.RESULT_OK);
            finish();
        } else if (v == ivApplyPromoCode) {
            if (!NetworkChecker.isNetworkAvailable()) {
                ToastHelper.showToast(getString(R.string.message_no_internet));
                return;
            }
            // Whitespace-only input counts as empty: for "   " a toast is shown and the field is
            // cleared.
            if (TextUtils.isEmpty(etPromoCode.getText().toString().trim())) {
                ToastHelper.showToastIfText("Enter promo code");
                etPromoCode.setText(null);
                return;
            }
            hideKeyboard();
            CheckPromoCode();
        } else if (v == tvDiscountTitle) {
            showProgressDialog(getResources().getString(R.string.message_please_wait));
            // Tapping the discount title asks the server how the discount was worked out, passing
            // whether the cover charge applies and is checked; MakePaymentCallback3 handles the
            // reply.
            ApiClient.getApiService().getCheckDiscountCalculation(ApiParams.buildTableCheckParams(isCoverChargeApplicable && cbCoverCharge.isChecked() ? true : false)).enqueue(new MakePaymentCallback3(this));
        }
    }

    /**
     * When the charge is fully consumable, each option's veg flag follows the box and the list is
     * refreshed. In every case the bill is then redrawn with the same cash or online choice as
     * priceCalculation, now reading the new checked state.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbCoverCharge) {
            if (isCoverChargeApplicable && isCoverChargeFullConsumable) {
                for (OrderLine orderLine : paymentOptions)
                    orderLine.setVeg(isChecked);
                getAdapter().setItems(paymentOptions);
            }
            if (getAdapter().getSelectedItem().getSize().equalsIgnoreCase(PaymentName.CASH.getOrdinal())) {
                if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                    refreshDiscount(cashDiscountAmountWithCoverCharge);
                else
                    refreshDiscount(cashDiscountAmount);
            } else {
                if (isCoverChargeApplicable && cbCoverCharge.isChecked())
                    refreshDiscount(onlineDiscountAmountWithCoverCharge);
                else
                    refreshDiscount(onlineDiscountAmount);
            }
        }
    }
}
