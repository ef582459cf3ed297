/*
 * Stand-in for the SDK's payment gateway page (a billing service that cannot be had here).
 * The real activity shows the gateway's web pages for the request in "KEY_API" until the
 * gateway redirects to "KEY_RESPONSE_URL". This one answers at once, as that redirect would,
 * with "statuscode"/"statusmessage": the payment failed, unless a test has called
 * setApproved(true).
 */
package com.sellerix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sellerix.sdk.lib.SDKErrorCodes;

public class PGWebView extends Activity {
    private static boolean approved;

    public static void setApproved(boolean approve) {
        approved = approve;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.title_activity_pgweb_view);
        Intent data = new Intent();
        SDKErrorCodes status = approved ? SDKErrorCodes.SUCCESS : SDKErrorCodes.TRANSACTION_FAILED;
        data.putExtra("statuscode", status.getErrorCode());
        data.putExtra("statusmessage", approved ? "Payment of Rs. " + getIntent().getStringExtra("KEY_PG_AMOUNT") + " received"
                : "The payment was declined by the gateway");
        setResult(RESULT_OK, data);
        finish();
    }
}
