/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the bank page's activity.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser;

import android.app.Activity;

public class CBActivity extends Activity {
    /** 1 while in the foreground, 2 in the background. */
    public static int b;
}
