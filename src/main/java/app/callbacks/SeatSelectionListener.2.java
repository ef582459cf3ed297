package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

public class SeatSelectionListener implements SeatSelectionDialog.OnSeatSelection {

    public final SeatLayoutParser host;

    public SeatSelectionListener(final SeatLayoutParser host) {
        this.host = host;
    }

    @Override
    public void onSeatSelected(ContactInfo ci) {

        // ci.getState() is logged as the chosen seat.
        AnalyticsHelper.logCinemaSeat(
                host.host.cinemaInfo.getRestaurantId(),
                host.host.cinemaInfo.getBranchId(),
                "MoreRestaurant",
                ci.getState()
        );

        // The seat is saved to AppPrefs before navigating, so it is stored by the time the gallery
        // screen opens.
        AppPrefs.getInstance(host.host.activity)
                .setCinemaSeat(ci);

        host.host.activity.navigateToGalleryScreen(
                host.host.cinemaInfo
        );
    }
}
