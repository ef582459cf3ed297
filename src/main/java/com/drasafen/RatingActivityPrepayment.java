/*
 * Shows the order confirmation and token list reached after a prepayment, or the same list as an
 * order summary. prepareViews reads counter texts plus token_number and item_array JSON from the
 * intent. It chooses which buttons and the back control are visible and detects counter mode from
 * an is_display_counter_name key. It also stores tokens through OrderDbHelper. setRatingAdapter
 * then lists OrderDbHelper.getOrderTokens(), using the isCounter and isShowBranchName fields that
 * prepareViews set. Leaving the screen either finishes it (summary mode, llBack visible) or
 * restarts HomeActivity, optionally asking Home to open order history.
 */
package com.drasafen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.custom.recycleview.RealmRecyclerView;
import com.drasafen.service.SocketService;
import com.drasafen.utils.SmartApplication;

import app.adapter.RatingAdapter;
import app.model.RatedItem2;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;
import app.session.AppsFlyerEvents;
import app.session.OverlayDialogHelper;

import java.util.Iterator;

import org.json.JSONArray;

public class RatingActivityPrepayment extends MasterActivity implements View.OnClickListener {
    public boolean isCounter = false;
    public boolean isShowBranchName = true;
    public Button btnHome;
    public Button btn_Order_History;
    public RealmRecyclerView listview;
    public LinearLayout llBack;
    public TextView tvDescription;
    public TextView tvNextStep;
    public TextView tvTitle;

    /**
     * The AppPrefs table is kept when the screen was reached from process payment and cleared
     * otherwise. A true argument adds the isRedirectOrderHistory extra for Home.
     */
    private void goToHomeActivity(boolean redirectToOrderHistory) {
        if (!getIntent().getExtras().getBoolean("isFromProcessPayment", false)) {
            AppPrefs.getInstance(this).clearTable();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (redirectToOrderHistory) {
            intent.putExtra("isRedirectOrderHistory", true);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // A visible llBack means the screen was opened as an order summary, so
        // Back just closes it. Otherwise it returns to a fresh Home.
        if (this.llBack.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            goToHomeActivity(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_prepayment);
        setClassName(getLocalClassName());
        stopService(new Intent(this, SocketService.class));
        SmartApplication.getInstance().disconnectSocket();
        // prepareViews must run before setRatingAdapter. It saves the tokens the adapter reads and
        // sets the counter-mode fields.
        initViews();
        prepareViews();
        setActionListener();
        setRatingAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OrderDbHelper.clearTokens();
    }

    private void initViews() {
        this.listview = (RealmRecyclerView) findViewById(R.id.rating_listview);
        this.tvTitle = (TextView) findViewById(R.id.tvTitle);
        this.tvNextStep = (TextView) findViewById(R.id.rating_tv_next_step);
        this.tvDescription = (TextView) findViewById(R.id.rating_tv_description);
        this.btn_Order_History = (Button) findViewById(R.id.rating_btn_Order_History);
        this.btnHome = (Button) findViewById(R.id.rating_pre__btn_home);
        this.llBack = (LinearLayout) findViewById(R.id.llBack);
    }

    private void prepareViews() {
        this.tvTitle.setText(getResources().getString(R.string.title_rating_prepayment_activity));
        // getExtras() must not be null here. An empty or missing counter title hides the next-step
        // text.
        if (getIntent().getExtras().getString("counter_text_title", "").equalsIgnoreCase("")) {
            this.tvNextStep.setVisibility(View.GONE);
        } else {
            this.tvNextStep.setText(getIntent().getExtras().getString("counter_text_title", ""));
            this.tvNextStep.setVisibility(View.VISIBLE);
        }
        // 8 is Paint.UNDERLINE_TEXT_FLAG. OR-ing it in underlines the text and keeps the existing
        // flags.
        this.tvNextStep.setPaintFlags(this.tvNextStep.getPaintFlags() | 8);
        if (getIntent().getExtras().getString("counter_text_description", "").equalsIgnoreCase("")) {
            this.tvDescription.setText(getString(R.string.your_order_has_been_placed_successfully));
        } else {
            this.tvDescription.setText(getIntent().getExtras().getString("counter_text_description", ""));
        }
        // This branch runs when item_array or token_number is missing or empty. Tokens alone are
        // saved as cart tokens, and with no tokens saveCartTokens receives null.
        if (getIntent().getExtras().getString("item_array", "").equalsIgnoreCase("") || getIntent().getExtras().getString("token_number", "").equalsIgnoreCase("")) {
            if (!getIntent().getExtras().getString("token_number", "").equalsIgnoreCase("")) {
                try {
                    JSONArray jsonToken = new JSONArray(getIntent().getExtras().getString("token_number", ""));
                    // Scans for the first token object that has the key and stops there. "1" shows
                    // branch names. Any other value, or a missing one (default "0"), hides them.
                    int i = 0;
                    while (true) {
                        if (i >= jsonToken.length()) {
                            break;
                        } else if (jsonToken.optJSONObject(i).has("is_display_counter_name")) {
                            this.isCounter = true;
                            this.isShowBranchName = jsonToken.optJSONObject(i).optString("is_display_counter_name", "0").equalsIgnoreCase("1");
                            break;
                        } else {
                            i++;
                        }
                    }
                    OrderDbHelper.saveCartTokens(jsonToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                OrderDbHelper.saveCartTokens((JSONArray) null);
            }
        } else {
            // From process payment, the history and Home buttons show and back is hidden.
            // Otherwise the screen acts as an order summary: back shows, the buttons and rate row
            // hide, and the title changes.
            if (getIntent().getExtras().getBoolean("isFromProcessPayment", false)) {
                this.btn_Order_History.setVisibility(View.VISIBLE);
                this.btnHome.setVisibility(View.VISIBLE);
                this.llBack.setVisibility(View.GONE);
            } else {
                this.btn_Order_History.setVisibility(View.GONE);
                this.btnHome.setVisibility(View.GONE);
                this.llBack.setVisibility(View.VISIBLE);
                findViewById(R.id.rating_tvratevoolsy).setVisibility(View.GONE);
                this.tvTitle.setText(getResources().getString(R.string.title_order_summary));
                if (getIntent().getExtras().getString("counter_text_description", "").equalsIgnoreCase("")) {
                    findViewById(R.id.rating_tv_description).setVisibility(View.GONE);
                }
            }
            try {
                JSONArray jsonToken2 = new JSONArray(getIntent().getExtras().getString("token_number", ""));
                JSONArray jsonMenuItem = new JSONArray(getIntent().getExtras().getString("item_array", ""));
                // Unlike the scan above, only the first token is checked for counter mode. An
                // empty array leaves the defaults.
                if (jsonToken2.length() > 0 && jsonToken2.optJSONObject(0).has("is_display_counter_name")) {
                    this.isCounter = true;
                    this.isShowBranchName = jsonToken2.optJSONObject(0).optString("is_display_counter_name", "0").equalsIgnoreCase("1");
                }
                // Both the tokens and the menu items are saved together as order tokens. A JSON
                // parse failure is caught, so nothing is saved.
                OrderDbHelper.saveOrderTokens(jsonToken2, jsonMenuItem);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The quantity column is made visible in every mode.
        findViewById(R.id.rating_tv_quantity).setVisibility(View.VISIBLE);
        if (this.isCounter) {
            OverlayDialogHelper.showOverlayOnce("HELP_NINETEEN", this);
        }
        // The purchase event reads the stored order id before it is reset to "", so the event
        // still carries it. The logout and the reset of order id and final amount are skipped when
        // opened from an invoice.
        if (!getIntent().getExtras().getBoolean("isFromInvoice", false)) {
            AppsFlyerEvents.sendPurchaseEvent(OrderDbHelper.getUserProfile().getUserId(), AppPrefs.getInstance(this).getOrderId());
            OrderDbHelper.logout(true);
            AppPrefs.getInstance(this).setOrderId("");
            AppPrefs.getInstance(this).setFinalAmount("");
        }
    }

    private void setActionListener() {
        this.btn_Order_History.setOnClickListener(this);
        this.btnHome.setOnClickListener(this);
        this.llBack.setOnClickListener(this);
    }

    private void setRatingAdapter() {
        // With no saved order tokens, no adapter is set and the list stays empty.
        if (OrderDbHelper.getOrderTokens().size() > 0) {
            RatingAdapter adapter;
            if (this.isCounter) {
                boolean isNoDataNeedRating = false;
                Iterator it = OrderDbHelper.getOrderTokens().iterator();
                while (true) {
                    if (it.hasNext()) {
                        RatedItem2 item = (RatedItem2) it.next();
                        // isNoDataNeedRating becomes true if any token has both an empty token
                        // number and an empty counter name. For example, tokens ("A1","Counter 1")
                        // and ("","") give true.
                        if (item.getTokenNumber().equalsIgnoreCase("") && item.getCounterName().equalsIgnoreCase("")) {
                            isNoDataNeedRating = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                adapter = new RatingAdapter(this, OrderDbHelper.getOrderTokens(), this.isShowBranchName, isNoDataNeedRating);
            } else {
                adapter = new RatingAdapter(this, OrderDbHelper.getOrderTokens());
            }
            this.listview.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.btn_Order_History) {
            goToHomeActivity(true);
        } else if (v == this.btnHome) {
            // In summary mode Home only closes this screen. Otherwise it opens a fresh Home
            // without the history redirect.
            if (this.llBack.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                goToHomeActivity(false);
            }
        } else if (v == this.llBack) {
            finish();
        }
    }
}
