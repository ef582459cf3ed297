/*
 * Forwards the parsed payment result to the request's listener as onResponse(orderId, json).
 * isSuccess and message are not read, so an unsuccessful result still reaches the listener with
 * its JSON. A parse failure sends null. With no listener set, nothing is sent.
 */
package app.payment;

import app.api.ResponseParser;

import org.json.JSONObject;

public class StatusParserCallback implements ResponseParser.ResponseParserCallback {

    public final StatusCallback owner;

    public StatusParserCallback(StatusCallback owner) {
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
