/*
 * Receives the payment SDK's transaction outcome for MakeAPaymentActivity. RESPCODE is sorted into
 * the activity's success set, its cancel set, or neither. A success logs analytics and enqueues
 * the server-side payment call, whose reply goes to OrderDetailCallback. Every other path calls
 * activity.paytmFailCall with a flag and sets setCheckPayment. Cancels pass false, errors pass
 * true, and the error paths also clear the stored order id.
 */
package app.callbacks;

import android.os.Bundle;

import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.drasafen.MakeAPaymentActivity;
import com.drasafen.utils.SmartApplication;

import app.api.ApiClient;
import app.api.ApiParams;
import app.model.OrderInfo;
import app.repository.OrderDbHelper;
import app.session.AnalyticsHelper;
import app.session.AppLogger;
import app.session.AppPrefs;

public class PaytmCallback implements PaytmPaymentTransactionCallback {

    public final MakeAPaymentActivity activity;
    /**
     * Sent with transactionId in the payment mode parameters on success, and passed to
     * paytmFailCall on every failure path.
     */
    public final String orderId;
    public final String transactionId;
    /**
     * Passed through unchanged to paytmFailCall.
     */
    public final String reference;

    public PaytmCallback(MakeAPaymentActivity activity,
                         String orderId,
                         String transactionId,
                         String reference) {

        this.activity = activity;
        this.orderId = orderId;
        this.transactionId = transactionId;
        this.reference = reference;
    }

    @Override
    public void onTransactionResponse(Bundle bundle) {

        AppLogger.logError("Transaction Success :" + bundle);

        // The code is looked up in the activity's paytmSuccessCodes first, then paytmCancelCodes.
        // Anything in neither set takes the final failure branch.
        String responseCode = bundle.getString("RESPCODE");

        if (activity.paytmSuccessCodes.contains(responseCode)) {

            // Set before the server call, so the activity sees it while the confirmation is in
            // flight.
            activity.mShowDialog = true;

            OrderInfo m = OrderDbHelper.getSelectedBranch();

            // The analytics entry pulls amount, table id and order flags from AppPrefs. The
            // food-court and cinema "without branch" flags are combined with OR. Prepayment values
            // count as true only for "1".
            AnalyticsHelper.logPayableOrder(m.getRestaurantId(),
                    m.getId(),
                    m.getName(),
                    orderId,
                    "Paytm",
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getFinalAmount(),
                    "",
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getTable().getTableId(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isFoodCourtWithoutBranch() ||
                            AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCinemaWithoutBranch(),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentApplicable().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getPrepaymentToken().equalsIgnoreCase("1"),
                    AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).isCashAndCarry()
            );

            // The transaction and order ids are sent to confirm the payment. OrderDetailCallback
            // receives this object, so it can reach the activity and ids.
            ApiClient.getApiService().makeActualPaymentByMobikwik(
                    ApiParams.buildPaymentModeParams(
                            transactionId,
                            orderId
                    )
            ).enqueue(
                    new OrderDetailCallback(this)
            );

        } else if (activity.paytmCancelCodes.contains(responseCode)) {

            // Cancel codes call setCheckPayment(false) and leave the stored order id in place.
            AppLogger.logError("Transaction Cancel :" + bundle + "\n" + bundle);

            activity.setCheckPayment(false);
            activity.paytmFailCall(
                    orderId,
                    bundle.getString("RESPMSG"),
                    reference,
                    false,
                    "Paytm"
            );

        } else {

            // The fallback branch treats the code as a failure: it calls setCheckPayment(true),
            // passes true to paytmFailCall, and clears the order id.
            activity.setCheckPayment(true);

            activity.paytmFailCall(
                    orderId,
                    bundle.getString("RESPMSG"),
                    reference,
                    true,
                    "Paytm"
            );

            // A failed payment clears the stored order id
            AppPrefs.getInstance(activity).setOrderId("");
        }
    }

    @Override
    public void networkNotAvailable() {

        // Network loss passes false to paytmFailCall like a cancel. It still calls
        // setCheckPayment(true) and clears the order id like an error.
        AppLogger.logError("network unavailable :");

        activity.setCheckPayment(true);

        AppPrefs.getInstance(activity).setOrderId("");

        activity.paytmFailCall(
                orderId,
                "",
                reference,
                false,
                "Paytm"
        );
    }

    @Override
    public void clientAuthenticationFailed(String errorMsg) {

        // Authentication failure is reported with the SDK's message and the true flag, then the
        // order id is cleared.
        activity.setCheckPayment(true);

        AppLogger.logError("clientAuthenticationFailed :" + errorMsg);

        activity.paytmFailCall(
                orderId,
                errorMsg,
                reference,
                true,
                "Paytm"
        );

        AppPrefs.getInstance(activity).setOrderId("");
    }

    @Override
    public void someUIErrorOccurred(String inErrorMessage) {

        AppLogger.logError("someUIErrorOccurred :" + inErrorMessage);

        // Here paytmFailCall runs before setCheckPayment(true), the reverse of the other error
        // paths.
        activity.paytmFailCall(
                orderId,
                inErrorMessage,
                reference,
                true,
                "Paytm"
        );

        activity.setCheckPayment(true);

        AppPrefs.getInstance(activity).setOrderId("");
    }

    @Override
    public void onErrorLoadingWebPage(int iniErrorCode,
                                      String inErrorMessage,
                                      String inFailingUrl) {

        // A page load failure passes the SDK's error message. The error code and URL are used only
        // in the log line.
        activity.setCheckPayment(true);

        AppLogger.logError("errorLoadingWebPage :" +
                iniErrorCode + "\n" +
                inErrorMessage + "\n");

        activity.paytmFailCall(
                orderId,
                inErrorMessage,
                reference,
                true,
                "Paytm"
        );

        AppPrefs.getInstance(activity).setOrderId("");
    }

    @Override
    public void onBackPressedCancelTransaction() {

        AppLogger.logError("onBackPressedCancelTransaction ");

        // Leaving with back counts as a cancel: false flags, an empty message, and the order id
        // kept.
        activity.setCheckPayment(false);

        activity.paytmFailCall(
                orderId,
                "",
                reference,
                false,
                "Paytm"
        );
    }

    @Override
    public void onTransactionCancel(String inErrorMessage,
                                    Bundle inResponse) {

        AppLogger.logError("Transaction Cancel :" +
                inResponse + "\n" +
                inResponse);

        // Same handling as back-press: false flags and an empty message. inErrorMessage is used
        // only in the log.
        activity.setCheckPayment(false);

        activity.paytmFailCall(
                orderId,
                "",
                reference,
                false,
                "Paytm"
        );
    }
}
