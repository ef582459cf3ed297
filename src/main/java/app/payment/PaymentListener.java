/*
 * Receives payment outcomes: server JSON for an order (null on failure), or the retry and cancel
 * flags.
 */
package app.payment;

import org.json.JSONObject;

public interface PaymentListener {

    void onResponse(String orderId, JSONObject response);

    void onComplete(boolean retryable, boolean cancelable);
}
