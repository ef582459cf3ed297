package app.callback;

import com.drasafen.fragment.ExploreRestaurantFragment;
import com.drasafen.fragment.FoodCourtFragment;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

/**
 * OnSeatSelection callback fired from the seat-selection dialog. Opened from the home screen's seat
 * map it goes on to branch selection; opened from the food court's seat layout it saves the chosen
 * cinema seat, then selects the table that started the seat lookup.
 */
public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {

    public final SeatMapResponseCallback owner;
    public final SeatLayoutResponseCallback layoutOwner;

    /**
     * @param owner the outer {@link SeatMapResponseCallback} used to reach the
     *              enclosing {@link SeatMapCallback} (and its fragment/table fields).
     */
    public SeatSelectionListener(SeatMapResponseCallback owner) {
        this.owner = owner;
        this.layoutOwner = null;
    }

    public SeatSelectionListener(SeatLayoutResponseCallback owner) {
        this.owner = null;
        this.layoutOwner = owner;
    }

    @Override
    public void onSeatSelected(ContactInfo contactInfo) {
        if (layoutOwner != null) {
            AppPrefs.getInstance(layoutOwner.owner.fragment.getContext()).setCinemaSeat(contactInfo);
            // Uses the tableId captured when the seat layout was requested.
            FoodCourtFragment.selectListItem(layoutOwner.owner.fragment, layoutOwner.owner.tableId, false, true);
            return;
        }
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
