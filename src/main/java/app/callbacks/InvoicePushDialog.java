/*
 * OK handler for the invoice push popup. It reaches the activity and the push event through
 * InvoiceDialogRunnable. After dismissing the dialog it goes on only when the activity's
 * classContext is null, then branches on the push action. generate_invoice opens the payment
 * screen, and prepayment_push restyles the status label and bottom bar according to
 * prepaymentStatusCode. Any other action does nothing beyond the dismiss.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drasafen.MakeAPaymentActivity;
import com.drasafen.R;

import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;

import app.dialog.OkDialog;

/** Handles OK on the invoice push popup and updates {@link com.drasafen.InvoiceActivity} for the push type. */
public class InvoicePushDialog implements OkDialog.IOkDialog {
    public final InvoiceDialogRunnable parent;

    public InvoicePushDialog(InvoiceDialogRunnable c) {
        this.parent = c;
    }

    @Override
    public void onOkClick(OkDialog iOkDialog) {
        // Dismissed before any early return, so the dialog closes on every path.
        iOkDialog.dismiss();
        // A non-null classContext ends handling here and leaves the screen untouched.
        if (parent.activity.classContext != null) {
            return;
        }
        if (parent.settings.action.equalsIgnoreCase("generate_invoice")) {
            // The payment screen gets isGenerateInvoice true with an empty title and description.
            // addNextIntentWithParentStack places its declared parent activities beneath it.
            Intent i = new Intent(parent.activity, MakeAPaymentActivity.class);
            Bundle b = new Bundle();
            b.putBoolean("isGenerateInvoice", true);
            b.putString("title", "");
            b.putString("description", "");
            i.putExtras(b);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create((Context) parent.activity);
            stackBuilder.addNextIntentWithParentStack(i);
            stackBuilder.startActivities();
        } else if (parent.settings.action.equalsIgnoreCase("prepayment_push")) {
            // A push for a different order, or one with a null or empty status text, is ignored.
            if (!parent.activity.orderId.equalsIgnoreCase(parent.settings.orderId)) {
                return;
            }
            if (parent.settings.prepaymentStatus == null || parent.settings.prepaymentStatus.equalsIgnoreCase("")) {
                return;
            }
            if (parent.activity.tvStatus != null) {
                parent.activity.tvStatus.setText(parent.settings.prepaymentStatus);
            }
            // Code "0": a prepayment order shows the bottom bar with only the order-summary
            // button, and any other order hides the bar. Contact-us is hidden and the status label
            // gets the fail colors.
            if (parent.settings.prepaymentStatusCode.equalsIgnoreCase("0")) {
                if (parent.activity.isPrePaymentOrder) {
                    parent.activity.llBottom.setVisibility(View.VISIBLE);
                    parent.activity.btnMail.setVisibility(View.GONE);
                    parent.activity.btnRateOrder.setVisibility(View.GONE);
                    parent.activity.btnOrderSummary.setVisibility(View.VISIBLE);
                } else {
                    parent.activity.llBottom.setVisibility(View.GONE);
                }
                parent.activity.hideContactUsView();
                if (parent.activity.tvStatus != null) {
                    parent.activity.tvStatus.setBackgroundResource(R.color.invoice_fail_bg);
                    parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parent.activity, R.color.invoice_fail_text));
                }
            } else if (parent.settings.prepaymentStatusCode.equalsIgnoreCase("1")) {
                // Code "1": with QR payment the order detail is reloaded instead. Otherwise the
                // bar is handled as for "0", but the status label gets the refunded colors.
                if (parent.activity.isQRPaymentApplicable) {
                    parent.activity.callForGetOrderDetail(false);
                } else {
                    if (parent.activity.isPrePaymentOrder) {
                        parent.activity.llBottom.setVisibility(View.VISIBLE);
                        parent.activity.btnMail.setVisibility(View.GONE);
                        parent.activity.btnRateOrder.setVisibility(View.GONE);
                        parent.activity.btnOrderSummary.setVisibility(View.VISIBLE);
                    } else {
                        parent.activity.llBottom.setVisibility(View.GONE);
                    }
                    if (parent.activity.tvStatus != null) {
                        parent.activity.tvStatus.setBackgroundResource(R.color.invoice_refunded_bg);
                        parent.activity.tvStatus.setTextColor(ContextCompat.getColor(parent.activity, R.color.invoice_refunded_text));
                    }
                    parent.activity.hideContactUsView();
                }
            } else if (parent.settings.prepaymentStatusCode.equalsIgnoreCase("2")) {
                // Code "2": the rate button appears only while isRated is "0". The bottom bar ends
                // visible, since VISIBLE is set last, and the status label is hidden.
                if (parent.activity.isRated.equalsIgnoreCase("0")) {
                    parent.activity.btnRateOrder.setVisibility(View.VISIBLE);
                }
                parent.activity.llBottom.setVisibility(View.GONE);
                parent.activity.llBottom.setVisibility(View.VISIBLE);
                if (parent.activity.tvStatus != null) {
                    parent.activity.tvStatus.setVisibility(View.GONE);
                }
                parent.activity.hideContactUsView();

            } else {
                // Any other code leaves the status label and contact-us view as they are. It shows
                // the bar, and shows the rate button only when the order is unrated.
                if (parent.activity.isRated.equalsIgnoreCase("0")) {
                    parent.activity.btnRateOrder.setVisibility(View.VISIBLE);
                }
                parent.activity.llBottom.setVisibility(View.GONE);
                parent.activity.llBottom.setVisibility(View.VISIBLE);
            }

        }
    }
}
