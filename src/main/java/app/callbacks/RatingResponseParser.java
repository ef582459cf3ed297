/*
 * Turns the parsed order detail reply into navigation to the rating screen. Both paths hide
 * progress first. onResult reads the token number and counter texts from RESULT, defaulting to
 * empty, without checking the success flag. onFailure passes empty strings for all three.
 */
package app.callbacks;

import app.api.ResponseParser;

import org.json.JSONObject;

public class RatingResponseParser implements ResponseParser.ResponseParserCallback {
    public final OrderDetailCallback owner;

    public RatingResponseParser(OrderDetailCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean success, String error) {
        owner.owner.activity.dismissProgressDialog();
        owner.owner.activity.gotoRatingActivity(owner.owner.orderId,
                json.optJSONObject("RESULT").optString("token_number", ""),
                json.optJSONObject("RESULT").optString("counter_text_title", ""),
                json.optJSONObject("RESULT").optString("counter_text_description", ""));
    }

    @Override
    public void onFailure(String errorMessage) {
        owner.owner.activity.dismissProgressDialog();
        owner.owner.activity.gotoRatingActivity(owner.owner.orderId, "", "", "");
    }
}
