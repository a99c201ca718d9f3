package com.jaalee.sdk;

/**
 * Stand-in for the Jaalee beacon SDK (not served by any registry): what one beacon device
 * advertises, addressed by its MAC address. Signal strength and the connectable flag are taken
 * but not kept: the simulated device has no radio.
 */
public class Beacon {

    private final String proximityUUID;
    private final String name;
    private final String macAddress;
    private final int major;
    private final int minor;
    private final int measuredPower;
    private final int batteryLevel;

    public Beacon(String proximityUUID, String name, String macAddress, int major, int minor,
                  int measuredPower, int rssi, int batteryLevel, int connectable) {
        this.proximityUUID = proximityUUID;
        this.name = name;
        this.macAddress = macAddress;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.batteryLevel = batteryLevel;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public String getName() {
        return name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }
}
