/*
 * Mutable holder for one Bluetooth device: the platform BluetoothDevice handle alongside name,
 * serial, address, signal strength, distance, an attempt counter and a state code, each read and
 * written through plain accessors with no checks.
 */
package app.model;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceInfo {
    public BluetoothDevice device;
    public String name;
    public String serial;
    public String address;
    /**
     * Starts at zero; setAttempts overwrites it rather than adding, so a caller counting retries
     * must pass the already incremented value.
     */
    public int attempts = 0;
    public float distance;
    public int rssi;
    /**
     * Integer code defaulting to 0; setState accepts any value.
     */
    public int state = 0;

    public void setAttempts(int attempt) {
        this.attempts = attempt;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public void setRssi(int intValue) {
        this.rssi = intValue;
    }

    public String getAddress() {
        return this.address;
    }

    public String getName() {
        return this.name;
    }

    public String getSerial() {
        return this.serial;
    }

    public int getRssi() {
        return this.rssi;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSerial(String key) {
        this.serial = key;
    }

    public void setDistance(float f) {
        this.distance = f;
    }

    public void setState(int value) {
        this.state = value;
    }

    public int getState() {
        return this.state;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
