package com.jaalee.sdk.connection;

/** Stand-in for the Jaalee beacon SDK (not served by any registry): the settings read from a connected beacon. */
public class BeaconCharacteristics {

    public final String name;
    public final String proximityUUID;
    public final int major;
    public final int minor;
    public final int measuredPower;
    public final int batteryLevel;

    BeaconCharacteristics(String name, String proximityUUID, int major, int minor, int measuredPower, int batteryLevel) {
        this.name = name;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.batteryLevel = batteryLevel;
    }
}
