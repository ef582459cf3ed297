/*
 * Handles the parsed reply for the table-occupied screen and always closes the HomeActivity
 * progress dialog first. On success the fragment gives up its table, the menu is re-enabled, the
 * global occupied flag is set and the requested table id is cleared before the screen is left. On
 * failure it only toasts the server MESSAGE.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.TableOccupiedFragment;

import org.json.JSONObject;

import app.api.AppState;
import app.api.ResponseParser;
import app.session.AppPrefs;
import app.util.ToastHelper;

public class TableOccupiedResponse implements ResponseParser.ResponseParserCallback {

    public final TableOccupiedCallback2 callback;

    public TableOccupiedResponse(TableOccupiedCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject jsonRoot, boolean status, String message) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
        if (status) {
            callback.fragment.ownsTable = false;
            ((HomeActivity) callback.fragment.getHostActivity()).setMenuEnable(true);
            AppState.tableOccupied = true;
            // The requested table id is cleared on success, so no earlier table request stays
            // stored.
            AppPrefs.getInstance(callback.fragment.getHostActivity()).setRequestTableId("");

            // When the screen was opened for a table change, the whole host activity finishes.
            // Otherwise only the top back-stack entry is popped.
            if (callback.fragment.fromChangeTable)
                callback.fragment.getHostActivity().finish();
            else
                callback.fragment.getFragmentManager().popBackStack();
        } else {
            ToastHelper.showToastIfText(jsonRoot.optString("MESSAGE"));
        }
    }

    @Override
    public void onFailure(String error) {
        ((HomeActivity) callback.fragment.getHostActivity()).dismissProgressDialog();
    }
}
