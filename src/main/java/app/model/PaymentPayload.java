/*
 * Carries a payment's JSON payload with its order id, gateway name and token. setPayload stores
 * the given JSONObject reference itself, so later changes made through the caller's reference show
 * up here.
 */
package app.model;

import org.json.JSONObject;

public class PaymentPayload {

    public JSONObject payload;
    public String orderId;
    public String gateway;
    public String token;

    public JSONObject getPayload() {
        return payload;
    }

    public String getGateway() {
        return gateway;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
