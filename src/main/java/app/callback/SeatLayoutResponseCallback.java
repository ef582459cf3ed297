/*
 * Builds the seat selection dialog from a parsed seat layout response. The progress dialog closes
 * whatever the outcome. On success the RESULT array becomes a list of Screen objects, each holding
 * its ScreenRow list, and each row holds its seating_details entries as strings, all in server
 * order. The list goes to a SeatSelectionDialog with a SeatSelectionListener built on this
 * callback. A failed result shows nothing further.
 */
package app.callback;

import com.drasafen.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.SeatSelectionDialog;
import app.model.Screen;
import app.model.ScreenRow;

public class SeatLayoutResponseCallback implements ResponseParser.ResponseParserCallback {
    public final FoodCourtCallback owner;

    public SeatLayoutResponseCallback(FoodCourtCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject jsonResponse, boolean isSuccess, String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();

        if (isSuccess) {
            ArrayList<Screen> screes = new ArrayList<>();
            JSONArray result = jsonResponse.optJSONArray("RESULT");

            // An empty RESULT array still opens the dialog, with no screens in it.
            for (int i = 0; i < result.length(); i++) {
                Screen modalClass = new Screen();
                JSONObject jsonObject = result.optJSONObject(i);
                modalClass.setScreenId(jsonObject.optString("screen_id"));
                modalClass.setScreenName(jsonObject.optString("screen_name"));

                JSONArray screenArray = jsonObject.optJSONArray("screen_row");
                ArrayList<ScreenRow> screenRows = new ArrayList<>();
                for (int j = 0; j < screenArray.length(); j++) {
                    // jsonObject is reassigned to the row here, so after this inner loop it no
                    // longer refers to the screen. The screen id and name are read before that
                    // happens.
                    jsonObject = screenArray.optJSONObject(j);
                    ScreenRow screenRow = new ScreenRow();
                    screenRow.setRowId(jsonObject.optString("screen_row_id"));
                    screenRow.setRowName(jsonObject.optString("screen_row_name"));

                    JSONArray seatingArray = jsonObject.optJSONArray("seating_details");
                    ArrayList<String> seating = new ArrayList<>();
                    for (int k = 0; k < seatingArray.length(); k++) {
                        // Seats are kept as the strings optString returns, in array order, without
                        // further parsing.
                        seating.add(seatingArray.optString(k));
                    }

                    screenRow.setSeats(seating);
                    screenRows.add(screenRow);
                }
                modalClass.setRows(screenRows);
                screes.add(modalClass);
            }
            SeatSelectionDialog seatSelectionDialog = new SeatSelectionDialog(owner.fragment.getHostActivity(), screes, null, new SeatSelectionListener(this));
            seatSelectionDialog.show();
        }
    }

    @Override
    public void onFailure(String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
    }
}
