/*
 * Builds the screen list for the cinema seat picker from the parsed seat-map reply and opens
 * SeatSelectionDialog with it. RESULT is an array of screens; each screen has a screen_row array,
 * and each row has a seating_details array. These become Screen, ScreenRow and a list of seat
 * strings. The host's progress dialog is dismissed in every outcome, and an unsuccessful result
 * opens no dialog.
 */
package app.callback;

import com.drasafen.HomeActivity;

import app.api.ResponseParser;
import app.dialog.SeatSelectionDialog;
import app.model.Screen;
import app.model.ScreenRow;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ResponseParserCallback for the cinema/screen-seat-map response.
 */
public class SeatMapResponseCallback implements ResponseParser.ResponseParserCallback {

    public final SeatMapCallback owner;

    public SeatMapResponseCallback(SeatMapCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(JSONObject result, boolean success, String message) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
        if (success) {

            ArrayList<Screen> screens = new ArrayList<>();

            JSONArray screenArray = result.optJSONArray("RESULT");

            // Screens, rows and seats keep the order of their JSON arrays.
            for (int i = 0; i < screenArray.length(); i++) {
                Screen screen = new Screen();
                JSONObject screenObj = screenArray.optJSONObject(i);
                screen.setScreenId(screenObj.optString("screen_id")); //ScreenId
                screen.setScreenName(screenObj.optString("screen_name")); //ScreenName

                JSONArray screenRow = screenObj.optJSONArray("screen_row");
                ArrayList<ScreenRow> rows = new ArrayList<>();
                for (int j = 0; j < screenRow.length(); j++) {
                    JSONObject rowObj = screenRow.optJSONObject(j);
                    ScreenRow row = new ScreenRow();
                    row.setRowId(rowObj.optString("screen_row_id"));
                    row.setRowName(rowObj.optString("screen_row_name"));

                    //Seat Detail information
                    JSONArray seats = rowObj.optJSONArray("seating_details");
                    ArrayList<String> seatDetail = new ArrayList<>();
                    for (int k = 0; k < seats.length(); k++) {
                        // Seats are kept as the string values of the array, in array order;
                        // optString gives the text form of entries that are not strings.
                        seatDetail.add(seats.optString(k));
                    }
                    row.setSeats(seatDetail);
                    rows.add(row);
                }
                screen.setRows(rows);
                screens.add(screen);
            }

            // Passing this object picks SeatSelectionListener's home-page path, which saves the
            // chosen seat, logs it with the stored table and submits the branch selection for that
            // table.
            SeatSelectionDialog dialog = new SeatSelectionDialog(owner.fragment.getHostActivity(), screens, null, new SeatSelectionListener(this));
            dialog.show();

        }
    }

    @Override
    public void onFailure(String errorMessage) {
        ((HomeActivity) owner.fragment.getHostActivity()).dismissProgressDialog();
    }
}
