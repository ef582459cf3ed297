/*
 * Handles the parsed menu response for the activity held by PrepareMenuCallback. It saves app
 * version data and hides the no-menu view. On success it stores the branch, reloads it and posts a
 * ProgressDismissRunnable for 900 ms later. Failures dismiss progress at once, then pick a dialog,
 * or the no-menu view plus a toast, by STATUS.
 */
package app.callbacks;

import android.os.Handler;
import android.view.View;

import com.drasafen.R;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.repository.OrderDbHelper;
import app.session.ImageUtils;
import app.util.ToastHelper;

public class MenuResponseHandler implements ResponseParser.ResponseParserCallback {

    public final PrepareMenuCallback callback;

    public MenuResponseHandler(PrepareMenuCallback cb) {
        this.callback = cb;
    }

    @Override
    public void onResult(JSONObject obj, boolean success, String message) {
        OrderDbHelper.saveAppVersion(obj);
        callback.activity.noMenuFound.setVisibility(View.GONE);
        if (success) {
            // Any exception while reading RESULT or storing the branch dismisses progress, so the
            // screen is not left waiting, and prints the stack trace.
            try {
                callback.activity.branchId = obj.optJSONObject("RESULT").optJSONObject("branchDetail").optString("branch_id");
                OrderDbHelper.insertBranch(obj.optJSONObject("RESULT"), false);
                callback.activity.loadBranchData();
                // new Handler() binds to the calling thread's Looper, so this needs to run on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new ProgressDismissRunnable(this), 900);
            } catch (Exception e) {
                callback.activity.dismissProgress();
                e.printStackTrace();
            }
        } else {
            callback.activity.dismissProgress();
            if (obj.optInt("STATUS") == 503) {
                ImageUtils.showRestartDialog(callback.activity, obj.optString("MESSAGE", callback.activity.getString(R.string.dialog_session_expire_msg)), callback.activity.getString(R.string.dialog_session_expire_title));
            } else if (obj.optInt("STATUS") == 509) {
                ImageUtils.showMobileNumberDialog(callback.activity, callback.activity.getString(R.string.dialog_report_abuse_msg), callback.activity.getString(R.string.dialog_report_abuse_title));
            } else {
                callback.activity.noMenuFound.setVisibility(View.VISIBLE);
                ToastHelper.showToastIfText(obj.optString("MESSAGE"));
            }
        }
    }

    @Override
    public void onFailure(String str) {
        callback.activity.dismissProgress();
    }
}
