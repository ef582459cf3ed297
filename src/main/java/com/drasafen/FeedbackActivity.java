/*
 * Collects ratings and an optional comment about a branch and submits them as a feedback review.
 * The boolean "isFromInvoice" extra picks the data set: invoice mode stores feedback types from a
 * JSON extra and lists ScoredItem rows with RatingListAdapter, while the default lists RatedItem
 * rows for the selected branch with RatingAdapter2. isValidForFeedback gates submission and also
 * decides whether leaving needs confirmation; both the toolbar back and the system back go through
 * backManage.
 */
package com.drasafen;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.callbacks.FeedbackCallback;
import app.callbacks.FeedbackDialogListener;
import app.callbacks.FeedbackKeyboardRunnable;
import app.adapter.RatingAdapter2;
import app.adapter.RatingListAdapter;
import app.api.ApiClient;
import app.api.ApiParams;
import app.dialog.TwoButtonDialog;
import app.model.RatedItem;
import app.model.ScoredItem;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

/**
 * Activity to provide feedback to staff
 */
public class FeedbackActivity extends MasterActivity implements View.OnClickListener {

    // Instance Declaration
    public LinearLayout llBack;
    public TextView tvBranchName;
    public Button btnSubmit, btnCancel;
    public ListView listView;
    public EditText etComment;
    /**
     * Stays false when the intent has no extras or lacks the key, which selects the branch mode.
     */
    public boolean isFromInvoice;

    // Back Button Manage
    private void backManage() {
        // Anything to lose, meaning one rating above zero or a comment not blank after trimming,
        // brings up a confirmation dialog handled by FeedbackDialogListener; otherwise the screen
        // closes directly.
        if (isValidForFeedback() || !etComment.getText().toString().trim().equalsIgnoreCase("")) {

            // Show Confirmation dialog
            new TwoButtonDialog(this, getString(R.string.dialog_discard_feedback_msg), null, null, getString(R.string.dialog_discard_feedback_title), new FeedbackDialogListener(this)).show();
        } else {
            hideKeyboard();
            finish();
        }
    }

    /**
     * Initialize view
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.feedback));
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvBranchName = (TextView) findViewById(R.id.feedback_tv_branch_name);
        btnSubmit = (Button) findViewById(R.id.feedback_btn_submit);
        btnCancel = (Button) findViewById(R.id.feedback_btn_cancel);
        listView = (ListView) findViewById(R.id.feedback_listview);


        if (getIntent().getExtras() != null) {
            isFromInvoice = getIntent().getBooleanExtra("isFromInvoice", false);
        }

    }

    /**
     * Prepare views before performing any action.
     */
    private void prepareViews() {

        llBack.setVisibility(View.VISIBLE);

        //initialize footer view
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View viewFooter = inflater.inflate(R.layout.feedback_footer, null, false);
        // etComment lives in the footer, so it is null until prepareViews has run; backManage and
        // the submit path both read it.
        etComment = (EditText) viewFooter.findViewById(R.id.feedback_footer_comment);
        // The footer is added before setAdapter, which older Android ListView versions require for
        // a footer to appear.
        listView.addFooterView(viewFooter);
        if (isFromInvoice) {
            tvBranchName.setText(getIntent().getStringExtra("branch_name"));
            // The feedback types are saved first so that getScoredItems on the next line reads the
            // set just delivered with the intent.
            OrderDbHelper.saveFeedbackTypes(getIntent().getStringExtra("strJsonArrayFeedBack"));
            RatingListAdapter invoiceFeedbackAdapter = new RatingListAdapter(this, OrderDbHelper.getScoredItems(), true);
            listView.setAdapter(invoiceFeedbackAdapter);
        } else {
            //set selected branch
            if (OrderDbHelper.getSelectedBranch() != null) {
                tvBranchName.setText(OrderDbHelper.getSelectedBranch().getName());
            }
            RatingAdapter2 feedbackAdapter = new RatingAdapter2(this, OrderDbHelper.getRatedItems(), true);
            listView.setAdapter(feedbackAdapter);
        }
    }

    private void setActionListener() {
        btnCancel.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        llBack.setOnClickListener(this);
    }

    /**
     * Hide keyboard
     */
    private void hideKeyboard() {
        new Handler().postDelayed(new FeedbackKeyboardRunnable(this), 300);
    }

    // Check ratings
    public boolean isValidForFeedback() {
        if (isFromInvoice) {
            // Returns true at the first item rated above zero; ratings of 0, 0, 3 give true at the
            // third item, while an empty list or all zeros give false.
            for (ScoredItem ratedItem : OrderDbHelper.getScoredItems()) {
                if (ratedItem.getDisplayRating() > 0) {
                    return true;
                }
            }
        } else {
            for (RatedItem ratedItem : OrderDbHelper.getRatedItems()) {
                if (ratedItem.getDisplayRating() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    // Set Layout XML & Initialize all components
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setClassName(getLocalClassName());
        initViews();
        prepareViews();
        setActionListener();
    }

    // Button click manage
    @Override
    public void onClick(View view) {
        if (llBack == view) {
            backManage();
        } else if (btnCancel == view) {
            hideKeyboard();
            finish();
        } else if (btnSubmit == view) {
            if (isValidForFeedback()) {
                showProgressDialog(getString(R.string.message_please_wait));
                // The comment is sent trimmed, and as an empty string when blank; the order id
                // comes from the "orderId" extra, and the response goes to FeedbackCallback.
                ApiClient.getApiService().addFeedbackReview(ApiParams.buildFeedbackListParams(getIntent().getStringExtra("orderId"), etComment.getText().toString().trim().length() > 0 ? etComment.getText().toString().trim() : "", isFromInvoice)).enqueue(new FeedbackCallback(this));
            } else {
                // With no rating above zero nothing is sent, and a toast asks for a rating.
                ToastHelper.showToastIfText(getString(R.string.give_rating));
            }
        }
    }

    // Back pressed
    @Override
    public void onBackPressed() {
        // Routes the system back key through the same confirmation check as the toolbar back
        // button.
        backManage();
    }
}
