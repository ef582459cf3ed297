/*
 * Shows one order's invoice by requesting the order detail, then building the screen row by row
 * from the server's print_view list and choosing which bottom buttons to show. onCreate reads the
 * order id and the is_from_order flag, and prepareViews starts the detail request. loadViews,
 * which expects jsonObjectResponse to already hold the response, fills llMaster with rows. It also
 * sets the fields that later clicks pass on to the rating, summary and payment-check screens, so
 * fields such as strJsonArrayOrder, strJsonArrayFeedBack, isRated and isPrePaymentOrder are shared
 * between the rendering code and onClick. Static AppState flags record whether the invoice is
 * visible and whether feedback was submitted.
 */
package com.drasafen;

import com.drasafen.custom.OrderCountReviewView;
import com.drasafen.utils.CustomTypefaceSpan;
import com.drasafen.utils.SmartApplication;

import app.callbacks.InvoiceContactUsClickListener;
import app.callbacks.InvoiceDialogRunnable;
import app.callbacks.InvoiceDismissDialog;
import app.callbacks.InvoiceCallback;
import app.callbacks.InvoiceMasterListener;
import app.callbacks.InvoiceRequestCallback;
import app.callbacks.InvoiceResponseCallback;
import app.api.ApiClient;
import app.api.ApiParams;
import app.api.AppState;
import app.dialog.OkDialog;
import app.model.Setting;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.AppLogger;
import app.session.AppsFlyerEvents;
import app.session.FilePathUtil;
import app.core.session.PromotionEventWithPrepayment;
import app.util.ToastHelper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that owns the invoice layout. Every bottom button and the back row send their clicks to
 * this class's own onClick, and onCreate sets the inherited listener field to an
 * InvoiceMasterListener.
 */
public class InvoiceActivity extends MasterActivity implements View.OnClickListener {

    /**
     * Server flags arrive as the strings "0" and "1", so they are compared as text with
     * equalsIgnoreCase rather than parsed as numbers.
     */
    private static final String REFUNDABLE_FALSE = "0";
    private static final String REFUNDABLE_TRUE = "1";

    /**
     * Used in loadViews as the default for the print_view row flags, so a row without the flag
     * counts as not having it.
     */
    private static final String FEEDBACK_FALSE = "0";

    /**
     * print_view keys: a row whose value is an array is an item list when is_items is "1" and a
     * tax list when is_taxes is "1". For scalar rows, is_amount formats the value as money and
     * is_color_and_bold highlights the row.
     */
    private static final String ITEMS = "is_items";

    private static final String TAXES = "is_taxes";
    private static final String AMOUNT = "is_amount";
    private static final String COLOR_AND_BOLD = "is_color_and_bold";
    /**
     * Kept as fields so hideContactUsView can hide these rows later. They stay null when
     * print_view had no contact-us or reason row.
     */
    public View viewInvoiceContactUs;
    public View viewInvoiceReason;
    public View viewStatusHeader;
    /**
     * Set from is_prepayment_branch_order in loadViews. It makes status codes 0 and 1 show the
     * order-summary button and is passed to the rating screen as "1" or "0".
     */
    public boolean isPrePaymentOrder = false;
    /**
     * Pixel height of one density-independent pixel, computed in onCreate and used as the
     * thickness of the separators under customised items.
     */
    public int one_dp;
    public TextView tvTitle, tvStatus;
    public Button btnMail;
    public Button btnRateOrder;
    public Button btnOrderSummary;
    public Button btnCheckPayment;
    public Button btnHome;
    public Button btnOrderHistory;
    public LinearLayout llBottom;
    public LinearLayout llBack;
    public LinearLayout llMaster;

    /**
     * Holds only the most recent dialog from showProgress. dismissProgress closes whichever dialog
     * this field points to.
     */
    public ProgressDialog pDialog;
    public String orderId;
    public LayoutInflater layoutInflater;
    public RelativeLayout rlNoInternet;
    /**
     * True when the screen is opened right after placing an order. It hides the header and back
     * row, fires the purchase event, fixes the title text and limits the bottom bar to Home and
     * Order History.
     */
    public boolean isFromOrder = false;
    public String orderIdContactUs;
    public boolean isFoodCourt;
    public boolean isCinema;
    /**
     * JSON text of every item seen so far, handed to the rating screens. The other two hold the
     * token number and the feedback-type array; strJsonArrayFeedBack stays empty when the response
     * has no feedbacks.
     */
    public String strJsonArrayOrder = "";
    public String strJsonArrayToken = "";
    public String strJsonArrayFeedBack = "";

    public String strBranchName = "";
    /**
     * "0" means not yet rated and allows the rate button. loadViews overwrites it with
     * is_feedback_rated, which defaults to "" when the key is missing.
     */
    public String isRated = "0";
    /**
     * Written by isPDFInLocal as a side effect, whether or not the file exists, so callers can use
     * the path afterwards.
     */
    public String strLocalPath = "";
    /**
     * loadViews and the empty-items branch of addItemRows dereference this directly, so it has to
     * hold the order-detail response before loadViews runs.
     */
    public JSONObject jsonObjectResponse;
    /**
     * Accumulates items across every item section that addItemRows receives. It is created lazily
     * and never cleared in this class.
     */
    public JSONArray jsonArray;
    /**
     * True when is_check_payment_status is "1". loadViews then shows only the Check Payment
     * button.
     */
    public boolean isFail = false;
    public String strCounterTitle;
    public String strCounterDescriptions;
    public String sessionId;
    /**
     * When true, showBottomButton hides the whole bottom bar unless the screen came from a new
     * order.
     */
    public boolean isQRPaymentApplicable = false;
    public String failReason;
    public String failReasonDescription;
    /**
     * Captured while rendering print_view. When several amount or date rows exist, the last one
     * processed is kept.
     */
    public String orderAmount;
    public String orderDate;

    /**
     * Binds the views and reads the is_from_order extra. It must run before prepareViews, which
     * branches on isFromOrder, and after onCreate has set orderId, which it logs.
     */
    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        btnMail = findViewById(R.id.invoice_btn_mail);
        btnRateOrder = findViewById(R.id.invoice_btn_rate_order);
        btnOrderSummary = findViewById(R.id.invoice_btn_order_summary);
        btnCheckPayment = findViewById(R.id.invoice_btn_check_payment);
        btnHome = findViewById(R.id.invoice_btn_home);
        btnOrderHistory = findViewById(R.id.invoice_btn_order_history);
        llBack = findViewById(R.id.llBack);
        llBottom = findViewById(R.id.invoice_llBottom);
        llMaster = findViewById(R.id.invoice_ll_main);
        rlNoInternet = findViewById(R.id.rlNoInternet);

        // prepareViews, called right after, sets the bar to INVISIBLE, and loadViews later sets
        // the final visibility, so this GONE does not last.
        if (AppPrefs.getInstance(InvoiceActivity.this).getPrepaymentApplicable().equalsIgnoreCase("1")) {
            llBottom.setVisibility(View.GONE);
        }

        AppLogger.logError("orderId: " + orderId);
        isFromOrder = getIntent().getBooleanExtra("is_from_order", false);
    }

    /**
     * Sets the loading state of the screen and starts the order-detail request.
     */
    private void prepareViews() {
        tvTitle.setText("");
        // INVISIBLE keeps the bar's space in the layout while its buttons are still unknown;
        // loadViews decides the final state once the response is rendered.
        llBottom.setVisibility(View.INVISIBLE);
        llBack.setVisibility(View.VISIBLE);
        // After a fresh order, the header controls and back row are hidden. onBackPressed sees the
        // back row as not visible and sends the user to Home instead of just finishing.
        if (isFromOrder) {
            findViewById(R.id.header_rlLeft).setVisibility(View.GONE);
            findViewById(R.id.header_llRight).setVisibility(View.GONE);

            llBack.setVisibility(View.GONE);
            OrderDbHelper.logout(true);
            // The purchase event reads the order id from the intent again rather than from the
            // orderId field; both come from the same "orderId" extra.
            AppsFlyerEvents.sendPurchaseEvent(OrderDbHelper.getUserProfile().getUserId(), getIntent().getStringExtra("orderId"));
        }
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // false is passed through to InvoiceResponseCallback as the isRefreshItemDetail flag for
        // this first load.
        callForGetOrderDetail(false);
    }

    /**
     * All six buttons and the back row share one handler; onClick tells them apart by comparing
     * the view reference.
     */
    private void setActionListener() {
        btnMail.setOnClickListener(this);
        llBack.setOnClickListener(this);
        btnRateOrder.setOnClickListener(this);
        btnOrderSummary.setOnClickListener(this);
        btnCheckPayment.setOnClickListener(this);
        btnHome.setOnClickListener(this);
        btnOrderHistory.setOnClickListener(this);
    }

    /**
     * Shows a non-cancelable progress dialog and enqueues the detail request for the intent's
     * order id. InvoiceResponseCallback receives the activity and the refresh flag, so the dialog
     * is left for the callback side to close.
     */
    public final void callForGetOrderDetail(boolean isRefreshItemDetail) {
        showProgress(getString(R.string.message_progress));
        ApiClient.getApiService().getOrderDetail(ApiParams.buildReorderParams(getIntent().getStringExtra("orderId"), false)).enqueue(new InvoiceResponseCallback(this, isRefreshItemDetail));
    }

    private void backClick() {
        finish();
    }

    /**
     * Builds the invoice folder path on external storage from two string resources and creates
     * that folder if it is missing. mkdir creates only the last folder, so it does nothing when
     * the parent app folder is absent. The result is true only when the named file already exists
     * there.
     */
    public final boolean isPDFInLocal(String fileNameWithExtension) {
        File sdCard = Environment.getExternalStorageDirectory();
        File externalAssetDir = new File(sdCard, "/" + getString(R.string.app_folder_name) + "/" + getString(R.string.invoice_folder));
        if (!externalAssetDir.isDirectory()) {
            externalAssetDir.mkdir();
        }
        // The stored path is the folder plus the name that FilePathUtil.fileName returns for the
        // given file name.
        strLocalPath = externalAssetDir.getAbsolutePath() + "/" + FilePathUtil.fileName(fileNameWithExtension);
        File f = new File(strLocalPath);
        return f.exists();
    }

    public final void openMail(String strFileName) {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("vnd.android.cursor.dir/email");
        File file = new File(strFileName);
        Uri uri = Uri.fromFile(file);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Nimbus-Invoice");
        startActivity(Intent.createChooser(emailIntent, "Order invoice attached"));
    }

    /**
     * Inflates one label and amount row and appends it to the end of llMaster, so rows appear in
     * call order. isBold turns the amount the positive colour and switches both texts to the
     * semibold asset font.
     */
    private void addInvoice(String key, String value, boolean isBold) {
        Setting setting = new Setting();
        setting.setEnabled(isBold);
        setting.setName(key);
        setting.setValue(value);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams")
        View item_view = inflater.inflate(R.layout.item_invoice, null);

        TextView item_invoice_tv_name = item_view.findViewById(R.id.item_invoice_tv_name);
        TextView item_invoice_tv_amount = item_view.findViewById(R.id.item_invoice_tv_amount);
        item_invoice_tv_amount.setText(value);
        item_invoice_tv_name.setText(key);
        if (isBold) {
            item_invoice_tv_amount.setTextColor(ContextCompat.getColor(this, R.color.color_positive));
            Typeface mTypeFace = Typeface.createFromAsset(getAssets(), getString(R.string.font_semibold));
            item_invoice_tv_amount.setTypeface(mTypeFace);
            item_invoice_tv_name.setTypeface(mTypeFace);
        }
        // An empty value hides the amount column, so the label alone fills the row; tax notes use
        // this.
        if (value.equalsIgnoreCase("")) {
            item_invoice_tv_amount.setVisibility(View.GONE);
        }
        llMaster.addView(item_view);
    }

    /**
     * One plain row per tax object. A missing tax_amount is shown as "0" through the invoice_rate
     * format, and a missing tax_name gives an empty label.
     */
    private void addTaxRow(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            addInvoice(jsonArray.optJSONObject(i).optString("tax_name"), String.format(getString(R.string.invoice_rate), jsonArray.optJSONObject(i).optString("tax_amount", "0")), false);
        }
    }


    /**
     * Appends every item to the shared jsonArray and refreshes strJsonArrayOrder, then draws one
     * review row per item. A null or empty list closes the progress dialog, shows the response
     * MESSAGE as a toast, deletes the order from the local store and finishes the activity.
     */
    private void addItemRows(JSONArray jsonArray) {
        if (this.jsonArray == null) {
            this.jsonArray = new JSONArray();
        }
        if (jsonArray != null && jsonArray.length() > 0) {
            // Collect all order items for the rating screens
            for (int i = 0; i < jsonArray.length(); i++) {
                this.jsonArray.put(jsonArray.optJSONObject(i));
            }
            strJsonArrayOrder = this.jsonArray.toString();


            // The second loop renders only the items passed in this call; the first loop has
            // already merged them into the shared array.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                OrderCountReviewView reviewView = new OrderCountReviewView(this);
                reviewView.setName(item.optString("name"), false);
                reviewView.setPrice(String.format(getString(R.string.invoice_rate), item.optString("price")));
                reviewView.setTotalPrice(String.format(getString(R.string.invoice_rate), item.optString("total_price")));
                reviewView.setQuantity("" + item.optString("quantity"));
                // Complementary items show "NC". When the item also has a discount type of 1 or 2,
                // the discount branch below calls setDiscount again.
                if (item.optString("is_complementary", "0").equalsIgnoreCase("1")) {
                    reviewView.setDiscount("NC");
                }
                // discount_value is parsed with Float.parseFloat, so "10" becomes 10.0 and is
                // formatted with the rate or percentage resource plus " (D)". A non-numeric value
                // throws; the exception reaches loadViews' catch, which stops the rest of
                // print_view.
                if (item.optString("discount_amount_or_percent", "0").equalsIgnoreCase("1")) {//AMOUNT
                    reviewView.setDiscount(String.format(getString(R.string.rate), Float.parseFloat(item.optString("discount_value", "0"))) + " (D)");
                } else if (item.optString("discount_amount_or_percent", "0").equalsIgnoreCase("2")) {//PERCENTAGE
                    reviewView.setDiscount(String.format(getString(R.string.percentage), Float.parseFloat(item.optString("discount_value", "0"))) + " (D)");
                }
                llMaster.addView(reviewView);
                // The separator is added whenever step_details exists, even when it is empty. The
                // extra step row appears only when the array has at least one entry.
                JSONArray customCategoryListJsonArray = item.optJSONArray("step_details");
                if (customCategoryListJsonArray != null) {
                    if (customCategoryListJsonArray.length() > 0) {
                        reviewView = new OrderCountReviewView(this);
                        reviewView.setRowPadding();
                        reviewView.setName(getCustomCategoryItems(item));
                        reviewView.hideDetailViews();
                        llMaster.addView(reviewView);
                    }
                    View separatorView = new View(this);
                    separatorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, one_dp));
                    separatorView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_cccccc));
                    llMaster.addView(separatorView);
                }
            }
        } else {
            dismissProgress();
            ToastHelper.showToast(jsonObjectResponse.optString("MESSAGE"));
            OrderDbHelper.deleteOrder(orderId);
            finish();
        }
    }

    /**
     * Builds one "step_name : extra_ingredient_name" line per step, joined by newlines with none
     * after the last. With two steps the text has two lines and one "\n". The label part uses the
     * semibold font, the ingredient part the font named by font_reg, and both use txt_color.
     */
    private SpannableStringBuilder getCustomCategoryItems(JSONObject item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        JSONArray array = item.optJSONArray("step_details");
        Typeface typefaceSemibold = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), SmartApplication.getInstance().getApplicationContext().getString(R.string.font_semibold));
        Typeface typefaceBold = Typeface.createFromAsset(SmartApplication.getInstance().getApplicationContext().getAssets(), SmartApplication.getInstance().getApplicationContext().getString(R.string.font_reg));
        int len_start;
        int len_end;
        for (int i = 0; i < array.length(); i++) {
            len_start = builder.length();
            builder.append(array.optJSONObject(i).optString("step_name"));
            builder.append(" : ");
            len_end = builder.length();
            // The typeface spans are EXCLUSIVE_INCLUSIVE, so text appended right at their end
            // falls inside them too. The colour spans are EXCLUSIVE_EXCLUSIVE and do not grow.
            builder.setSpan(new CustomTypefaceSpan("", typefaceSemibold), len_start, len_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_color)), len_start, len_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            len_start = builder.length();
            builder.append(array.optJSONObject(i).optString("extra_ingredient_name"));
            len_end = builder.length();
            builder.setSpan(new CustomTypefaceSpan("", typefaceBold), len_start, len_end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.txt_color)), len_start, len_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (i != array.length() - 1) {
                builder.append("\n");
            }
        }
        return builder;
    }

    /**
     * Reads a server time written as "yyyy-MM-dd HH:mm:ss" in GMT and reformats it in the device
     * time zone as day-month-year with a 12-hour clock. For example, 13:30:00 GMT on a device at
     * GMT+2 shows as 03:30 PM.
     */
    private String convertDate(String strDate) {
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        curFormater.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date dateObj = null;

        try {
            dateObj = curFormater.parse(strDate);
        } catch (ParseException e) {
            // On a parse failure, dateObj stays null and is still passed to format below.
            e.printStackTrace();
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.ENGLISH);
        postFormater.setTimeZone(TimeZone.getDefault());

        return postFormater.format(dateObj);
    }

    /**
     * Creates a new dialog on every call and replaces the pDialog reference. setCancelable(false)
     * stops the back key from closing it, so it stays up until dismissProgress runs.
     */
    public final void showProgress(String msg) {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(null);
        pDialog.setCancelable(false);
        pDialog.setMessage(msg);
        pDialog.show();
    }

    /**
     * Closes the dialog only if one exists and is showing. Any exception thrown by dismiss is
     * printed and ignored.
     */
    public final void dismissProgress() {
        try {
            if (pDialog != null && pDialog.isShowing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens another invoice screen carrying only "orderId", so in that instance is_from_order is
     * false and the normal header and back row are shown.
     */
    public final void gotoInvoiceActivity(String orderId) {
        startActivity(new Intent(InvoiceActivity.this, InvoiceActivity.class).putExtra("orderId", orderId));
    }

    /**
     * Clears the saved table preference unless the intent says it came from payment processing. It
     * then starts Home as a fresh task with no transition animation, and isRedirectOrderHistory
     * asks Home to open order history.
     */
    private void goToHomeActivity(boolean isRedirectOrderHistory) {
        // getExtras() is read without a null check, so this path relies on the starting intent
        // carrying extras.
        if (!getIntent().getExtras().getBoolean("isFromProcessPayment", false)) {
            AppPrefs.getInstance(InvoiceActivity.this).clearTable();
        }
        Intent intent = new Intent(InvoiceActivity.this, HomeActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, including this
        // one, leaving Home as the only screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isRedirectOrderHistory) {
            intent.putExtra("isRedirectOrderHistory", true);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * A visible back row means a normal invoice view, so back just closes it. After a fresh order
     * the row is hidden, and back goes to Home instead.
     */
    @Override
    public void onBackPressed() {
        if (llBack.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            goToHomeActivity(false);
        }
        super.onBackPressed();
    }

    /**
     * The order matters: one_dp and orderId are set before initViews logs the id, and initViews
     * reads isFromOrder before prepareViews branches on it and starts the request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        setClassName(getLocalClassName());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // applyDimension gives 1 × density, and the cast truncates it. Density 2.0 gives 2 px, and
        // density 1.5 gives 1 px.
        one_dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        orderId = getIntent().getStringExtra("orderId");
        initViews();
        prepareViews();
        setActionListener();
        listener = new InvoiceMasterListener(InvoiceActivity.this);
        setListener(listener);
    }

    /**
     * The shared flag is true only between onResume and onPause, so other code can check whether
     * the invoice is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppState.isInvoiceScreenVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.isInvoiceScreenVisible = true;
        // The feedback-submitted flag is consumed once and reset, and the rate button is hidden so
        // the order cannot be rated again from this screen.
        if (AppState.isFeedbackSubmitted) {
            AppState.isFeedbackSubmitted = false;
            btnRateOrder.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers on the posting thread by default. The handler therefore moves the dialog
     * work to the UI thread through runOnUiThread.
     */
    @Subscribe
    public void notificationEventPromotional(PromotionEventWithPrepayment event) {
        showPromotionalDialogFromEvent(event);
    }

    /**
     * Each branch compares the clicked view by reference against the buttons bound in initViews.
     */
    @Override
    public void onClick(View v) {
        if (v == btnMail) {
            // Requests a generated PDF for the order; InvoiceCallback handles the result.
            showProgressDialog(getString(R.string.message_download));
            ApiClient.getApiService().generatepdf(ApiParams.buildUnsignedOrderParams(orderId)).enqueue(new InvoiceCallback(InvoiceActivity.this));
        } else if (v == llBack) {
            backClick();
        } else if (v == btnRateOrder) {
            // An invoice that carries feedback types (strJsonArrayFeedBack) is rated per type in
            // FeedbackActivity; otherwise RatingActivity takes the star rating.
            Intent intent = new Intent(InvoiceActivity.this, strJsonArrayFeedBack.equalsIgnoreCase("") ? RatingActivity.class : FeedbackActivity.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("socket", false);
            intent.putExtra("isFromInvoice", true);
            intent.putExtra("isFoodCourt", isFoodCourt);
            intent.putExtra("isCinema", isCinema);
            intent.putExtra("strJsonArrayOrder", strJsonArrayOrder);
            intent.putExtra("strJsonArrayFeedBack", strJsonArrayFeedBack);
            intent.putExtra("branch_name", strBranchName);
            // The prepayment flag is sent as a "1"/"0" string, matching how the server flags are
            // read.
            intent.putExtra("is_prepayment_applicable", isPrePaymentOrder ? "1" : "0");
            startActivity(intent);
        } else if (btnOrderSummary == v) {
            Intent mIntent = new Intent(InvoiceActivity.this, RatingActivityPrepayment.class);
            mIntent.putExtra("orderId", orderId);
            mIntent.putExtra("isFromInvoice", true);
            mIntent.putExtra("socket", false);
            mIntent.putExtra("item_array", strJsonArrayOrder);
            mIntent.putExtra("token_number", strJsonArrayToken);
            mIntent.putExtra("branch_name", strBranchName);
            mIntent.putExtra("counter_text_title", strCounterTitle);
            mIntent.putExtra("counter_text_description", strCounterDescriptions);
            startActivity(mIntent);
        } else if (btnHome == v) {
            goToHomeActivity(false);
        } else if (btnOrderHistory == v) {
            goToHomeActivity(true);
        } else if (btnCheckPayment == v) {
            // Asks the server for the payment status of the order behind a progress dialog;
            // InvoiceRequestCallback receives the reply.
            showProgress(getResources().getString(R.string.message_please_wait));
            ApiClient.getApiService().getCheckPaymentStatus(ApiParams.buildUserOrderParams(orderId)).enqueue(new InvoiceRequestCallback(InvoiceActivity.this));
        }
    }

    /**
     * Chooses the bottom buttons in this order of precedence: a fresh order first, then QR
     * payment, then a non-empty status title checked by status code, else the default. For
     * example, title set, status "2" and isRated "0" show the bar with the rate button and without
     * the summary. statusCode must be non-null whenever titleText is non-empty.
     */
    public final void showBottomButton(String titleText, String statusCode) {
        if (isFromOrder) {
            llBottom.setVisibility(View.VISIBLE);
            btnMail.setVisibility(View.GONE);
            btnRateOrder.setVisibility(View.GONE);
            btnOrderSummary.setVisibility(View.GONE);
            btnCheckPayment.setVisibility(View.GONE);
            btnHome.setVisibility(View.VISIBLE);
            btnOrderHistory.setVisibility(View.VISIBLE);
        } else if (isQRPaymentApplicable) {
            llBottom.setVisibility(View.GONE);
        } else if (titleText != null && !titleText.equalsIgnoreCase("")) {
            btnHome.setVisibility(View.GONE);
            btnOrderHistory.setVisibility(View.GONE);
            // Status codes 0 and 1 behave the same: prepayment orders show only the order-summary
            // button, and other orders hide the bar.
            if (statusCode.equalsIgnoreCase("0")) {
                if (isPrePaymentOrder) {
                    llBottom.setVisibility(View.VISIBLE);
                    btnMail.setVisibility(View.GONE);
                    btnRateOrder.setVisibility(View.GONE);
                    btnOrderSummary.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            } else if (statusCode.equalsIgnoreCase("1")) {
                if (isPrePaymentOrder) {
                    llBottom.setVisibility(View.VISIBLE);
                    btnMail.setVisibility(View.GONE);
                    btnRateOrder.setVisibility(View.GONE);
                    btnOrderSummary.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            } else if (statusCode.equalsIgnoreCase("2")) {
                // The rate button is only made visible here, never hidden. When isRated is
                // anything but "0", the button keeps its earlier visibility.
                if (isRated.equalsIgnoreCase("0")) {
                    btnRateOrder.setVisibility(View.VISIBLE);
                }
                btnOrderSummary.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
            } else if (statusCode.equalsIgnoreCase("4") || statusCode.equalsIgnoreCase("5")) {//4 - requested, 5 - failed
                llBottom.setVisibility(View.GONE);
            } else {
                if (isRated.equalsIgnoreCase("0")) {
                    btnRateOrder.setVisibility(View.VISIBLE);
                }
                btnOrderSummary.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (isRated.equalsIgnoreCase("0")) {
                btnRateOrder.setVisibility(View.VISIBLE);
            }
            btnOrderSummary.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the order flags and texts from RESULT.order_detail, sets the bottom buttons, renders
     * every print_view row into llMaster in server order, then sets the title and the
     * email-verification state. Because rows are only appended, a second call adds a second copy
     * below the first.
     */
    public final void loadViews() {
        JSONObject result = jsonObjectResponse.optJSONObject("RESULT");
        JSONObject orderDetail = result.optJSONObject("order_detail");

        // These fields are read later by onClick and passed to the rating, summary and feedback
        // screens.
        strJsonArrayToken = orderDetail.optString("token_number");

        isFoodCourt = orderDetail.optString("is_associated_foodcourt_branch", "0").equalsIgnoreCase("1");
        isCinema = orderDetail.optString("is_cinema", "0").equalsIgnoreCase("1");
        isPrePaymentOrder = orderDetail.optString("is_prepayment_branch_order", "0").equalsIgnoreCase("1");

        isFail = orderDetail.optString("is_check_payment_status", "0").equalsIgnoreCase("1");
        strBranchName = orderDetail.optString("branch_name");
        strCounterTitle = orderDetail.optString("counter_text_title", "");
        strCounterDescriptions = orderDetail.optString("counter_text_description", "");
        sessionId = orderDetail.optString("session_id", "");
        orderIdContactUs = orderDetail.optString("orderId", "");
        String titleText = orderDetail.optString("order_status_title", "");
        String statusCode = orderDetail.optString("status_code", "");
        isRated = orderDetail.optString("is_feedback_rated", "");
        isQRPaymentApplicable = orderDetail.optString("is_qr_payment_applicable", "0").equalsIgnoreCase("1");

        // A pending payment check overrides everything else. Otherwise refundable orders show only
        // the mail button, and all other orders go through showBottomButton.
        if (!isFail) {
            if (orderDetail.optString("is_refundable", REFUNDABLE_FALSE).equalsIgnoreCase(REFUNDABLE_TRUE)) {
                llBottom.setVisibility(View.VISIBLE);
                btnMail.setVisibility(View.VISIBLE);

                // For a refund that was not settled, the bar is hidden entirely even though the
                // mail button was just made visible.
                if (orderDetail.optString("is_with_out_settle_refund_order", REFUNDABLE_FALSE).equalsIgnoreCase(REFUNDABLE_TRUE)) {
                    llBottom.setVisibility(View.GONE);
                }

                btnRateOrder.setVisibility(View.GONE);
                btnOrderSummary.setVisibility(View.GONE);
                btnCheckPayment.setVisibility(View.GONE);
                btnHome.setVisibility(View.GONE);
                btnOrderHistory.setVisibility(View.GONE);
            } else {
                btnCheckPayment.setVisibility(View.GONE);
                btnHome.setVisibility(View.GONE);
                btnOrderHistory.setVisibility(View.GONE);
                showBottomButton(titleText, statusCode);
            }
        } else {
            llBottom.setVisibility(View.VISIBLE);
            btnMail.setVisibility(View.GONE);
            btnRateOrder.setVisibility(View.GONE);
            btnOrderSummary.setVisibility(View.GONE);
            btnCheckPayment.setVisibility(View.VISIBLE);
            btnHome.setVisibility(View.GONE);
            btnOrderHistory.setVisibility(View.GONE);
        }
        // Any exception while rendering, such as a missing print_view or a bad discount number,
        // stops the loop and is printed. Rows already added stay, and the code after the catch
        // still sets the title and the email flags.
        try {
            JSONArray array = result.optJSONArray("print_view");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                // Rows whose value is an array are item or tax lists. An array row with neither
                // flag is skipped.
                if (item.opt("value") instanceof JSONArray) {
                    if (item.optString(ITEMS, FEEDBACK_FALSE).equalsIgnoreCase("1")) {
                        addItemRows(item.optJSONArray("value"));
                    } else if (item.optString(TAXES, FEEDBACK_FALSE).equalsIgnoreCase("1")) {
                        addTaxRow(item.optJSONArray("value"));
                    }
                } else {
                    // For scalar rows, each special row type draws its own view and then clears
                    // key; the addInvoice call at the end runs only for rows whose key is still
                    // set.
                    boolean isBold = item.optString(COLOR_AND_BOLD, FEEDBACK_FALSE).equalsIgnoreCase("1");
                    String key = "";
                    String value = "";
                    // Amount rows use invoice_rate, or invoice_sign_rate when a sign is present,
                    // which receives both the sign and the value as format arguments. A missing
                    // value shows as "0".
                    if (item.optString(AMOUNT, FEEDBACK_FALSE).equalsIgnoreCase("1")) {
                        key = item.optString("title", "");
                        if (item.optString("sign", "").equalsIgnoreCase("")) {
                            value = String.format(getString(R.string.invoice_rate), item.optString("value", "0"));
                        } else {
                            value = String.format(getString(R.string.invoice_sign_rate), item.optString("sign", ""), item.optString("value", "0"));
                        }
                        orderAmount = value;
                    } else {
                        key = item.optString("title", "");
                        value = item.optString("value", "");
                        // Date rows keep their key, so they are drawn by addInvoice with the
                        // converted local time as the value.
                        if (item.optString("is_date", "0").equalsIgnoreCase("1")) {
                            value = convertDate(item.optString("value"));
                            orderDate = value;
                        } else if (item.optString("is_menu_service_tax_notes", "0").equalsIgnoreCase("1")) {
                            key = item.optString("value");
                            value = "";
                        } else if (item.optString("is_item_header", "0").equalsIgnoreCase("1")) {
                            View view = layoutInflater.inflate(R.layout.item_review_order_header, null, false);
                            ((TextView) view.findViewById(R.id.review_order_title)).setText(key);
                            ((TextView) view.findViewById(R.id.review_order_qty)).setText(value);
                            llMaster.addView(view);
                            key = "";
                            value = "";
                        } else if (item.optString("is_show_branch", "0").equalsIgnoreCase("1")) {
                            View view = layoutInflater.inflate(R.layout.row_invoice_branch, null, false);
                            ((TextView) view.findViewById(R.id.row_invoice_branch_tv_branch_name)).setText(key);
                            ((TextView) view.findViewById(R.id.row_invoice_branch_tv_otp)).setText(value);
                            llMaster.addView(view);
                            key = "";
                            value = "";
                        } else if (item.optString("is_contact_us", "0").equalsIgnoreCase("1")) {
                            viewInvoiceContactUs = layoutInflater.inflate(R.layout.row_invoice_contact_us, null, false);
                            ((TextView) viewInvoiceContactUs.findViewById(R.id.row_invoice_contact_us_tv_title)).setText(key);
                            ((TextView) viewInvoiceContactUs.findViewById(R.id.row_invoice_contact_us_tv_mail_us)).setText(value);
                            ((TextView) viewInvoiceContactUs.findViewById(R.id.row_invoice_contact_us_tv_mail_us)).setOnClickListener(new InvoiceContactUsClickListener(this));
                            llMaster.addView(viewInvoiceContactUs);
                            key = "";
                            value = "";
                        } else if (item.optString("is_reason", "0").equalsIgnoreCase("1")) {
                            viewInvoiceReason = layoutInflater.inflate(R.layout.row_invoice_reason, null, false);
                            ((TextView) viewInvoiceReason.findViewById(R.id.row_invoice_reason_tv_title)).setText(key);
                            ((TextView) viewInvoiceReason.findViewById(R.id.row_invoice_reason_tv_description)).setText(value);
                            llMaster.addView(viewInvoiceReason);
                            failReason = key;
                            failReasonDescription = value;
                            key = "";
                            value = "";
                        } else if (item.optString("is_status", "0").equalsIgnoreCase("1")) {
                            viewStatusHeader = layoutInflater.inflate(R.layout.row_status, null, false);
                            tvStatus = viewStatusHeader.findViewById(R.id.row_status_tv_status);
                            tvStatus.setText(key);

                            if (item.optString("status_code", "").equalsIgnoreCase("0")) {
                                tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.invoice_fail_text));
                                llMaster.addView(viewStatusHeader);
                            } else if (item.optString("status_code", "").equalsIgnoreCase("1")) {
                                tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.invoice_refunded_text));
                                llMaster.addView(viewStatusHeader);
                            } else if (item.optString("status_code", "").equalsIgnoreCase("3")) {
                                tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.invoice_refunded_text));
                                llMaster.addView(viewStatusHeader);
                            } else if (item.optString("status_code", "").equalsIgnoreCase("4")) {
                                tvStatus.setBackgroundResource(R.color.invoice_requested_bg);
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.invoice_requested_text));
                                llMaster.addView(viewStatusHeader);
                            } else if (item.optString("status_code", "").equalsIgnoreCase("5")) {
                                tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                                tvStatus.setTextColor(ContextCompat.getColor(this, R.color.invoice_fail_text));
                                llMaster.addView(viewStatusHeader);
                            }
                            key = "";
                            value = "";
                        } else if (item.optString("is_branch_header", "0").equalsIgnoreCase("1")) {
                            View view = layoutInflater.inflate(R.layout.row_invoice_branch_header, null, false);
                            ((TextView) view.findViewById(R.id.row_invoice_branch_tv_title)).setText(key);
                            ((TextView) view.findViewById(R.id.row_invoice_branch_tv_restaurant_name)).setText(value);
                            ((TextView) view.findViewById(R.id.row_invoice_branch_tv_token_number)).setText(item.optString("token_text", ""));
                            llMaster.addView(view);
                            key = "";
                            value = "";
                        } else if (item.optString("is_what_next", "0").equalsIgnoreCase("1")) {
                            View view = layoutInflater.inflate(R.layout.row_invoice_what_next, null, false);
                            ((TextView) view.findViewById(R.id.row_invoice_what_next_tv_title)).setText(key);
                            ((TextView) view.findViewById(R.id.row_invoice_what_next_tv_description)).setText(value);
                            llMaster.addView(view);
                            key = "";
                            value = "";
                        } else if (item.optString("is_payment_detail_header", "0").equalsIgnoreCase("1")) {
                            View view = layoutInflater.inflate(R.layout.row_invoice_what_next, null, false);
                            ((TextView) view.findViewById(R.id.row_invoice_what_next_tv_title)).setText(key);
                            ((TextView) view.findViewById(R.id.row_invoice_what_next_tv_description)).setText(value);
                            ((TextView) view.findViewById(R.id.row_invoice_what_next_tv_description)).setVisibility(View.GONE);
                            llMaster.addView(view);
                            key = "";
                            value = "";
                        }
                    }
                    // Plain rows with an empty title are dropped along with the special rows
                    // cleared above.
                    if (!key.equalsIgnoreCase("")) {
                        addInvoice(key, value, isBold);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh order always shows a fixed success title; otherwise the invoice number is shown.
        if (!isFromOrder) {
            tvTitle.setText(orderDetail.optString("invoice_no"));
        } else {
            tvTitle.setText("Payment Successful");
        }
        // A non-empty feedbacks array makes the rate button open FeedbackActivity instead of
        // RatingActivity.
        JSONArray feedBackArray = result.optJSONArray("feedbacks");
        if (feedBackArray != null && feedBackArray.length() > 0) {
            strJsonArrayFeedBack = feedBackArray.toString();
        }

        // Only an explicit "0" marks the email as unverified and stores the server's prompt text.
        // A missing key or any other value counts as verified with no text.
        if (jsonObjectResponse.optJSONObject("RESULT").has("is_verify_email_address")) {
            if (jsonObjectResponse.optJSONObject("RESULT").optString("is_verify_email_address").equalsIgnoreCase("0")) {
                AppConfig.isEmailVerified = false;
                AppConfig.emailVerifyText = jsonObjectResponse.optJSONObject("RESULT").optString("email_verify_text");
            } else {
                AppConfig.isEmailVerified = true;
                AppConfig.emailVerifyText = "";
            }
        } else {
            AppConfig.isEmailVerified = true;
            AppConfig.emailVerifyText = "";
        }
    }

    /**
     * The dialog appears only when challenge is non-empty. It cannot be cancelled by back and
     * closes through InvoiceDismissDialog.
     */
    public void showRefundDialog(String challenge, String reason, String pgLogSelectQuery, String pgData) {
        if (!challenge.equalsIgnoreCase("")) {
            Dialog dialog = new OkDialog(InvoiceActivity.this, new InvoiceDismissDialog(InvoiceActivity.this), challenge, reason);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Wraps the event in an InvoiceDialogRunnable and runs it on the main thread, so it can be
     * called from the event-bus thread.
     */
    public void showPromotionalDialogFromEvent(final PromotionEventWithPrepayment promotionalEvent) {
        runOnUiThread(new InvoiceDialogRunnable(InvoiceActivity.this, promotionalEvent));
    }

    /**
     * Both rows exist only if print_view contained them, hence the null checks. Hiding leaves the
     * rest of the invoice in place.
     */
    public final void hideContactUsView() {
        if (viewInvoiceReason != null) {
            viewInvoiceReason.setVisibility(View.GONE);
        }
        if (viewInvoiceContactUs != null) {
            viewInvoiceContactUs.setVisibility(View.GONE);
        }
    }
}
