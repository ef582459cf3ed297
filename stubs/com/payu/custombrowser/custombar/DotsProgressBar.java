/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the dots loader.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.custombar;

import android.content.Context;
import android.view.View;

public class DotsProgressBar extends View {
    public int dotsCount;

    public DotsProgressBar(Context context) {
        super(context);
    }

    public void setDotsCount(int count) {
        dotsCount = count;
    }

    /** Starts the dots. */
    public void a() {
    }

    /** Stops the dots. */
    public void b() {
    }
}
