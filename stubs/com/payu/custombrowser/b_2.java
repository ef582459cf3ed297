/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the base of the bank page fragment, with the state its helpers read.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.payu.custombrowser.services.SnoozeService;
import com.payu.custombrowser.util.CBUtil;

import org.json.JSONObject;

import java.util.Timer;

import app.bank.events.SmsOtpReceiver;

public class b_2 extends Fragment {
    public static int snoozeImageDownloadTimeout;
    public static boolean hasToStart;

    public Activity f;
    public JSONObject h, i;
    public CBUtil N = new CBUtil();
    public CBUtil ar = new CBUtil();
    public WebView s;
    public Dialog k, slowUserWarningDialog;
    public ViewGroup K;
    public View L, M, O, y;
    public Timer ai;
    public Intent ad;
    public BroadcastReceiver g_4;
    public CountDownTimer slowUserCountDownTimer;
    public SnoozeService snoozeService;
    public boolean J, S, T, n, q, ac, aj, ak, ap, backwardJourneyStarted, catchAllJSEnabled, isOTPFilled,
            isRetryNowPressed, isSnoozeBroadCastReceiverRegistered, otpTriggered;
    public String ah, m, otp, backupOfOTP, pageType, B, D;
    public int H, j, x, z, snoozeCount, snoozeCountBackwardJourney, snoozeUrlLoadingPercentage;
    public long snoozeClickedTime;

    /** The extra under which the snooze service sends its message. */
    public static String a(b_2 browser) {
        return "snooze_message";
    }

    /** Whether an SMS from this sender is the bank's. */
    public static boolean a(b_2 browser, String sender, String body) {
        return false;
    }

    public static void a(b_2 browser, Intent intent) {
    }

    public static void b(b_2 browser) {
    }

    public static void c(b_2 browser) {
    }

    /** Records an analytics event. */
    public void a(String key, String value) {
    }

    public void a(int code, String value) {
    }

    public void c() {
    }

    public void e() {
    }

    public void f() {
    }

    public void g() {
    }

    public void h() {
    }

    public void i() {
    }

    public void j() {
    }

    public void m() {
    }

    public void checkStatusFromJS(String data, int type) {
    }

    public void postToPaytxn() {
    }

    public void onBackApproved() {
    }

    public void onBackCancelled() {
    }

    public void onHelpAvailable() {
    }

    public void onHelpUnavailable() {
    }

    public void onPageStarted() {
    }

    public void onPageFinished() {
    }

    public void showReviewOrderHorizontalBar() {
    }

    public void hideReviewOrderHorizontalBar() {
    }

    public void hideReviewOrderDetails() {
    }

    public void dismissReviewOrder() {
    }

    public void dismissPayULoader() {
    }

    public void launchSnoozeWindow() {
    }

    public void dismissSnoozeWindow() {
    }

    public void killSnoozeService() {
    }

    public void cancelTransactionNotification() {
    }

    public void showBackButtonDialog() {
    }

    public void showCbBlankOverlay(int visibility) {
    }

    public void startSnoozeServiceVerifyPayment(String message) {
    }

    public void bindService() {
    }

    public void unregisterBroadcast(BroadcastReceiver receiver) {
    }

    public boolean getTransactionStatusReceived() {
        return false;
    }

    public void showTransactionStatusDialog(String status, boolean isForward) {
    }

    public void resumeTransaction(Intent intent) {
    }

    public void fillOTPOnBankPage() {
    }

    public void fillOTP(SmsOtpReceiver receiver) {
    }
}
