package payment.callback;

import android.app.Activity;
import android.content.Context;

import com.payu.custombrowser.PayUCustomBrowserCallback;
import com.payu.custombrowser.bean.CustomBrowserConfig;

import java.lang.reflect.Proxy;

/**
 * Samsung Pay through its SDK's listener: the SDK's answers reach the merchant's callback through
 * SamsungPayHandler. The Samsung Pay SDK is not part of this app, so Samsung Pay is reported
 * unavailable and a payment started with it fails.
 */
public class PaymentBridge extends PaymentCallbackBase {

    /** The Samsung Pay SDK's listener, as SamsungPayHandler answers it. */
    public interface SamsungPayListener {
        void onSamsungPayFailure(String response);

        void onSamsungPayInitialisationFailure(int code, String message);
    }

    private final SamsungPayListener listener = (SamsungPayListener) Proxy.newProxyInstance(
            SamsungPayListener.class.getClassLoader(), new Class[]{SamsungPayListener.class}, new SamsungPayHandler(this));

    public PaymentBridge(PayUCustomBrowserCallback callback) {
        this.callback = callback;
    }

    @Override
    public void launchPayment(Context context, String from, String to, String token) {
        listener.onSamsungPayFailure("Samsung Pay is not available");
    }

    @Override
    public void startBrowser(Activity activity, CustomBrowserConfig browserConfig) {
        listener.onSamsungPayInitialisationFailure(-1, "Samsung Pay is not available");
    }
}
