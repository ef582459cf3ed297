/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): the bank page fragment.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser;

import android.view.View;

import com.payu.custombrowser.custombar.CircularProgressView;

public class Bank extends b_2 {
    public static String keyAnalytics = "";

    public static void a(Bank bank, View view) {
    }

    public static void a(Bank bank, String message) {
    }

    public static void a(Bank bank, boolean saveUserId) {
    }

    public static boolean a(Bank bank) {
        return false;
    }

    public static boolean b(Bank bank) {
        return false;
    }

    public static void b(Bank bank, boolean showPassword) {
    }

    public static boolean c(Bank bank) {
        return false;
    }

    public static void c(Bank bank, boolean loading) {
    }

    public static boolean d(Bank bank) {
        return false;
    }

    public static boolean e(Bank bank) {
        return false;
    }

    public static void e(Bank bank, boolean ticking) {
    }

    public static void f(Bank bank, boolean snoozed) {
    }

    public static boolean i(Bank bank) {
        return false;
    }

    public static void j(Bank bank) {
    }

    public static CircularProgressView k(Bank bank) {
        return null;
    }
}
