/*
 * Last step of the chain from PlaceOrderResponseCallback through RatingRetryCallback;
 * owner.owner.owner is the object holding the activity and message. Both paths close the progress
 * dialog and open the rating screen. A parsed result also sets check-payment and passes token and
 * counter texts from RESULT, each defaulting to "", while a failure passes empty strings.
 */
package app.callbacks;

import org.json.JSONObject;

import app.api.ResponseParser;

public class RatingNavigationCallback implements ResponseParser.ResponseParserCallback {

    public final RatingRetryCallback owner;

    public RatingNavigationCallback(RatingRetryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean statusOk, String message) {
        owner.owner.owner.activity.dismissProgressDialog();

        owner.owner.owner.activity.setCheckPayment(true);
        owner.owner.owner.activity.gotoRatingActivity(owner.owner.owner.message, response.optJSONObject("RESULT").optString("token_number", ""), response.optJSONObject("RESULT").optString("counter_text_title", ""), response.optJSONObject("RESULT").optString("counter_text_description", ""));
    }

    @Override
    public void onFailure(String errMsg) {
        owner.owner.owner.activity.dismissProgressDialog();

        owner.owner.owner.activity.gotoRatingActivity(owner.owner.owner.message, "", "", "");
    }
}
