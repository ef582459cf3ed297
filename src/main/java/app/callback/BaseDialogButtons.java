package app.callback;

import com.drasafen.fragment.BaseFragment;

import app.dialog.TwoButtonDialog;
import app.session.AppBootstrap;

/**
 * Listener of the Bluetooth enable prompt: the positive button switches Bluetooth on.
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
        // Bluetooth is switched on before the dialog is dismissed.
        AppBootstrap.init();
        dialog.dismiss();
    }
}
