/*
 * Saves the seat picked in a SeatSelectionDialog to AppPrefs. It reaches a Context through the
 * response callback, its Retrofit callback and the menu footer.
 */
package app.util;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AppPrefs;

public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {
    public final SeatLayoutResponseCallback owner;

    public SeatSelectionListener(SeatLayoutResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatSelected(ContactInfo seat) {
        AppPrefs.getInstance(owner.owner.menuFooter.getContext()).setCinemaSeat(seat);
    }
}
