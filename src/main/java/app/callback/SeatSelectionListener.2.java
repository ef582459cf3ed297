package app.callback;

import com.drasafen.fragment.FoodCourtFragment;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AppPrefs;

/**
 * Saves the chosen cinema seat, then selects the table that started the seat lookup.
 */
public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {
    public final SeatLayoutResponseCallback owner;

    public SeatSelectionListener(SeatLayoutResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatSelected(ContactInfo seatDetails) {
        AppPrefs.getInstance(owner.owner.fragment.getContext()).setCinemaSeat(seatDetails);
        // Uses the tableId captured when the seat layout was requested.
        FoodCourtFragment.invokeSelectItem(owner.owner.fragment, owner.owner.tableId, false, true);
    }
}
