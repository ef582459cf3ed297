/*
 * Passes the parsed order-API payment result on to the request's listener. onResult sends the JSON
 * whether or not isSuccess is true, and onFailure sends null. With no listener set, both methods
 * do nothing.
 */
package app.payment;

import app.api.ResponseParser;

import org.json.JSONObject;

public class TransactionParserCallback implements ResponseParser.ResponseParserCallback {

    public final TransactionCallback owner;

    public TransactionParserCallback(TransactionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        if (PaymentRequest.getListener(owner.request) != null)
            PaymentRequest.getListener(owner.request).onResponse(PaymentRequest.getOrderId(owner.request), response);
    }

    @Override
    public void onFailure(String message) {
        if (PaymentRequest.getListener(owner.request) != null)
            PaymentRequest.getListener(owner.request).onResponse(PaymentRequest.getOrderId(owner.request), null);
    }
}
