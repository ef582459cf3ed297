/*
 * Seat-pick handler for the dialog that SeatingLayoutCallback opens. It logs the product's brand
 * and code with the seat's getState value, saves the seat in AppPrefs, then opens the gallery
 * screen for that product.
 */
package app.callbacks;

import app.dialog.SeatSelectionDialog;
import app.model.ContactInfo;
import app.session.AnalyticsHelper;
import app.session.AppPrefs;

public class SeatSelectionListener2 implements SeatSelectionDialog.OnSeatSelection {
    public final SeatingLayoutCallback parent;

    public SeatSelectionListener2(SeatingLayoutCallback c) {
        this.parent = c;
    }

    @Override
    public void onSeatSelected(ContactInfo contactInfo) {
        AnalyticsHelper.logCinemaSeat(parent.parent.data.getBrand(), parent.parent.data.getCode(), "ChainRestaurant", contactInfo.getState());
        AppPrefs.getInstance(parent.parent.activity).setCinemaSeat(contactInfo);
        parent.parent.activity.navigateToGalleryScreen(parent.parent.data);
    }
}
