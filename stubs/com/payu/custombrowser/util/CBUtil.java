/*
 * Stand-in for the PayU CustomBrowser library (a payment gateway's SDK that cannot be had
 * here): its utilities.
 * Members are the ones the lifted CustomBrowser pieces in the project call, under the
 * library's own short names; nothing here opens a bank page or completes a payment.
 */
package com.payu.custombrowser.util;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.net.ssl.HttpsURLConnection;

public class CBUtil {

    /** No connection is made here. */
    public static HttpsURLConnection getHttpsConn(String url) {
        return null;
    }

    public static String decodeContents(InputStream in) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        for (String line; (line = reader.readLine()) != null; ) sb.append(line);
        reader.close();
        return sb.toString();
    }

    /** No OTP is read out of SMS here. */
    public static String filterSMS(JSONObject config, String smsBody, Context context) {
        return null;
    }

    public void writeFileOutputStream(InputStream in, Context context, String fileName, int mode) throws java.io.IOException {
        OutputStream out = context.openFileOutput(fileName, mode);
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        out.close();
    }

    public String getStringSharedPreference(Context context, String key) {
        return context.getSharedPreferences("com.payu.custombrowser.payucustombrowser", Context.MODE_PRIVATE).getString(key, "");
    }

    public void setStringSharedPreference(Context context, String key, String value) {
        context.getSharedPreferences("com.payu.custombrowser.payucustombrowser", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public void storeInSharedPreferences(Context context, String key, String value) {
        setStringSharedPreference(context, key, value);
    }

    /** Starts a progress view. */
    public void b(View view) {
    }
}
