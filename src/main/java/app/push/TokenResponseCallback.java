/*
 * Parser callback for the device-token upload: on a successful result it sets the token-updated
 * preference, but only when a device token is stored.
 */
package app.push;

import com.drasafen.utils.SmartApplication;

import app.api.ResponseParser;
import app.session.AppPrefs;

import org.json.JSONObject;

public class TokenResponseCallback implements ResponseParser.ResponseParserCallback {
    /**
     * Set once by the constructor to the TokenUploadCallback that created this instance.
     */
    public final TokenUploadCallback uploader;

    public TokenResponseCallback(TokenUploadCallback uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onResult(JSONObject json, boolean flag, String message) {
        // Once the server accepted the upload and a token is stored, mark it as sent
        if(flag) {
            // Only a non-empty stored token sets the flag; otherwise the flag keeps its earlier
            // value.
            if(!AppPrefs.getInstance(SmartApplication.getInstance().getApplicationContext()).getDeviceToken().equalsIgnoreCase("")) {
                AppPrefs.getInstance(SmartApplication.getContext()).setTokenUpdated(true);
            }
        }
    }

    @Override
    public void onFailure(String message) {

    }
}
