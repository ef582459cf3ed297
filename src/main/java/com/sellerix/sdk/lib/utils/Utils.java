package com.sellerix.sdk.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sellerix.sdk.MobikwikSDK;
import com.sellerix.sdk.R;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Small helpers shared by the SDK screens.
 */
public class Utils {
    private static final AtomicInteger nextViewId = new AtomicInteger(0x00FF0001);

    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }

    /**
     * A view id for views made in code; ids from aapt start at 0x7f000000, so these never clash.
     */
    public static int generateViewId() {
        return nextViewId.getAndIncrement();
    }

    public static void hideKeyBoard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Ends the SDK's flow with a status: the host hands it to the merchant (or to the failure
     * screen); any other SDK activity returns it to the host as "statuscode"/"statusmessage".
     */
    public static void sendResultBack(Activity activity, Intent intent, String statusCode, String statusMessage) {
        if (activity instanceof MobikwikSDK) {
            ((MobikwikSDK) activity).onResult(statusCode, statusMessage);
            return;
        }
        Intent data = intent != null ? new Intent(intent) : new Intent();
        data.putExtra("statuscode", statusCode);
        data.putExtra("statusmessage", statusMessage);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** Ten digits starting with 6 to 9. */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    public static void setHeaderText(Activity activity, String text) {
        if (activity == null) return;
        View header = activity.findViewById(R.id.header_text);
        if (header instanceof TextView) ((TextView) header).setText(text);
    }

    public static int dpToPx(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(int sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static boolean isNumeric(String s) {
        return s != null && s.trim().matches("[0-9]+");
    }

    public static String keepNumbersOnly(String s) {
        return s == null ? null : s.replaceAll("[^0-9]", "");
    }

    public static void print(String msg) {
        Log.d("MBKSDK", msg);
    }
}
