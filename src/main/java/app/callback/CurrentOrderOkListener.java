/*
 * Closes the OK dialog shown by FrgCurrentOrder; the held fragment is not used when OK is pressed,
 * so the tap only dismisses the dialog.
 */
package app.callback;

import com.drasafen.fragment.FrgCurrentOrder;

import app.dialog.OkDialog;

/**
 * IOkDialog dismiss listener for FrgCurrentOrder.
 */
public class CurrentOrderOkListener implements OkDialog.IOkDialog {

    public final FrgCurrentOrder fragment;

    public CurrentOrderOkListener(FrgCurrentOrder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOkClick(OkDialog okDialog) {
        okDialog.dismiss();
    }
}
