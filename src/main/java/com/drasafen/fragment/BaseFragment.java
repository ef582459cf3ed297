/*
 * Keeps a Bluetooth enable prompt in step with the adapter's state for fragments that extend this
 * class. onResume registers a receiver for adapter state changes and closes the prompt if
 * Bluetooth is already on, and onPause unregisters that receiver. showBluetoothDialog builds a
 * TwoButtonDialog only when none is showing, so at most one prompt is visible at a time. onAttach
 * caches the host activity for subclasses to use through getHostActivity.
 */
package com.drasafen.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.drasafen.R;

import app.callback.BaseDialogButtons;
import app.core.callback.BluetoothStateReceiver;
import app.dialog.TwoButtonDialog;

public class BaseFragment extends Fragment {
    public TwoButtonDialog enableDialog;

    public FragmentActivity hostActivity;
    /**
     * Built once per fragment with a reference to it, and final, so onResume registers and onPause
     * unregisters the very same receiver instance.
     */
    public final BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

    public static void promptBluetoothEnable(BaseFragment fragment) {
        fragment.showBluetoothDialog();
    }

    /**
     * Dismisses the bluetooth dialog once bluetooth is enabled
     */
    public final void dismissBluetoothDialog() {
        BluetoothAdapter blueAdapter = BluetoothAdapter.getDefaultAdapter();

        // getDefaultAdapter returns null on a device without Bluetooth, and in that case the
        // prompt is left open.
        if (blueAdapter != null && blueAdapter.isEnabled()) {
            Dialog dialog = enableDialog;
            if (dialog != null && dialog.isShowing()) {
                enableDialog.dismiss();
            }
        }
    }

    public FragmentActivity getHostActivity() {
        return hostActivity;
    }

    /**
     * Show the dialog for bluetooth enabling
     */
    public final void showBluetoothDialog() {
        Dialog dialog = enableDialog;
        // Returning early keeps a second dialog from being stacked on top of one that is already
        // showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        enableDialog = new TwoButtonDialog(
                getActivity(),
                getString(R.string.message_bluetooth_enable),
                getString(R.string.ok),
                getString(R.string.app_cancel),
                getString(R.string.bluetooth),
                new BaseDialogButtons(BaseFragment.this));

        enableDialog.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast assumes any Activity host is a FragmentActivity; a Context that is not an
            // Activity leaves hostActivity null.
            hostActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bluetoothReceiver != null) {
            // This pairs with the registration in onResume, so the receiver gets no broadcasts
            // while the fragment is paused.
            getActivity().unregisterReceiver(bluetoothReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The receiver was not registered while paused, so this call catches Bluetooth having been
        // turned on during that time.
        dismissBluetoothDialog();
    }
}
