/*
 * Turns the seating-layout reply for a chain-restaurant product into Screen objects, each holding
 * ScreenRow entries of seat labels. It shows them in a SeatSelectionDialog, and a pick there goes
 * to SeatSelectionListener2. The progress dialog closes on every result, and an unsuccessful reply
 * does nothing more, so no message is shown.
 */
package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.ScreenRow;
import app.model.Screen;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;

public class SeatingLayoutCallback implements ResponseParser.ResponseParserCallback {
    public final ChainRestaurantCallback2 parent;

    public SeatingLayoutCallback(ChainRestaurantCallback2 c) {
        this.parent = c;
    }

    @Override
    public void onResult(JSONObject response, boolean success, String errorMessage) {
        parent.activity.dismissProgressDialog();
        if (success) {
            ArrayList<Screen> screenList = new ArrayList<>();
            // Each level is read with optJSONArray and used directly. The reply needs RESULT, then
            // screen_row inside each screen, then seating_details inside each row.
            JSONArray screens = response.optJSONArray("RESULT");
            for (int screenIndex = 0; screenIndex < screens.length(); screenIndex++) {
                Screen screen = new Screen();
                JSONObject screenResponse = screens.optJSONObject(screenIndex);
                screen.setScreenId(screenResponse.optString("screen_id"));
                screen.setScreenName(screenResponse.optString("screen_name"));
                JSONArray screenRows = screenResponse.optJSONArray("screen_row");
                ArrayList<ScreenRow> screenRowList = new ArrayList<>();
                for (int screenRowIndex = 0; screenRowIndex < screenRows.length(); screenRowIndex++) {
                    JSONObject screenRowsResponse = screenRows.optJSONObject(screenRowIndex);
                    ScreenRow screenRow = new ScreenRow();
                    screenRow.setRowId(screenRowsResponse.optString("screen_row_id"));
                    screenRow.setRowName(screenRowsResponse.optString("screen_row_name"));
                    JSONArray seats = screenRowsResponse.optJSONArray("seating_details");
                    ArrayList<String> seatingNumList = new ArrayList<>();
                    for (int seatsIndex = 0; seatsIndex < seats.length(); seatsIndex++) {
                        // Seats are kept as strings in reply order; for example, seating_details
                        // [1,2,3] yields "1", "2", "3".
                        seatingNumList.add(seats.optString(seatsIndex));
                    }
                    screenRow.setSeats(seatingNumList);
                    screenRowList.add(screenRow);
                }
                screen.setRows(screenRowList);
                screenList.add(screen);
            }
            // The dialog gets every parsed screen; for example, two screens of three rows each
            // arrive as two Screen objects with three rows apiece.
            SeatSelectionDialog seatSelectionDialog = new SeatSelectionDialog(parent.activity, screenList, null, new SeatSelectionListener2(this));
            seatSelectionDialog.show();
            return;
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // A parse failure only closes the progress dialog.
        parent.activity.dismissProgressDialog();
    }
}
