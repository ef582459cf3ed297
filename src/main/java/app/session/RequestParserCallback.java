package app.session;

import org.json.JSONObject;

import app.api.ResponseParser;

/**
 * Parses the reply for AcceptRequestCallback; either outcome only dismisses the shared progress
 * dialog, and the parsed JSON, flag and message are ignored.
 */
public class RequestParserCallback implements ResponseParser.ResponseParserCallback {
    public final AcceptRequestCallback parent;

    public RequestParserCallback(AcceptRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        SocketNotificationHandler.dismissProgressDialog();
    }

    @Override
    public void onFailure(String message) {
        SocketNotificationHandler.dismissProgressDialog();
    }
}
