package com.sellerix.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sellerix.sdk.lib.utils.Utils;
import com.sellerix.sdk.ui.payment.AddMoneyPaymentFragment;

/**
 * Hosts the add-money options (saved cards, card, net banking) for a wallet whose balance is
 * short, given as "BALANCE". The gateway page's outcome, or a cancellation, goes back to the
 * SDK's host as "statuscode"/"statusmessage".
 */
public class PaymentOptions extends FragmentActivity implements AddMoneyPaymentFragment.PaymentListener {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mk_activity_payment_options);
        if (bundle == null) {
            AddMoneyPaymentFragment fragment = new AddMoneyPaymentFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container_pg1, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving the gateway page without an outcome keeps the options open.
        if (requestCode == 0 && data != null) {
            deliverResult(null, data.getStringExtra("statuscode"), data.getStringExtra("statusmessage"));
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle("Quit Payment?").setMessage("Press YES if you want to cancel your transaction.")
                .setPositiveButton("Yes", new PaymentOptionsCancelListener(this)).setNegativeButton("No", null).show();
    }

    private void deliverResult(Intent intent, String statusCode, String statusMessage) {
        Utils.sendResultBack(this, intent, statusCode, statusMessage);
    }

    public static void deliverResult(PaymentOptions options, Intent intent, String statusCode, String statusMessage) {
        options.deliverResult(intent, statusCode, statusMessage);
    }
}
