package com.brideza.enterprise.beacon;

import android.util.Log;

import java.util.Arrays;

/**
 * Checks an Eddystone-UID frame and records it on the scanned beacon. The service data of a UID
 * frame is: frame type 0x00, Tx power at 0 m (signed dBm), 10-byte namespace, 6-byte instance,
 * then two reserved bytes that must be 0x00 (some beacons leave them out). An error found once stays
 * on the beacon for the rest of the scan.
 */
public class UidValidator {

    public static final String TAG = UidValidator.class.getSimpleName();

    public static final int MIN_TX_POWER = -100;
    public static final int MAX_TX_POWER = 20;
    public static final int UID_START = 2;
    public static final int UID_END = 18;
    public static final int RFU_END = 20;

    public static void validate(String deviceAddress, byte[] serviceData, BeaconItem beacon) {
        if (serviceData.length < UID_END) {
            String err = String.format("UID frame is %d bytes, expected at least %d",
                    serviceData.length, UID_END);
            beacon.frameStatus.tooShortServiceData = err;
            logError(deviceAddress, err);
            return;
        }
        beacon.hasUidFrame = true;

        int txPower = serviceData[1];
        beacon.uidStatus.txPower = txPower;
        if (txPower < MIN_TX_POWER || txPower > MAX_TX_POWER) {
            String err = String.format("Expected UID Tx power between %d and %d, got %d",
                    MIN_TX_POWER, MAX_TX_POWER, txPower);
            beacon.uidStatus.errTx = err;
            logError(deviceAddress, err);
        }

        byte[] uidBytes = Arrays.copyOfRange(serviceData, UID_START, UID_END);
        beacon.uidStatus.uidValue = Utils.toHexString(uidBytes);
        if (Utils.isZeroed(uidBytes)) {
            String err = "UID bytes are all 0x00";
            beacon.uidStatus.errUid = err;
            logError(deviceAddress, err);
        }

        // A beacon keeps one UID: a frame with another UID from the same address is an error, and
        // the new frame becomes the reference.
        if (beacon.uidServiceData == null) {
            beacon.uidServiceData = serviceData.clone();
        } else {
            byte[] previous = Arrays.copyOfRange(beacon.uidServiceData, UID_START, UID_END);
            if (!Arrays.equals(uidBytes, previous)) {
                String err = String.format("UID should be invariant.\nLast: %s\nthis: %s",
                        Utils.toHexString(previous), Utils.toHexString(uidBytes));
                beacon.uidStatus.errUid = err;
                logError(deviceAddress, err);
                beacon.uidServiceData = serviceData.clone();
            }
        }

        if (serviceData.length >= RFU_END) {
            byte[] rfu = Arrays.copyOfRange(serviceData, UID_END, RFU_END);
            if (!Utils.isZeroed(rfu)) {
                String err = "Expected UID RFU bytes to be 0x00, were " + Utils.toHexString(rfu);
                beacon.uidStatus.errRfu = err;
                logError(deviceAddress, err);
            }
        }
    }

    static void logError(String deviceAddress, String err) {
        Log.e(TAG, deviceAddress + ": " + err);
    }
}
