/*
 * Shows the refer-and-earn screen: cached referral text from AppPrefs is shown at once, then a
 * referral detail request is sent with a ReferCallback holding this fragment. The preferences
 * decide whether the referral code or an email-verification prompt is shown, and the share
 * button's action follows that choice. Taps are debounced through lastClickTime, a refresh task is
 * posted on every resume, and the progress dialog is dismissed when the fragment is destroyed.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasafen.HomeActivity;
import com.drasafen.R;

import app.api.ApiClient;
import app.api.ApiParams;
import app.callback.ReferAndEarnCallback;
import app.callback.ReferCallback;
import app.callback.ReferRefreshTask;
import app.model.ReferralInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;
import app.session.SharedPrefs;
import app.util.ToastHelper;

public class ReferAndEarnFragment extends BaseFragment implements View.OnClickListener {
    public View rootView;
    public TextView titleView, descriptionView, codeDescView, codeView, verifyDescView;
    public Button shareButton;
    public ProgressDialog progressDialog;
    public LinearLayout codeLayout, verifyLayout;
    /**
     * Elapsed-realtime timestamp of the last accepted tap, shared by the share button and the code
     * row for debouncing.
     */
    public long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_refer_and_earn, container, false);
        bindViews();
        // Cached values are drawn before the request so the screen is never blank while it waits;
        // setListeners runs last, once the views exist.
        loadReferralData();
        setListeners();
        return rootView;
    }

    public final void bindViews() {
        descriptionView = (TextView) rootView.findViewById(R.id.tvReferDesc);
        titleView = (TextView) rootView.findViewById(R.id.tvReferTitle);
        codeDescView = (TextView) rootView.findViewById(R.id.tvCodeDesc);
        codeView = (TextView) rootView.findViewById(R.id.tvReferCode);
        verifyDescView = (TextView) rootView.findViewById(R.id.tvEmailVerifyDesc);
        shareButton = (Button) rootView.findViewById(R.id.btnShareCode);
        codeLayout = (LinearLayout) rootView.findViewById(R.id.refer_ll_code);
        verifyLayout = (LinearLayout) rootView.findViewById(R.id.refer_ll_verify);
    }

    public final void loadReferralData() {
        AnalyticsHelper.trackHelp();
        populateViews();
        showProgress(getString(R.string.message_please_wait));
        ApiClient.getApiService().getReferDetail(ApiParams.buildBlankParams()).enqueue(new ReferCallback(ReferAndEarnFragment.this));
    }

    public final void setListeners() {
        shareButton.setOnClickListener(this);
        codeLayout.setOnClickListener(this);
    }

    public final void populateViews() {
        // Literal backslash-n sequences in the stored description become real line breaks.
        descriptionView.setText(AppPrefs.getInstance(getHostActivity()).getReferDesc().replace("\\n", System.getProperty("line.separator")));
        if (AppPrefs.getInstance(getHostActivity()).getCodeDesc().equalsIgnoreCase("")) {
            codeDescView.setVisibility(View.GONE);
        } else {
            codeDescView.setVisibility(View.VISIBLE);
            codeDescView.setText(AppPrefs.getInstance(getHostActivity()).getCodeDesc());
        }
        codeView.setText(AppPrefs.getInstance(getHostActivity()).getReferCode());
        verifyDescView.setText(AppPrefs.getInstance(getHostActivity()).getVerifyEmailText());
        titleView.setText(SharedPrefs.getString("PREF_REFER_LOGO_TITEL", getHostActivity().getString(R.string.share_drasafen_earn_rewards)));
        // The code is shown with a "SHARE" button when the email is verified ("1") or sharing
        // without verification is allowed ("1"); any other values show the verify prompt and
        // "VERIFY NOW".
        if (AppPrefs.getInstance(getHostActivity()).getVerifyEmailAddress().equalsIgnoreCase("1")) {
            codeLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);
            shareButton.setText("SHARE");
        } else {
            if (AppPrefs.getInstance(getHostActivity()).getCanShareWithoutVerifyEmail()
                    .equalsIgnoreCase("1")) {
                codeLayout.setVisibility(View.VISIBLE);
                verifyLayout.setVisibility(View.GONE);
                shareButton.setText("SHARE");
            } else {
                codeLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.VISIBLE);
                shareButton.setText("VERIFY NOW");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignore repeated taps within 1.3 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime < 1300) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.btnShareCode:
                // The visible layout set by populateViews picks the action, so the button requests
                // verification while the prompt is shown and shares otherwise.
                if (verifyLayout.getVisibility() == View.VISIBLE) {
                    requestReferralCode();
                } else {
                    // The share text is also copied to the clipboard; a clipboard failure is
                    // printed and swallowed so the share chooser still opens.
                    try {
                        ClipboardManager clipboard = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", AppPrefs.getInstance(getHostActivity()).getShareDesc());
                        clipboard.setPrimaryClip(clip);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, AppPrefs.getInstance(getHostActivity()).getShareDesc());
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, AppPrefs.getInstance(getHostActivity()).getReferSubject());
                    sendIntent.setType("text/plain");
                    // The chooser title comes from AppPrefs, and the subject and text travel as
                    // standard send extras.
                    startActivity(Intent.createChooser(sendIntent,
                            AppPrefs.getInstance(getHostActivity()).getReferShareWith()));
                }
                break;
            case R.id.refer_ll_code:
                try {
                    ClipboardManager clipboard = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("label", AppPrefs.getInstance(getHostActivity()).getShareDesc());
                    clipboard.setPrimaryClip(clip);
                    // Tapping the code row copies the same share text, and the toast appears only
                    // when a non-empty copy message is stored.
                    if (AppPrefs.getInstance(getHostActivity()).getShareCopyText().length() > 0) {
                        ToastHelper.showToast(AppPrefs.getInstance(getHostActivity()).getShareCopyText());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    public final void scheduleRefresh() {
        // ReferRefreshTask gets this fragment and runs 300 ms later on the calling thread's
        // looper; onResume posts one each time the screen returns.
        new Handler().postDelayed(new ReferRefreshTask(ReferAndEarnFragment.this), 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1111 shows the confirmation toast; every other
        // result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            ToastHelper.showToast("Tweet posted successfully");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes the host activity's window: the keyboard starts hidden and the window pans
        // instead of resizing.
        getHostActivity().getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to the window after the fragment
        // is gone.
        dismissProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
        if (getHostActivity() instanceof HomeActivity) {
            ((HomeActivity) getHostActivity()).hideHeaderItemOrderCount();
            ((HomeActivity) getHostActivity()).hideSearch();
        }
    }

    public final void requestReferralCode() {
        ReferralInfo referralInfo = OrderDbHelper.getUserProfile();
        // Without a stored profile nothing is sent and no progress dialog appears.
        if (referralInfo == null) {
            return;
        }

        String email = referralInfo.getEmail();
        showProgress(getHostActivity().getResources().getString(
                R.string.message_progress));
        // The profile's email goes to the API, and the ReferAndEarnCallback holding this fragment
        // receives the response.
        ApiClient.getApiService().sendVerifyEmailTemplate(ApiParams.buildEmailParams(email)).enqueue(new ReferAndEarnCallback(ReferAndEarnFragment.this));
    }

    public void showProgress(String message) {
        // A new non-cancelable dialog is created only when none is showing, so repeated calls keep
        // the first dialog and its message.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new ProgressDialog(getHostActivity());
            progressDialog.setTitle(null);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(message);
            if (!progressDialog.isShowing())
                progressDialog.show();
        }
    }

    public void dismissProgress() {
        // Exceptions from checking or dismissing the dialog are printed and swallowed, so this is
        // harmless when no dialog exists.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
