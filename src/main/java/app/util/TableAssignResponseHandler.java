/*
 * Acts on whether the server reports an assigned table. If is_table_assign is "1", it stores the
 * returned session id and opens ReviewOrderActivity, passing the view's fromPrepareMenu flag. Any
 * other value logs out and goes back to table selection, by restarting HomeActivity from
 * ReviewOrderActivity or by a direct call inside HomeActivity. A failed reply shows the stored
 * reference number in an OK dialog.
 */
package app.util;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.custom.NewMenuFooterView;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

import org.json.JSONObject;

public class TableAssignResponseHandler implements ResponseParser.ResponseParserCallback {
    public final TableAssignCallback parent;

    public TableAssignResponseHandler(TableAssignCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        // Progress is hidden before branching, so every path below starts with it closed.
        parent.view.dismissProgress();
        if (success) {

            JSONObject jsonObject=result.optJSONObject("RESULT");

            // A missing key defaults to "0" and takes the logout path.
            if(jsonObject.optString("is_table_assign","0").equalsIgnoreCase("1")){
                // The session id is saved before ReviewOrderActivity starts, so it is already
                // stored when that screen opens.
                AppPrefs.getInstance(parent.view.getContext()).setSessionId(jsonObject.optString("session_id"));

                parent.view.getContext().startActivity(new Intent(parent.view.getContext(), ReviewOrderActivity.class)
                        .putExtra("isFromPrepareMenu", parent.view.fromPrepareMenu));
            }else {
                OrderDbHelper.logout(true);
                // If the context is neither activity type, only the logout happens.
                if (parent.view.getContext() instanceof ReviewOrderActivity) {
                    Intent intent = new Intent(parent.view.getContext(), HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    parent.view.getContext().startActivity(intent);
                    ((ReviewOrderActivity) parent.view.getContext()).finish();
                } else if (parent.view.getContext() instanceof HomeActivity) {

                    ((HomeActivity) parent.view.getContext()).replaceTableSelection();
                }
            }

        } else {
            // The message starts with the stored reference number followed by next-step text;
            // ReferenceNoDialogListener receives the OK click.
            new OkDialog(parent.view.getContext(), new ReferenceNoDialogListener(this),
                    AppPrefs.getInstance(parent.view.getContext()).getReferenceNumber()+
                            "\nWhat's next?\nShow this reference no. to the waiter to proceed with your order",
                    "Reference No.", true, true).show();
        }
    }

    @Override
    public void onFailure(String message) {
        // A parse failure only hides the progress.
        parent.view.dismissProgress();
    }
}
