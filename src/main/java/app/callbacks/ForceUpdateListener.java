package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.drasafen.HomeActivity;

import app.dialog.OkDialog2;

/**
 * Button of the mandatory update dialog: opens the app's store page and closes the home screen, as
 * this version may no longer be used.
 */
public class ForceUpdateListener implements OkDialog2.IOkDialog {

    public final HomeActivity homeActivity;

    public ForceUpdateListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onConfirm(OkDialog2 dialog) {
        dialog.dismiss();
        try {
            homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drasafen")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeActivity.finish();
    }
}
