/*
 * Handles the parsed registration reply for RegistrationActivity through host.activity. On success
 * the activity parses the user and the chosen upload file is deleted. On failure the server
 * MESSAGE is shown and the dialog closed.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class RegistrationResultParser implements ResponseParser.ResponseParserCallback {

    public final RegistrationCallback host;

    public RegistrationResultParser(final RegistrationCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(final JSONObject success,
                         final boolean isSuccess,
                         final String errorMessage) {

        if (isSuccess) {

            host.activity.parseRegisterUser(success);

            // The file at selectedFilePath is removed only after a successful reply. On failure it
            // stays, so the user can submit again.
            ImageUtils.deleteFile(host.activity.selectedFilePath);

        } else {

            host.activity.dismissProgressDialog();

            ToastHelper.showToastIfText(success.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String errorMessage) {

        host.activity.dismissProgressDialog();
    }
}
