/*
 * Broadcast receiver for a TableOccupiedFragment. It acts on the "table_access_from_manager"
 * action only while the selected table's access request flag is "1". It parses the intent's data
 * extra as JSON and reads the accept_decline_access_request object plus the push message and
 * title. It shows a confirm dialog when that object's flag is "1", or an alert otherwise.
 */
package app.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.fragment.TableOccupiedFragment;

import org.json.JSONObject;

public class TableAccessReceiver extends BroadcastReceiver {

    public final TableOccupiedFragment fragment;

    public TableAccessReceiver(TableOccupiedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("table_access_from_manager") && fragment.selectedTable.getAccessRequested().equalsIgnoreCase("1")) {
            try {
                // The flag is cleared before parsing, so it stays false even when the data extra
                // fails to parse and the exception is only printed.
                fragment.ownsTable = false;

                JSONObject jsonObjectMDP = new JSONObject(intent.getStringExtra("data")).optJSONObject("accept_decline_access_request");
                String message = new JSONObject(intent.getStringExtra("data")).optString("pushMsg");
                String title = new JSONObject(intent.getStringExtra("data")).optString("title");

                // A missing flag reads as "" and leads to the alert dialog.
                if (jsonObjectMDP.optString("flag", "").equalsIgnoreCase("1")) {
                    fragment.showConfirmDialog(message, title);
                } else {
                    fragment.showAlertDialog(message, title);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
