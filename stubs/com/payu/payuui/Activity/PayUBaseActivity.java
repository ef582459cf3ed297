/*
 * Stand-in for PayU's payment screen (payuui; a payment gateway that cannot be had here). It is
 * started with "payuConfig", "payment_params" and "payu_hashes" and answers at once, as the
 * gateway's result would come back, with "payu_response" (JSON: status, txnid, Error_Message):
 * the payment failed, unless a test has called setApproved(true).
 */
package com.payu.payuui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.payu.india.Model.PaymentParams;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUBaseActivity extends Activity {
    private static boolean approved;

    public static void setApproved(boolean approve) {
        approved = approve;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PaymentParams params = getIntent().getParcelableExtra("payment_params");
        JSONObject response = new JSONObject();
        try {
            response.put("txnid", params == null ? "" : params.getTxnId());
            response.put("amount", params == null ? "" : params.getAmount());
            response.put("status", approved ? "success" : "failure");
            if (!approved) response.put("Error_Message", "The transaction was declined by the bank");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent data = new Intent();
        data.putExtra("payu_response", response.toString());
        data.putExtra("result", approved ? "success" : "failure");
        setResult(approved ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}
