package app.core.callback;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drasafen.fragment.BaseFragment;

/**
 * Bluetooth adapter state changes while a BaseFragment is resumed: switched off, the fragment asks
 * to enable it; switched on, the prompt closes.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    public final BaseFragment fragment;

    public BluetoothStateReceiver(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_OFF) {
            BaseFragment.promptBluetoothEnable(fragment);
        } else if (state == BluetoothAdapter.STATE_ON) {
            fragment.dismissBluetoothDialog();
        }
    }
}
