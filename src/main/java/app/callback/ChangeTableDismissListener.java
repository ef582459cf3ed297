/*
 * Calls the fragment's openAppSettings whenever the dialog this listener is attached to is
 * dismissed, whether by a button, back press or touching outside.
 */
package app.callback;

import android.content.DialogInterface;

import com.drasafen.fragment.ChangeTableFragment;

public class ChangeTableDismissListener implements DialogInterface.OnDismissListener {
    public final ChangeTableFragment fragment;

    public ChangeTableDismissListener(ChangeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.openAppSettings();
    }
}
