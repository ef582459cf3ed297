/*
 * Applies the table response to TableOccupiedFragment through the owning TableOccupiedCallback,
 * after dismissing HomeActivity's progress dialog. Success marks the table as owned with a pending
 * request, disables the menu and stores the requested table id. Failure resets the request flag,
 * sets the occupied flag from is_table_occupied, and then either recreates the fragment or opens
 * the menu.
 */
package app.callback;

import com.drasafen.HomeActivity;
import com.drasafen.fragment.TableOccupiedFragment;

import org.json.JSONObject;

import app.api.ResponseParser;
import app.session.AppPrefs;
import app.util.ToastHelper;

public class TableOccupiedResponseHandler implements ResponseParser.ResponseParserCallback {

    public final TableOccupiedCallback owner;

    public TableOccupiedResponseHandler(TableOccupiedCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jobjServerResponse, boolean status, String strServerResponse) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
        if (status) {
            ToastHelper.showToastIfText(jobjServerResponse.optString("MESSAGE"));
            // TableAccessReceiver clears this flag when the manager's reply arrives.
            owner.fragment.ownsTable = true;
            // The request is now pending, so the manager's reply broadcast is acted on.
            owner.fragment.selectedTable.setAccessRequested("1");
            ((HomeActivity) owner.fragment.getHostActivity()).setMenuEnable(false);
            // The requested table id is kept in AppPrefs next to the in-memory flags.
            AppPrefs.getInstance(owner.fragment.getHostActivity()).setRequestTableId(owner.fragment.selectedTable.getTableId());
        } else {
            ToastHelper.showToastIfText(jobjServerResponse.optString("MESSAGE"));
            // "1" marks the table occupied and rebuilds the fragment; any other value marks it
            // free and opens the menu. This branch needs RESULT in the response.
            if (jobjServerResponse.optJSONObject("RESULT").optString("is_table_occupied").equalsIgnoreCase("1")) {
                owner.fragment.selectedTable.setOccupied("1");
                owner.fragment.selectedTable.setAccessRequested("0");
                owner.fragment.recreateFragment();
            } else {
                ToastHelper.showToastIfText(jobjServerResponse.optString("MESSAGE"));
                owner.fragment.selectedTable.setOccupied("0");
                owner.fragment.selectedTable.setAccessRequested("0");
                owner.fragment.openMenu();
            }
        }
    }

    @Override
    public void onFailure(String strServerResponse) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
    }

}
