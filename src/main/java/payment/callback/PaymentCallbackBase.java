/*
 * Abstract base holding a public PayUCustomBrowserCallback field, plus hooks that subclasses
 * implement to launch a payment from from, to and token strings and to start the custom browser
 * with a config.
 */
package payment.callback;

import android.app.Activity;
import android.content.Context;

import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.bean.CustomBrowserConfig;

public abstract class PaymentCallbackBase {

    public PayUCustomBrowserCallback callback;

    public abstract void launchPayment(Context context, String from, String to, String token);

    public abstract void startBrowser(Activity activity, CustomBrowserConfig browserConfig);
}
