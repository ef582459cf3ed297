package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

/**
 * Saves the chosen cinema seat, then opens the gallery for the same branch (from the partner
 * restaurant list or, through SeatLayoutParser, from the more-restaurants list).
 */
public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {
    public final SeatLayoutResponseCallback owner;
    public final SeatLayoutParser host;

    public SeatSelectionListener(SeatLayoutResponseCallback owner) {
        this.owner = owner;
        this.host = null;
    }

    public SeatSelectionListener(final SeatLayoutParser host) {
        this.owner = null;
        this.host = host;
    }

    @Override
    public void onSeatSelected(ContactInfo info) {
        if (host != null) {
            // info.getState() is logged as the chosen seat.
            AnalyticsHelper.logCinemaSeat(
                    host.host.listener.getBrand(),
                    host.host.listener.getSummary(),
                    "MoreRestaurant",
                    info.getState()
            );

            // The seat is saved to AppPrefs before navigating, so it is stored by the time the gallery
            // screen opens.
            AppPrefs.getInstance(host.host.activity)
                    .setCinemaSeat(info);

            host.host.activity.navigateToGalleryScreen(
                    host.host.listener
            );
            return;
        }
        AnalyticsHelper.logCinemaSeat(owner.owner.payload.getRestaurantId(), owner.owner.payload.getBranchName(), "PartnerRestaurant", info.getState());
        // The seat must be saved before navigating so the next screen can read it.
        AppPrefs.getInstance(owner.owner.activity).setCinemaSeat(info);
        owner.owner.activity.navigateToGalleryScreen(owner.owner.payload);
    }
}
