package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

/**
 * Saves the chosen cinema seat, then opens the gallery for the same branch.
 */
public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {
    public final SeatLayoutResponseCallback owner;

    public SeatSelectionListener(SeatLayoutResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSeatSelected(ContactInfo info) {
        AnalyticsHelper.logCinemaSeat(owner.owner.payload.getOutletCode(), owner.owner.payload.getBranchName(), "PartnerRestaurant", info.getState());
        // The seat must be saved before navigating so the next screen can read it.
        AppPrefs.getInstance(owner.owner.activity).setCinemaSeat(info);
        owner.owner.activity.navigateToGalleryScreen(owner.owner.payload);
    }
}
