/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the snooze (slow network) service.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

public class SnoozeService extends Service {
    private final Handler handler = new Handler();

    /** The service's network monitor. */
    public static class a_2 {
        public SnoozeService this$0;
    }

    public static class b_2 extends Binder {
        public SnoozeService service;

        public SnoozeService a() {
            return service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static boolean i(SnoozeService s) {
        return false;
    }

    public static void j(SnoozeService s) {
    }

    public static boolean s(SnoozeService s) {
        return false;
    }

    public static boolean u(SnoozeService s) {
        return false;
    }

    public static long v(SnoozeService s) {
        return 0;
    }

    public static boolean w(SnoozeService s) {
        return false;
    }

    public static void x(SnoozeService s) {
    }

    public static String z(SnoozeService s) {
        return "";
    }

    public static String A(SnoozeService s) {
        return "";
    }

    public static boolean B(SnoozeService s) {
        return false;
    }

    public static String C(SnoozeService s) {
        return "";
    }

    public static Handler D(SnoozeService s) {
        return s.handler;
    }

    public static void a(SnoozeService s, String key, String value) {
    }

    public static void a(SnoozeService s, boolean timedOut) {
    }

    public static void b(SnoozeService s, boolean value) {
    }

    public static void c(SnoozeService s, String value) {
    }

    public static void d(SnoozeService s, long seconds) {
    }

    public static void d(SnoozeService s, boolean value) {
    }

    public static void d(SnoozeService s, String value) {
    }

    /** Stops the service. */
    public void a() {
    }

    public void a(String message) {
    }
}
