package com.brideza.enterprise.background;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelUuid;
import android.util.Log;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.Utils;

import unnamed.AdvertiseResultCallback;

/**
 * Makes this phone a beacon: while running it BLE-advertises an Eddystone-UID frame carrying the
 * uid the backend gave the phone's beacon (stored by Global.setAndroidUID). Callers restart it
 * after that uid changes and stop it when the phone beacon is paused or the user logs out.
 */
public class BackgroundService extends Service {

    public static final String TAG = "BackgroundService.class";

    public static final ParcelUuid EDDYSTONE_SERVICE_UUID =
            ParcelUuid.fromString("0000FEAA-0000-1000-8000-00805F9B34FB");

    /**
     * Calibrated power at 0 m that the frame announces for ADVERTISE_TX_POWER_HIGH: a phone heard
     * at about -59 dBm from 1 m, plus the 41 dB loss of that first metre.
     */
    public static final byte TX_POWER_AT_0M = -18;

    public BluetoothLeAdvertiser advertiser;
    public AdvertiseCallback advertiseCallback;

    public static Intent createIntent(Context context) {
        return new Intent(context, BackgroundService.class);
    }

    /**
     * Service data of an Eddystone-UID frame: type 0x00, Tx power, the 16 uid bytes (10-byte
     * namespace, 6-byte instance) and two reserved zero bytes.
     */
    public static byte[] buildUidFrame(byte[] uid) {
        byte[] frame = new byte[20];
        frame[0] = 0x00;
        frame[1] = TX_POWER_AT_0M;
        System.arraycopy(uid, 0, frame, 2, 16);
        return frame;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopAdvertising();

        String uid = Global.getAndroidUID(this);
        if (!Global.isDataExist(uid)) {
            Log.i(TAG, "No phone beacon uid; nothing to advertise.");
            stopSelf();
            return START_NOT_STICKY;
        }
        byte[] uidBytes;
        try {
            uidBytes = Utils.toByteArray(uid);
        } catch (IllegalArgumentException e) {
            uidBytes = null;
        }
        if (uidBytes == null || uidBytes.length != 16) {
            Log.e(TAG, "Phone beacon uid is not 32 hex digits: " + uid);
            stopSelf();
            return START_NOT_STICKY;
        }

        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.e(TAG, "Bluetooth is off or missing; cannot advertise.");
            stopSelf();
            return START_NOT_STICKY;
        }
        advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser == null) {
            Log.e(TAG, "BLE advertising is not supported on this device.");
            stopSelf();
            return START_NOT_STICKY;
        }

        AdvertiseSettings settings = new AdvertiseSettings.Builder()
                .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
                .setTxPowerLevel(AdvertiseSettings.ADVERTISE_TX_POWER_HIGH)
                .setConnectable(false)
                .setTimeout(0)
                .build();
        AdvertiseData data = new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .addServiceUuid(EDDYSTONE_SERVICE_UUID)
                .addServiceData(EDDYSTONE_SERVICE_UUID, buildUidFrame(uidBytes))
                .build();

        advertiseCallback = new AdvertiseResultCallback(this);
        advertiser.startAdvertising(settings, data, advertiseCallback);
        Log.i(TAG, "Advertising Eddystone UID " + uid);
        // Restarted after a kill, it reads the stored uid again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopAdvertising();
        super.onDestroy();
    }

    public final void stopAdvertising() {
        if (advertiser != null && advertiseCallback != null) {
            advertiser.stopAdvertising(advertiseCallback);
        }
        advertiser = null;
        advertiseCallback = null;
    }
}
