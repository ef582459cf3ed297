/*
 * Shows a payment failure screen with the launching intent's status message, and turns the user's
 * choice into a result passed to FailureResultSetter. Retry and back-to-merchant each pick an
 * intent, code, message and number, then share one delivery path. Pressing back asks for
 * confirmation in a dialog.
 */
package com.sellerix.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellerix.sdk.lib.SDKErrorCodes;
import com.sellerix.sdk.lib.utils.Utils;

public class FailureActivity extends Activity implements android.view.View.OnClickListener
{

    private void deliverResult(Intent intent, String s, String s1, int i)
    {
        // The work runs on the UI thread, so it can be called from any thread; FailureResultSetter
        // receives this activity and all four values.
        runOnUiThread(new FailureResultSetter(this, intent, s, s1, i));
    }

    /**
     * Static entry point that lets other classes reach the private method.
     */
    public static void deliverResult(FailureActivity failureactivity, Intent intent, String s, String s1, int i)
    {
        failureactivity.deliverResult(intent, s, s1, i);
    }

    public void onBackPressed()
    {
        // setCancelable(false) means the dialog closes only through its Yes or No button.
        final AlertDialog errorDialog = (new android.app.AlertDialog.Builder(this)).setCancelable(false).setIcon(0x1080027).setTitle("Quit Payment?").setMessage("Press YES if you want to cancel your transaction.").setPositiveButton("Yes", new FailureCancelListener(this)).setNegativeButton("No", new FailureDismissListener(this)).create();
        errorDialog.show();
    }

    public void onClick(View view)
    {
        Utils.hideKeyBoard(view);
        Intent intent = null;
        String s1 = null;
        String s = null;
        int i = -1;
        if(view.getId() == R.id.btnRetry)
        {
            intent = getIntent();
            s = getIntent().getStringExtra("statuscode");
            s1 = getIntent().getStringExtra("statusmessage");
            // Retry hands back the launching intent and echoes its own status extras, tagged
            // 10001.
            i = 10001;
        } else
        if(view.getId() == R.id.btnBackToMerchant)
        {
            intent = null;
            s = SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorCode();
            s1 = SDKErrorCodes.USER_CANCELLED_TRANSACTION.getErrorDescription();
            i = 1;
        } else
        {
            // Clicks from any other view deliver nothing.
            return;
        }
        deliverResult(intent, s, s1, i);
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.mk_layout_failure);
        findViewById(R.id.btnRetry).setOnClickListener(this);
        findViewById(R.id.btnBackToMerchant).setOnClickListener(this);
        // This is the same extra that Retry echoes back.
        String s = getIntent().getStringExtra("statusmessage");
        ((TextView)findViewById(R.id.failure_error)).setText(s);


    }

    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
    }




}
