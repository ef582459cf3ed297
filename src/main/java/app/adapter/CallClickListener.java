/*
 * Handles a tap on a product row's call icon. It logs the product reference, then opens the dialer
 * with "tel:" plus that reference through the adapter's context. When the device reports no phone
 * type or no SIM, it shows a toast instead of starting the dialer.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

import app.model.Product;
import app.session.AppLogger;
import app.util.ToastHelper;

public class CallClickListener implements View.OnClickListener {
    public final HomeGridAdapter adapter;
    public final Product item;

    public CallClickListener(HomeGridAdapter adapter, Product item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppLogger.logError(item.getReference());
        TelephonyManager manager = (TelephonyManager) adapter.context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE || manager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            ToastHelper.showToastIfText("Your device doesn’t support this facility. ");
        } else {
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + item.getReference()));
            adapter.context.startActivity(intent);
        }
    }
}
