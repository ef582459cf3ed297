/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the loader fragment shown over the bank page.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser;

import android.support.v4.app.Fragment;

import com.payu.custombrowser.custombar.DotsProgressBar;

public class c_2 extends Fragment {
    public static DotsProgressBar a(c_2 fragment) {
        return null;
    }

    public static float b(c_2 fragment) {
        return 0;
    }
}
