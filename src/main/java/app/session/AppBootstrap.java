package app.session;

import android.bluetooth.BluetoothAdapter;

/**
 * Bluetooth for the beacon scan of a table: whether the adapter is on, and switching it on before
 * table selection (or when the user agrees to the enable prompt).
 */
public class AppBootstrap {

    /** True when the device has Bluetooth and it is on. */
    public static boolean isReady() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Switches Bluetooth on when the device has it and it is off. */
    public static void init() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            adapter.enable();
        }
    }
}
