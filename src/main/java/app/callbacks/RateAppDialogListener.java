/*
 * Handles the two buttons of the rate-app dialog on HomeActivity. Negative only dismisses the
 * dialog; positive dismisses it and opens the app's store page with an ACTION_VIEW intent.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.drasafen.HomeActivity;

import app.dialog.TwoButtonDialog;

public class RateAppDialogListener implements TwoButtonDialog.IDialog2Buttons {

    public final HomeActivity homeActivity;

    public RateAppDialogListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        dialog.dismiss();
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drasafen"));
            // startActivity throws when no app can handle the URL. The catch logs that, so the tap
            // does nothing instead of crashing.
            homeActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
