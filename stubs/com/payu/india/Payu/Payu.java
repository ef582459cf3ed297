/*
 * Stand-in for the PayU India SDK (a payment gateway that cannot be had here): the SDK's
 * singleton, set up with the app's context.
 */
package com.payu.india.Payu;

import android.content.Context;

public class Payu {
    private static Payu instance;
    private final Context context;

    private Payu(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Payu setInstance(Context context) {
        if (instance == null) instance = new Payu(context);
        return instance;
    }
}
