/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): its ReviewOrderData.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.bean;

import android.os.Parcel;

public class ReviewOrderData {
    public ReviewOrderData(Parcel in) {
    }
}
