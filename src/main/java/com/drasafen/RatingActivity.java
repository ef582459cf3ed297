/*
 * Runs the after-order rating screen. onCreate stops SocketService and drops the socket
 * connection. It then reads the order id, branch name and prepayment flag from the launching
 * intent. A local-push JSON payload, or the first entry of an orderReminders list, can override
 * those values. The user toggles five feedback options and a separate rlRateDrasafen row, and sets
 * a star rating. Home checks that at least one option is selected and then sends everything
 * through addFeedbackForOrder with a RatingCallback. callForAddRating is a separate public path
 * that posts one item's rating through RatingCallback2.
 */
package com.drasafen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drasafen.custom.CustomRatingBar;
import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.callbacks.RatingBarListener;
import app.callbacks.RatingCallback;
import app.callbacks.RatingCallback2;
import app.callbacks.RatingDialogListener;
import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.OkDialog;
import app.model.Notice;
import app.model.RatedItem2;
import app.repository.OrderDbHelper;
import app.session.AppConfig;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.util.ToastHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class RatingActivity extends MasterActivity implements View.OnClickListener {
    public TextView btnAmbience;
    public TextView btnFoodQuality;
    public Button btnHome;
    public TextView btnOverallHygiene;
    public TextView btnStaffService;
    public TextView btnValueForMoney;
    public EditText etComment;
    public boolean isFromInvoice;
    public boolean isFromSocket;
    public boolean isPrepaymentApplicable;
    public LinearLayout llBack;
    public String orderId;
    public CustomRatingBar ratingBar;
    public RelativeLayout rlRateDrasafen;
    public TextView tvBranchName;
    public TextView tvPaymentSuccessfully;
    public TextView tvRateDrasafen;
    public TextView tvRatingText;
    public TextView tvTitle;
    public String branch_name;
    public ArrayList<Notice> orderReminders = new ArrayList();

    /**
     * Clears the AppPrefs table first. It then starts HomeActivity with CLEAR_TASK plus NEW_TASK,
     * so Home becomes the only activity in a fresh task. A zero-duration transition replaces the
     * usual animation.
     */
    public final void goToHomeActivity() {
        AppPrefs.getInstance(this).clearTable();
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        setClassName(getLocalClassName());
        SmartApplication.getInstance().disconnectSocket();
        stopService(new Intent(this, SocketService.class));
        SmartApplication.getInstance().disconnectSocket();
        this.isFromSocket = getIntent().getBooleanExtra("socket", false);
        this.isFromInvoice = getIntent().getBooleanExtra("isFromInvoice", false);
        this.orderId = getIntent().getStringExtra("orderId");
        // The flag is true only when the extra equals "1", ignoring case. A missing extra defaults
        // to "0". getExtras() must not be null here, so this activity must always be started with
        // at least one extra.
        this.isPrepaymentApplicable = getIntent().getExtras().getString("is_prepayment_applicable", "0").equalsIgnoreCase("1");
        // The payment dialog is shown only when the screen was opened from a socket event.
        if (this.isFromSocket) {
            showPaymentDoneDialog();
        }
        if (getIntent().getBooleanExtra("isFromLocalPush", false)) {
            try {
                // Reads the make_payment_details object from the JSON in the "data" extra. Its
                // order_id replaces the orderId read from the intent above.
                JSONObject obj = new JSONObject(getIntent().getStringExtra("data")).optJSONObject("make_payment_details");
                this.orderId = obj.optString("order_id");
                // Only "0" marks the email as unverified and keeps the server text. Any other
                // value, including a missing field (optString returns ""), counts as verified and
                // clears the global text.
                if (obj.optString("is_verify_email_address").equalsIgnoreCase("0")) {
                    AppConfig.isEmailVerified = false;
                    AppConfig.emailVerifyText = obj.optString("email_verify_text");
                } else {
                    AppConfig.isEmailVerified = true;
                    AppConfig.emailVerifyText = "";
                }
                // Runs only after the payload parsed successfully. A parse failure or a missing
                // make_payment_details object throws before this line, so the catch skips the
                // dialog.
                showPromotionalDialog(null, getIntent().getStringExtra("LocalPushTitle"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.orderReminders = (ArrayList) getIntent().getSerializableExtra("orderReminders");
        // A missing extra leaves null. It is replaced with an empty list so that prepareViews can
        // call size() safely.
        if (this.orderReminders == null) {
            this.orderReminders = new ArrayList();
        }
        // The order matters. initViews binds the views and branch_name. prepareViews may then
        // overwrite orderId and branch_name and fills those views. setActionListener needs the
        // bound views.
        initViews();
        prepareViews();
        setActionListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Order tokens held by OrderDbHelper are cleared whenever this screen is destroyed.
        OrderDbHelper.clearTokens();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        this.btnHome = (Button) findViewById(R.id.rating_btn_home);
        this.tvPaymentSuccessfully = (TextView) findViewById(R.id.tvPaymentSuccessfully);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.tvBranchName = (TextView) findViewById(R.id.rating_tv_branch_name);
        this.tvRateDrasafen = (TextView) findViewById(R.id.rating_tvratevoolsy);
        this.btnAmbience = (TextView) findViewById(R.id.rating_btn_ambience);
        this.btnFoodQuality = (TextView) findViewById(R.id.rating_btn_food_quality);
        this.btnOverallHygiene = (TextView) findViewById(R.id.rating_btn_overall_hygiene);
        this.btnStaffService = (TextView) findViewById(R.id.rating_btn_staff_service);
        this.btnValueForMoney = (TextView) findViewById(R.id.rating_btn_value_for_money);
        this.tvRatingText = (TextView) findViewById(R.id.rating_tv_rating_text);
        this.ratingBar = (CustomRatingBar) findViewById(R.id.rating_rb_ratingbar);
        this.llBack = (LinearLayout) findViewById(R.id.llBack);
        this.rlRateDrasafen = (RelativeLayout) findViewById(R.id.rating_rl_ratevoolsy);
        this.etComment = (EditText) findViewById(R.id.rating_et_comment);
        // Back is hidden even when isFromInvoice wires a listener onto it.
        this.llBack.setVisibility(View.GONE);
        // This value may be replaced in prepareViews by the first order reminder's url.
        this.branch_name = getIntent().getStringExtra("branch_name");
    }

    private void prepareViews() {
        findViewById(R.id.header_rlLeft).setVisibility(View.GONE);
        findViewById(R.id.header_llRight).setVisibility(View.GONE);
        // The purchase event uses the raw orderId extra, not this.orderId, which a push payload or
        // a reminder may have replaced.
        if (!this.isFromInvoice) {
            OrderDbHelper.logout(true);
            AppsFlyerEvents.sendPurchaseEvent(OrderDbHelper.getUserProfile().getUserId(), getIntent().getStringExtra("orderId"));
        }
        // Only the first reminder is used. Its title, url and visible fields become the order id,
        // branch name and prepayment flag.
        if (this.orderReminders.size() > 0) {
            this.orderId = this.orderReminders.get(0).getTitle();
            this.branch_name = this.orderReminders.get(0).getUrl();
            this.isPrepaymentApplicable = this.orderReminders.get(0).isVisible();
        }
        String pushSubTitle;
        // The prepayment flag selects both the header text and which stored subtitle is shown.
        if (this.isPrepaymentApplicable) {
            this.tvTitle.setText("Rate Your Order");
            pushSubTitle = AppPrefs.getInstance(this).getPrepaymentSubTitle();
        } else {
            this.tvTitle.setText("Payment Successful");
            pushSubTitle = AppPrefs.getInstance(this).getPostPaymentSubTitle();
        }
        // Replaces the two-character sequence backslash-n with the platform line separator. For
        // example, a stored "Thanks\nEnjoy" shows on two lines.
        String pushSubTitle2 = pushSubTitle.replace("\\n", System.getProperty("line.separator"));
        // An empty subtitle leaves the text defined in the layout in place.
        if (!pushSubTitle2.equalsIgnoreCase("")) {
            this.tvPaymentSuccessfully.setText(pushSubTitle2);
        }
        this.tvBranchName.setText(this.branch_name);
    }

    private void setActionListener() {
        this.btnHome.setOnClickListener(this);
        // The row and its text both get this listener, and onClick handles the two the same way,
        // so tapping either toggles the row.
        this.tvRateDrasafen.setOnClickListener(this);
        if (this.isFromInvoice) {
            this.llBack.setOnClickListener(this);
        }
        this.ratingBar.setOnRatingBarClick(new RatingBarListener(this));
        this.btnValueForMoney.setOnClickListener(this);
        this.btnStaffService.setOnClickListener(this);
        this.btnOverallHygiene.setOnClickListener(this);
        this.btnFoodQuality.setOnClickListener(this);
        this.btnAmbience.setOnClickListener(this);
        this.rlRateDrasafen.setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, then posts asynchronously. The float rating is turned into text by
     * concatenation, so 4.0f is sent as "4.0", together with the item id and the current orderId.
     * RatingCallback2 receives the item and the rating.
     */
    public void callForAddRating(float rating, RatedItem2 ratedItem) {
        showProgressDialog(getString(R.string.message_rating));
        ApiClient.getApiService()
                .addRating(ApiParams.buildRatingParams(ratedItem.getId(), rating + "", this.orderId))
                .enqueue(new RatingCallback2(this, ratedItem, rating));
    }

    @Override
    public void onClick(View v) {
        // Builds option codes in a fixed order: ambience 1, food quality 2, staff service 3,
        // hygiene 4, value for money 5. For example, selecting food quality and hygiene gives
        // "2,4" after the join below.
        if (v == this.btnHome) {
            ArrayList<String> selectedOptions = new ArrayList();
            if (this.btnAmbience.isSelected()) {
                selectedOptions.add("1");
            }
            if (this.btnFoodQuality.isSelected()) {
                selectedOptions.add("2");
            }
            if (this.btnStaffService.isSelected()) {
                selectedOptions.add("3");
            }
            if (this.btnOverallHygiene.isSelected()) {
                selectedOptions.add("4");
            }
            if (this.btnValueForMoney.isSelected()) {
                selectedOptions.add("5");
            }
            // With no option selected, nothing is sent. The stored error message is shown, or a
            // built-in text when the stored message is empty.
            if (selectedOptions.size() == 0) {
                String errorMessage = AppPrefs.getInstance(this).getRatingErrorMessage();
                if (errorMessage.equalsIgnoreCase("")) {
                    ToastHelper.showToastIfText("Please select any one option");
                    return;
                } else {
                    ToastHelper.showToastIfText(errorMessage);
                    return;
                }
            }
            showProgressDialog(getString(R.string.message_please_wait));
            // Sends the star rating as text, the trimmed comment and the rlRateDrasafen selection
            // state. RatingCallback handles the reply.
            ApiClient.getApiService()
                    .addFeedbackForOrder(ApiParams.buildFeedbackParams(this.orderId,
                            TextUtils.join(",", selectedOptions),
                            String.valueOf(this.ratingBar.getRating()),
                            this.etComment.getText().toString().trim(),
                            this.rlRateDrasafen.isSelected()))
                    .enqueue(new RatingCallback(this));
        } else if (v == this.llBack) {
            finish();
        } else if (v == this.btnAmbience) {
            setFeedbackView(this.btnAmbience);
        } else if (v == this.btnFoodQuality) {
            setFeedbackView(this.btnFoodQuality);
        } else if (v == this.btnOverallHygiene) {
            setFeedbackView(this.btnOverallHygiene);
        } else if (v == this.btnStaffService) {
            setFeedbackView(this.btnStaffService);
        } else if (v == this.btnValueForMoney) {
            setFeedbackView(this.btnValueForMoney);
        } else if (v == this.rlRateDrasafen || v == this.tvRateDrasafen) {
            if (this.rlRateDrasafen.isSelected()) {
                this.rlRateDrasafen.setBackgroundColor(-1);
                this.rlRateDrasafen.setSelected(false);
                return;
            }
            this.rlRateDrasafen.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f2f2f2));
            this.rlRateDrasafen.setSelected(true);
        }
    }

    /**
     * Flips the view's selection and restyles it. Selected views get white text and the selected
     * tab drawable. Unselected views get color_4d4d4d and the plain drawable.
     */
    private void setFeedbackView(TextView view) {
        boolean isSelected = !view.isSelected();
        if (isSelected) {
            view.setTextColor(-1);
            view.setBackgroundResource(R.drawable.menu_tab_background_selected);
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.color_4d4d4d));
            view.setBackgroundResource(R.drawable.menu_tab_background);
        }
        // Padding is set after the background because setting a background resource can replace a
        // view's padding with the drawable's own. Value for money gets wider horizontal padding:
        // _20sdp instead of _7sdp.
        if (view == this.btnValueForMoney) {
            view.setPadding(getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), getResources().getDimensionPixelSize(R.dimen._20sdp), getResources().getDimensionPixelSize(R.dimen._7sdp));
        } else {
            view.setPadding(getResources().getDimensionPixelSize(R.dimen._7sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), getResources().getDimensionPixelSize(R.dimen._7sdp), getResources().getDimensionPixelSize(R.dimen._7sdp));
        }
        // The selection is stored last. onClick uses it to decide which option codes to send.
        view.setSelected(isSelected);
    }

    private void showPaymentDoneDialog() {
        // Returns when the message extra is missing or empty. A missing or empty title falls back
        // to "Payment Done".
        if (getIntent().getStringExtra("message") == null) {
            return;
        }
        if (!getIntent().getStringExtra("message").equalsIgnoreCase("")) {
            String title = getIntent().getStringExtra("title");
            if (title == null || title.equalsIgnoreCase("")) {
                title = "Payment Done";
            }
            new OkDialog(this, new RatingDialogListener(this), getIntent().getStringExtra("message"), title).show();
        }
    }
}
