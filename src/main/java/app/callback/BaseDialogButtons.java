package app.callback;

import com.drasafen.fragment.BaseFragment;

import app.dialog.TwoButtonDialog;
import app.session.AppBootstrap;

/**
 * Dialog listener whose positive button restarts the app.
 */
public class BaseDialogButtons implements TwoButtonDialog.IDialog2Buttons {

    public final BaseFragment fragment;

    public BaseDialogButtons(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative(TwoButtonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onPositive(TwoButtonDialog dialog) {
        // The app is restarted before the dialog is dismissed.
        AppBootstrap.restartApp();
        dialog.dismiss();
    }
}
