/*
 * Turns the Facebook Graph profile JSON into a DateRange and hands it to the login activity
 * through setFbData. The DateRange fields serve as plain slots: name, gender and email go into the
 * start date, end date and start time, and the birthday goes into the end time.
 */
package app.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

import app.model.DateRange;
import app.session.AppLogger;

public class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    public final FacebookLoginCallback parent;
    public FacebookProfileCallback(FacebookLoginCallback p) { this.parent=p; }
    @Override public void onCompleted(JSONObject object, GraphResponse response) {
        // A null object leaves the activity untouched.
        if (object == null) return;
        AppLogger.logError("fb response: " + response);
        DateRange birthday1 = new DateRange();
        birthday1.setStartDate(object.optString("name"));
        birthday1.setEndDate(object.optString("gender"));
        birthday1.setStartTime(object.optString("email"));
        String birthday = object.optString("birthday");
        if (birthday != null && birthday.length() > 0) {
            // birthday arrives as month/day/year
            String str[] = birthday.split("/");
            // For example, "07/25/1990" gives dd 25, mm 6 (zero-based) and yyyy 1990, and it is
            // stored back as "25/7/1990". An empty birthday is passed through as is.
            parent.activity.dd=Integer.parseInt(str[1]);
            parent.activity.mm=Integer.parseInt(str[0]) - 1;
            parent.activity.yyyy=Integer.parseInt(str[2]);
            birthday1.setEndTime(parent.activity.dd + "/" + (parent.activity.mm + 1) + "/" + parent.activity.yyyy);
        } else {
            birthday1.setEndTime(birthday);
        }
        parent.activity.fb_id = object.optString("id");
        parent.activity.setFbData(birthday1);
    }
}
