/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): an installed UPI app.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.upiintent;

import android.graphics.drawable.Drawable;
import android.os.Parcel;

public class a_2 {
    public String packageName, label;

    public a_2(Parcel in) {
        packageName = in.readString();
        label = in.readString();
    }

    public String a() {
        return packageName;
    }

    public String b() {
        return label;
    }

    public Drawable c() {
        return null;
    }
}
