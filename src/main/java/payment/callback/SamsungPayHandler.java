/*
 * Dispatches proxied Samsung Pay calls by method name, reports success or failure strings to the
 * owner's callback, and for initialisation results builds a CustomBrowserResultData and adds or
 * removes SAMSUNGPAY in CallbackHolder.SINGLETON.
 */
package payment.callback;

import app.browser.parcel.CallbackHolder;

import com.payu.custombrowser.bean.CustomBrowserResultData;
import com.payu.custombrowser.util.PaymentOption;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Receives Samsung Pay callbacks through a dynamic proxy and forwards them to the browser callback.
 */
public class SamsungPayHandler implements InvocationHandler {

    public final PaymentBridge owner;

    public SamsungPayHandler(PaymentBridge owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Names match case-insensitively; any other method falls through and the proxied call
        // returns null.
        if (method.getName().equalsIgnoreCase("onSamsungPaySuccess")) {
            // Concatenating with "" turns any argument into its string form, so a null argument
            // becomes "null" instead of throwing.
            owner.callback.onPaymentSuccess("" + args[0], null);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayFailure")) {
            owner.callback.onPaymentFailure("" + args[0], null);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationSuccess")) {
            CustomBrowserResultData resultData = new CustomBrowserResultData();
            resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
            // The first argument must be a String or null, otherwise the cast throws
            // ClassCastException.
            resultData.setSamsungPayVpa((String) args[0]);
            resultData.setPaymentOptionAvailable(true);
            owner.callback.isPaymentOptionAvailable(resultData);
            // The option is recorded only after the callback has been told that it is available.
            CallbackHolder.SINGLETON.setPaymentOption(PaymentOption.SAMSUNGPAY);
        } else if (method.getName().equalsIgnoreCase("onSamsungPayInitialisationFailure")) {
            CustomBrowserResultData resultData = new CustomBrowserResultData();
            resultData.setPaymentOption(PaymentOption.SAMSUNGPAY);
            resultData.setPaymentOptionAvailable(false);
            // The error message comes from the second argument, so this call needs at least two
            // arguments.
            resultData.setErrorMessage("" + args[1]);
            owner.callback.isPaymentOptionAvailable(resultData);
            CallbackHolder.SINGLETON.removePaymentOption(PaymentOption.SAMSUNGPAY);
        }
        return null;
    }
}
