/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the circular progress view.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.custombar;

import android.content.Context;
import android.view.View;

public class CircularProgressView extends View {
    public float progress, startAngle, sweep, rotation;

    public CircularProgressView(Context context) {
        super(context);
    }

    public static void a(CircularProgressView view, float value) {
        view.progress = value;
    }

    public static float a(CircularProgressView view) {
        return view.startAngle;
    }

    public static void b(CircularProgressView view, float value) {
        view.startAngle = value;
    }

    public static void c(CircularProgressView view, float value) {
        view.sweep = value;
    }

    public static void d(CircularProgressView view, float value) {
        view.rotation = value;
    }

    /** Starts the spinning. */
    public void a() {
    }

    /** Starts the next spin step. */
    public void b() {
    }
}
