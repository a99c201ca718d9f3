package com.jaalee.sdk.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jaalee.sdk.Beacon;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Jaalee beacon SDK (not served by any registry): a connection to a simulated
 * in-memory beacon instead of a Bluetooth device. A device is created with the advertised values
 * on its first connection and takes that connection's password; later connections must give the
 * same one. Callbacks come on the main thread.
 */
public class BeaconConnection {

    private static final String TAG = "BeaconConnection";

    /** Simulated devices by MAC address, for the life of the process. */
    private static final Map<String, Device> DEVICES = new HashMap<>();

    private final Beacon beacon;
    private final ConnectionCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Device device;

    public BeaconConnection(Context context, Beacon beacon, ConnectionCallback callback) {
        this.beacon = beacon;
        this.callback = callback;
    }

    public void connectBeaconWithPassword(String password) {
        Device target;
        synchronized (DEVICES) {
            target = DEVICES.get(beacon.getMacAddress());
            if (target == null) {
                target = new Device(password, beacon);
                DEVICES.put(beacon.getMacAddress(), target);
            }
        }
        if (target.password == null ? password != null : !target.password.equals(password)) {
            main.post(callback::onAuthenticationError);
            return;
        }
        device = target;
        BeaconCharacteristics settings = target.settings;
        main.post(() -> callback.onAuthenticated(settings));
    }

    public boolean isConnected() {
        return device != null;
    }

    /** Makes the connected beacon signal (beep and flash); the simulated one logs it. */
    public void CallBeacon() {
        if (device != null) Log.i(TAG, "beacon " + beacon.getMacAddress() + " signals");
    }

    public void disconnect() {
        if (device == null) return;
        device = null;
        main.post(callback::onDisconnected);
    }

    private static final class Device {
        final String password;
        final BeaconCharacteristics settings;

        Device(String password, Beacon advertised) {
            this.password = password;
            this.settings = new BeaconCharacteristics(advertised.getName(), advertised.getProximityUUID(),
                    advertised.getMajor(), advertised.getMinor(), advertised.getMeasuredPower(), advertised.getBatteryLevel());
        }
    }
}
