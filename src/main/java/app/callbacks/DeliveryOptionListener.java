/*
 * Stores the delivery option picked in the cinema delivery dialog, then starts payment on the
 * payment activity.
 */
package app.callbacks;

import app.dialog.CinemaDeliveryDialog;
import app.session.AppPrefs;

import com.drasafen.MakeAPaymentActivity;

public class DeliveryOptionListener implements CinemaDeliveryDialog.OnDeliveryOptionSelection {
    public final MakeAPaymentActivity activity;

    public DeliveryOptionListener(MakeAPaymentActivity makeAPaymentActivity) {
        activity = makeAPaymentActivity;
    }

    @Override
    public void onOptionSelected(CinemaDeliveryDialog.DeliveryOption option) {
        // The option is saved as its toString() text before callMakePayment runs, so it is stored
        // before payment starts.
        AppPrefs.getInstance(activity).setDeliveryOption(option.toString());
        activity.callMakePayment();
    }
}
