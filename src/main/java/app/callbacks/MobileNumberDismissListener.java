/*
 * When the watched dialog is dismissed, moves the mobile number screen on to its settings step for
 * camera permission.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.drasafen.MobileNumberActivity;

public class MobileNumberDismissListener implements DialogInterface.OnDismissListener {
    public final MobileNumberActivity activity;
    public MobileNumberDismissListener(MobileNumberActivity a) { this.activity=a; }
    @Override public void onDismiss(DialogInterface dialog) { activity.goToSettingsToGetCameraPermission(); }
}
