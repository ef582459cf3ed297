/*
 * Receives the result of a Facebook login on the registration screen. On success it asks the Graph
 * API for the current user's profile asynchronously, and FacebookProfileCallback receives the
 * reply. Errors are only logged, and a cancel does nothing.
 */
package app.callbacks;

import android.os.Bundle;

import app.session.AppLogger;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.drasafen.RegistrationActivity;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final RegistrationActivity activity;

    public FacebookLoginCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookProfileCallback(this));
        Bundle parameters = new Bundle();
        // Only the fields listed here are requested, so the profile callback can rely on these
        // names and no others.
        parameters.putString("fields", "id,name,link,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException exception) {
        AppLogger.logVerbose("exception: " + exception);
    }
}
