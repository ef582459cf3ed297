package app.callback;

import com.drasafen.fragment.ExploreRestaurantFragment;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

/**
 * OnSeatSelection callback fired from the seat-selection dialog.
 */
public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {

    public final SeatMapResponseCallback owner;

    /**
     * @param owner the outer {@link SeatMapResponseCallback} used to reach the
     *              enclosing {@link SeatMapCallback} (and its fragment/table fields).
     */
    public SeatSelectionListener(SeatMapResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatSelected(ContactInfo contactInfo) {
        // The seat is saved before analytics and the branch dialog, so later steps can read it.
        AppPrefs.getInstance(owner.owner.fragment.getHostActivity()).setCinemaSeat(contactInfo);
        // Logged with the table's brand and code, a fixed "HomePage" source and the contact's
        // state.
        AnalyticsHelper.logCinemaSeat(owner.owner.table.getBrand(),
                owner.owner.table.getCode(), "HomePage", contactInfo.getState());
        SeatMapCallback seatMapCallback = owner.owner;
        // Seat selection goes on to branch selection for the same table.
        ExploreRestaurantFragment.callSubmitBranchSelection(seatMapCallback.fragment, seatMapCallback.table);
    }
}
