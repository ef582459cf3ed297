package app.browser.parcel;

import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.util.PaymentOption;

import java.util.EnumSet;
import java.util.Set;

/**
 * The one holder of the merchant's custom browser callback and of the payment options found
 * available on this device.
 */
public enum CallbackHolder {
    SINGLETON;

    public PayUCustomBrowserCallback payuCustomBrowserCallback;
    private final Set<PaymentOption> paymentOptions = EnumSet.noneOf(PaymentOption.class);

    public PayUCustomBrowserCallback getPayuCustomBrowserCallback() {
        return payuCustomBrowserCallback;
    }

    public void setPaymentOption(PaymentOption option) {
        paymentOptions.add(option);
    }

    public void removePaymentOption(PaymentOption option) {
        paymentOptions.remove(option);
    }
}
