/*
 * Applies a payment option picked in PaymentOptionDialog: it highlights the picked row in the
 * activity's adapter, refreshes the discount for cash or online payment, and starts the matching
 * payment flow.
 */
package app.callbacks;

import app.dialog.PaymentOptionDialog;
import app.model.OrderLine;

import com.drasafen.MakeAPaymentActivity;

public class PaymentOptionListener2 implements PaymentOptionDialog.OnPaymentOptionSelection {
    public final MakeAPaymentActivity activity;

    public PaymentOptionListener2(MakeAPaymentActivity makeAPaymentActivity) {
        activity = makeAPaymentActivity;
    }

    @Override
    public void onPaymentOptionSelected(OrderLine option, int position) {
        activity.getAdapter().setSelectedIndex(position);
        activity.getAdapter().notifyDataSetChanged();
        // isAvailable() picks the branch: true pays with cash using the cash discounts, and false
        // pays through a third party with the option passed along.
        if(option.isAvailable()) {
            // The cover-charge variant of each discount is used only when cover charge is
            // applicable and its checkbox is ticked.
            if(activity.isCoverChargeApplicable && activity.cbCoverCharge.isChecked())
                activity.refreshDiscount(activity.cashDiscountAmountWithCoverCharge);
            else
                activity.refreshDiscount(activity.cashDiscountAmount);
            // The discount is refreshed before the payment call in both branches.
            activity.payWithCash();
        } else {
            if(activity.isCoverChargeApplicable && activity.cbCoverCharge.isChecked())
                activity.refreshDiscount(activity.onlineDiscountAmountWithCoverCharge);
            else
                activity.refreshDiscount(activity.onlineDiscountAmount);
            activity.payWithThirdParty(option);
        }

    }
}
