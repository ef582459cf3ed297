/*
 * Checks the three seat spinners and, when the network is available, packs the choice into a
 * ContactInfo for the dialog's callback before closing the dialog. An incomplete choice or no
 * network shows a toast and leaves the dialog open.
 */
package app.dialog;

import android.view.View;

import app.model.ContactInfo;
import app.model.SpinnerItem;
import app.session.NetworkChecker;
import app.util.ToastHelper;

public class SeatSelectionConfirmListener implements View.OnClickListener{
    private final SeatSelectionDialog dialog;
    public SeatSelectionConfirmListener(SeatSelectionDialog seatSelectionDialog) {
        this.dialog = seatSelectionDialog;
    }

    @Override
    public void onClick(View v) {
        // Position 0 is the "Select" placeholder in each spinner, so all three must be on a real
        // entry.
        if(dialog.getNumberSpinner().getSelectedItemPosition()!=0&&
                dialog.getRowSpinner().getSelectedItemPosition()!=0&&
                dialog.getScreenSpinner().getSelectedItemPosition()!=0){
            if(NetworkChecker.isNetworkAvailable()){
                ContactInfo contactInfo = new ContactInfo();
                // This mapping matches what SeatSelectionDialog reads back when restoring: email
                // holds the row id, phone the screen id, city the seat number and state the shown
                // seat text.
                contactInfo.setEmail(((SpinnerItem)dialog.getRowSpinner().getSelectedItem()).getValue());
                contactInfo.setPhone(((SpinnerItem)dialog.getScreenSpinner().getSelectedItem()).getValue());
                contactInfo.setCity(((SpinnerItem)dialog.getNumberSpinner().getSelectedItem()).getValue());
                contactInfo.setState(dialog.getSeatNoText().getText().toString().trim());
                if(dialog.getCallback() != null)
                    dialog.getCallback().onSeatSelected(contactInfo);
                dialog.dismiss();
            }else {
                ToastHelper.showNoInternetMessage();
            }
        }else{
            ToastHelper.showToastIfText("Please select seat details");
        }
    }
}
