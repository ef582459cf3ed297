/*
 * Decides where to go after a rating is submitted, using RatingActivity's pending orderReminders
 * list and its isFromInvoice flag.
 */
package app.callbacks;

import android.content.Intent;

import com.drasafen.RatingActivity;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.util.ToastHelper;

public class RatingResponseCallback implements ResponseParser.ResponseParserCallback {

    public final RatingCallback owner;

    public RatingResponseCallback(RatingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean isSuccess, String message) {
        if (isSuccess) {
            // orderReminders works as a queue. The rated first entry is removed, and if more
            // remain, a new RatingActivity is started with the rest and no transition animation;
            // for example, three reminders leave two for the next screen. When the last one is
            // removed, tokens are cleared and the user goes home.
            if (owner.ratingActivity.orderReminders.size() > 0) {
                owner.ratingActivity.orderReminders.remove(0);
                if (owner.ratingActivity.orderReminders.size() > 0) {
                    owner.ratingActivity.startActivity(new Intent(owner.ratingActivity, RatingActivity.class).
                            putExtra("orderReminders", owner.ratingActivity.orderReminders).putExtra("isFromInvoice", true));
                    owner.ratingActivity.overridePendingTransition(0, 0);
                } else {
                    OrderDbHelper.clearTokens();
                    owner.ratingActivity.goToHomeActivity();
                }
            } else {
                // With no reminders, a rating opened from an invoice sets
                // AppState.isFeedbackSubmitted and finishes back to its caller. Otherwise tokens
                // are cleared and the user goes home.
                if (owner.ratingActivity.isFromInvoice) {
                    AppState.isFeedbackSubmitted = true;
                    owner.ratingActivity.finish();
                } else {
                    OrderDbHelper.clearTokens();
                    owner.ratingActivity.goToHomeActivity();
                }
            }
        } else {
            ToastHelper.showToastIfText(response.optString("MESSAGE"));
        }
        // The dialog is dismissed last, after any navigation has started, on success and error
        // alike.
        owner.ratingActivity.dismissProgressDialog();
    }

    @Override
    public void onFailure(String error) {
        owner.ratingActivity.dismissProgressDialog();
    }
}
