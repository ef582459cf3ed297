/*
 * Builds the seat layout from the parsed reply for the activity reached through host, a
 * MoreRestaurantCallback. Each RESULT entry becomes a Screen, each screen_row a ScreenRow, and
 * each seating_details element a seat string. The screens are shown in a SeatSelectionDialog whose
 * SeatSelectionListener receives this parser.
 */
package app.callbacks;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ResponseParser;
import app.dialog.SeatSelectionDialog;
import app.model.Screen;
import app.model.ScreenRow;

public class SeatLayoutParser implements ResponseParser.ResponseParserCallback {

    public final MoreRestaurantCallback host;

    public SeatLayoutParser(final MoreRestaurantCallback host) {

        this.host = host;
    }

    @Override
    public void onResult(final JSONObject success,
                         final boolean isSuccess,
                         final String errorMessage) {

        // Dismissed before parsing, so the dialog closes on both outcomes. On failure nothing else
        // happens.
        host.activity.dismissProgressDialog();

        if (isSuccess) {

            final ArrayList<Screen> sca = new ArrayList<>();
            final JSONArray nResult = success
                    .optJSONArray("RESULT");

            // Example: RESULT [{screen_id "1", screen_name "S", screen_row [{screen_row_id "r",
            // screen_row_name "A", seating_details ["A1","A2"]}]}] gives one Screen. That Screen
            // has one row "A" with seats ["A1","A2"].
            for (int i = 0; i < nResult.length(); i++) {

                final Screen s = new Screen();
                final JSONObject nsr = nResult.optJSONObject(i);

                s.setScreenId(nsr.optString("screen_id"));
                s.setScreenName(nsr.optString("screen_name"));

                final JSONArray asr = nsr.optJSONArray("screen_row");
                final ArrayList<ScreenRow> sr = new ArrayList<>();

                for (int j = 0; j < asr.length(); j++) {

                    final JSONObject sro = asr.optJSONObject(j);
                    final ScreenRow row = new ScreenRow();

                    row.setRowId(sro.optString("screen_row_id"));
                    row.setRowName(sro.optString("screen_row_name"));

                    final JSONArray asd = sro.optJSONArray("seating_details");
                    final ArrayList<String> sd = new ArrayList<>();

                    for (int k = 0; k < asd.length(); k++) {

                        // Seats are kept as the raw strings from the array, in server order.
                        sd.add(asd.optString(k));
                    }

                    row.setSeats(sd);

                    sr.add(row);
                }

                s.setRows(sr);

                sca.add(s);
            }

            // The listener receives this parser so it can reach host.listener (the product) and host.activity
            // when a seat is chosen.
            SeatSelectionDialog sd = new SeatSelectionDialog(
                    host.activity,
                    sca,
                    null,
                    new SeatSelectionListener(this)
            );

            // A new dialog is built and shown for every successful reply.
            sd.show();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        host.activity.dismissProgressDialog();
    }
}
