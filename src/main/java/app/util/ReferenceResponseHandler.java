/*
 * Acts on the parsed reference check. A success whose RESULT marks a table as assigned stores the
 * session id and opens the order review. A success without that flag clears the order and returns
 * to table selection, and a failure shows the stored reference number again. The progress
 * indicator is hidden first on every path.
 */
package app.util;

import android.content.Intent;

import com.drasafen.HomeActivity;
import com.drasafen.ReviewOrderActivity;
import com.drasafen.custom.NewMenuFooterView;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.OkDialog;
import app.repository.OrderDbHelper;
import app.session.AppPrefs;

public class ReferenceResponseHandler implements ResponseParser.ResponseParserCallback {

    public final ReferenceRequestCallback owner;

    public ReferenceResponseHandler(ReferenceRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String message) {
        owner.owner.view.dismissProgress();
        if (success) {
            JSONObject attrObject = response.optJSONObject("RESULT");
            // Only the string "1", in any letter case, counts as assigned; a missing flag defaults
            // to "0".
            if (attrObject.optString("is_table_assign", "0").equalsIgnoreCase("1")) {
                AppPrefs.getInstance(owner.owner.view.getContext()).setSessionId(
                        attrObject.optString("session_id"));
                owner.owner.view.getContext().startActivity(new Intent(owner.owner.view.getContext(), ReviewOrderActivity.class)
                        .putExtra("isFromPrepareMenu", owner.owner.view.fromPrepareMenu));
            } else {
                // Without an assigned table the local order state is cleared before leaving the
                // screen. The next step depends on which activity hosts the view, and any other
                // host gets nothing further.
                OrderDbHelper.logout(true);
                if (owner.owner.view.getContext() instanceof ReviewOrderActivity) {
                    Intent intent = new Intent(owner.owner.view.getContext(), HomeActivity.class);
                    // set the new task and clear flags
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // CLEAR_TASK only takes effect together with NEW_TASK, so the two flags make
                    // HomeActivity the only activity on a fresh task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    owner.owner.view.getContext().startActivity(intent);
                    ((ReviewOrderActivity) owner.owner.view.getContext()).finish();
                } else if (owner.owner.view.getContext() instanceof HomeActivity) {
                    ((HomeActivity) owner.owner.view.getContext()).replaceTableSelection();
                }
            }
        } else
            new OkDialog(owner.owner.view.getContext(), new NoOpReferenceDialogListener(this),
                    AppPrefs.getInstance(owner.owner.view.getContext()).getReferenceNumber() +
                            "\nWhat's next?\nShow this reference no. to the waiter to proceed with your order",
                    "Reference No.", true, true).show();

    }

    @Override
    public void onFailure(String response) {
        owner.owner.view.dismissProgress();
    }
}
