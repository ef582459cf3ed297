/*
 * Writes the payment screen's totals from a TextTriple: first is the subtotal, second the
 * round-off and third the total. Each is skipped when null, empty or the text "null".
 */
package app.callbacks;

import com.drasafen.MakeAPaymentActivity;

import app.api.AppState;
import app.session.TextTriple;

public class TotalsUpdateRunnable implements Runnable {

    public final MakeAPaymentActivity activity;
    public final TextTriple data;

    public TotalsUpdateRunnable(MakeAPaymentActivity activity, TextTriple data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {

        if (data.first != null && !data.first.equalsIgnoreCase("null") &&
                !data.first.equalsIgnoreCase("")) {
            activity.tvSubTotal.setText(String.format(activity.getString(com.drasafen.R.string.rate), Float.parseFloat(data.first)));
            // The raw subtotal string is also kept in AppState.subTotal.
            AppState.subTotal = data.first;
        }

        if (data.third != null && !data.third.equalsIgnoreCase("null") && !data.third.equalsIgnoreCase("")) {
            activity.tvTotal.setText(String.format(activity.getString(com.drasafen.R.string.rate), Float.parseFloat(data.third)));
        }

        if (data.second != null && !data.second.equalsIgnoreCase("null") && !data.second.equalsIgnoreCase("")) {
            // A negative round-off is shown as its absolute value with a leading "- "; for
            // example, "-0.4" becomes "- " followed by 0.4 formatted with the rate string.
            if (Float.parseFloat(data.second) >= 0) {
                activity.tvRoundOf.setText(String.format(activity.getString(com.drasafen.R.string.rate), Float.parseFloat(data.second)));
            } else {
                activity.tvRoundOf.setText("- " + String.format(activity.getString(com.drasafen.R.string.rate), Float.parseFloat(data.second) * (-1)));
            }
        }
    }
}
