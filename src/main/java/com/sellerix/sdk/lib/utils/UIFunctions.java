package com.sellerix.sdk.lib.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Toasts and a one-button alert for the SDK screens.
 */
public class UIFunctions {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void displayAlertDialogWithParams(Context context, String title, String msg, String button) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setPositiveButton(button, null).show();
    }
}
