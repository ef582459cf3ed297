/*
 * Handles the parsed branch response for NewMenuBranchCallback. On success it stores the RESULT
 * data either as a single branch or as food court menus, then sets AppState.loggedIn. A
 * non-success result only saves the app version, and onFailure does nothing.
 */
package app.callback;

import java.util.Calendar;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.AppLogger;

public class BranchInfoParser implements ResponseParser.ResponseParserCallback {
    public final NewMenuBranchCallback owner;

    public BranchInfoParser(NewMenuBranchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject json, boolean isSuccess, String errorMsg) {

        AppLogger.logError("End Time : " + Calendar.getInstance().getTimeInMillis());
        OrderDbHelper.saveAppVersion(json);

        try {
            if (isSuccess) {
                // insertBranch is used only when neither association flag equals "1"
                // (case-insensitively); if either flag is "1", the whole json goes to
                // saveFoodCourtMenus with true. A missing RESULT makes optJSONObject return null,
                // so the call throws and lands in the catch below.
                if (!json.optJSONObject("RESULT").optString("is_associated_foodcourt_branch").equalsIgnoreCase("1") && !json.optJSONObject("RESULT").optString("is_associated_cinema_branch").equalsIgnoreCase("1")) {
                    OrderDbHelper.insertBranch(json.optJSONObject("RESULT"), false);
                } else {
                    OrderDbHelper.saveFoodCourtMenus(json, true);
                }
                AppState.loggedIn = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message) {
    }
}
