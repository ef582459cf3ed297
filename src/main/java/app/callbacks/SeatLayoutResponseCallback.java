/*
 * Builds a cinema seat layout from a parsed reply and shows it in a SeatSelectionDialog. RESULT is
 * an array of screens, each with rows in screen_row, and each row lists its seats in
 * seating_details. Three nested loops copy these into Screen, ScreenRow and string lists in server
 * order.
 */
package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.Screen;
import app.model.ScreenRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;

public class SeatLayoutResponseCallback implements ResponseParser.ResponseParserCallback {

    public final PartnerRestaurantCallback2 owner;

    public SeatLayoutResponseCallback(PartnerRestaurantCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean append, String msg) {
        owner.activity.dismissProgressDialog();
        // When append is false nothing more happens, since the progress dialog is already closed.
        if (append) {
            ArrayList<Screen> screenModelList = new ArrayList<>();
            JSONArray jsonArray = jsonResponse.optJSONArray("RESULT");
            for (int i = 0; i < jsonArray.length(); i++) {
                Screen screenModel = new Screen();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                screenModel.setScreenId(jsonObject.optString("screen_id"));
                screenModel.setScreenName(jsonObject.optString("screen_name"));

                JSONArray jsonArray2 = jsonObject.optJSONArray("screen_row");
                ArrayList<ScreenRow> list1 = new ArrayList<>();
                for (int k = 0; k < jsonArray2.length(); k++) {
                    JSONObject jsonObject1 = jsonArray2.optJSONObject(k);
                    ScreenRow screenRow = new ScreenRow();
                    screenRow.setRowId(jsonObject1.optString("screen_row_id"));
                    screenRow.setRowName(jsonObject1.optString("screen_row_name"));

                    JSONArray jsonArray3 = jsonObject1.optJSONArray("seating_details");
                    ArrayList<String> list2 = new ArrayList<>();
                    // E.g. a row whose seating_details is ["A1","A2"] becomes a ScreenRow with
                    // seats A1 and A2.
                    for (int l = 0; l < jsonArray3.length(); l++) {
                        list2.add(jsonArray3.optString(l));
                    }
                    screenRow.setSeats(list2);
                    list1.add(screenRow);
                }
                screenModel.setRows(list1);
                screenModelList.add(screenModel);
            }

            // The listener reads the branch and activity through this object's owner to save the
            // chosen seat and open the gallery.
            new SeatSelectionDialog(owner.activity, screenModelList, null, new SeatSelectionListener(this)).show();
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        owner.activity.dismissProgressDialog();
    }
}
