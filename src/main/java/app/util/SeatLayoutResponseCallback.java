/*
 * Turns a parsed seat layout reply into Screen objects and opens a SeatSelectionDialog on them.
 * Data flows from the RESULT screens to their screen_row rows and then to each row's
 * seating_details seat strings. The dialog gets the seat saved in AppPrefs and a
 * SeatSelectionListener that stores the new choice.
 */
package app.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.SeatSelectionDialog;
import app.model.Screen;
import app.model.ScreenRow;
import app.session.AppPrefs;

public class SeatLayoutResponseCallback implements ResponseParser.ResponseParserCallback {
    public final SeatLayoutCallback owner;

    public SeatLayoutResponseCallback(SeatLayoutCallback callback) {
        owner = callback;
    }

    @Override
    public void onResult(JSONObject responseObj, boolean success,
                         String message) {
        // Progress is hidden on success, on failure and on parser errors alike.
        owner.menuFooter.dismissProgress();
        // An unsuccessful reply shows no dialog and no message.
        if (success) {
            ArrayList<Screen> screens = new ArrayList<Screen>();
            // RESULT, screen_row and seating_details must be arrays, since a missing one makes
            // optJSONArray return null. Missing string fields become "" through optString.
            JSONArray resultArr = responseObj.optJSONArray("RESULT");

            for (int i = 0; i < resultArr.length(); i++) {
                Screen screen = new Screen();
                JSONObject resultObj = resultArr.optJSONObject(i);
                screen.setScreenId(resultObj.optString("screen_id"));
                screen.setScreenName(resultObj.optString("screen_name"));
                JSONArray rowArr = resultObj.optJSONArray("screen_row");
                ArrayList<ScreenRow> rows = new ArrayList<ScreenRow>();
                // One screen with two rows of three seats yields one Screen holding two ScreenRows
                // of three strings each.
                for (int j = 0; j < rowArr.length(); j++) {
                    JSONObject rowObj = rowArr.optJSONObject(j);
                    ScreenRow row = new ScreenRow();
                    row.setRowId(rowObj.optString("screen_row_id"));
                    row.setRowName(rowObj.optString("screen_row_name"));
                    JSONArray seatArr = rowObj.optJSONArray("seating_details");
                    ArrayList<String> seats = new ArrayList<String>();
                    for (int k = 0; k < seatArr.length(); k++) {
                        seats.add(seatArr.optString(k));
                    }

                    row.setSeats(seats);
                    rows.add(row);
                }

                screen.setRows(rows);
                screens.add(screen);

            }

            new SeatSelectionDialog(owner.menuFooter.getContext(), screens,
                    AppPrefs.getInstance(owner.menuFooter.getContext())
                            .getCinemaSeat(), new SeatSelectionListener(this)).show();
        }
    }

    @Override
    public void onFailure(String message) {
        owner.menuFooter.dismissProgress();
    }
}
