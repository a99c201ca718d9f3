package com.brideza.enterprise.beacon;

/**
 * One beacon. The backend fields (names as Gson reads them) describe a registered beacon; the
 * BLE fields below them describe a beacon seen in a scan, keyed by its device address. Screens
 * pass an item to each other as Gson JSON, so every field survives a round trip.
 */
public class BeaconItem {

    // Backend fields. status is "ACTIVE" or "DEACTIVE"; the flags are "1"/"0".
    public String beacon_id, uid, beacon_name, beacon_color, status, expire_date, serial_number;
    public String is_android_beacon, is_subscription_cancel;
    public String broadcast_url, broadcast_title, view_url;
    /**
     * JSON string of a JSONBeaconAttachment {url, title, targeting}.
     */
    public String attachment_json;
    public String total_impression, total_view;
    /**
     * The card and campaign the beacon broadcasts; null when none is attached.
     */
    public CardInfo card_info;

    // BLE scan fields. An empty deviceAddress marks a backend item.
    public String deviceAddress;
    public int rssi;
    public long lastSeenTimestamp;
    public boolean hasUidFrame;
    /**
     * Service data of the first UID frame seen, to check that later frames carry the same UID.
     */
    public byte[] uidServiceData;
    public UidStatus uidStatus = new UidStatus();
    public FrameStatus frameStatus = new FrameStatus();

    public BeaconItem() {
        uid = "";
        beacon_name = "";
        beacon_color = "";
        status = "";
        expire_date = "";
        serial_number = "";
        is_android_beacon = "";
        is_subscription_cancel = "";
        broadcast_url = "";
        broadcast_title = "";
        view_url = "";
        attachment_json = "";
        total_impression = "0";
        total_view = "0";
        deviceAddress = "";
    }

    public BeaconItem(String uid) {
        this();
        this.uid = uid;
    }

    public BeaconItem(String deviceAddress, int rssi) {
        this();
        this.deviceAddress = deviceAddress;
        this.rssi = rssi;
        this.lastSeenTimestamp = System.currentTimeMillis();
    }

    public static class CardInfo {
        public String card_id, campaign_id, card_title, campaign_name;
    }

    /**
     * The decoded Eddystone-UID frame: 32 hex digits (10-byte namespace, 6-byte instance), the
     * calibrated Tx power at 0 m, and what UidValidator found wrong with it.
     */
    public static class UidStatus {
        public String uidValue;
        public int txPower;
        public String errTx, errUid, errRfu;

        public String getErrors() {
            return joinErrors(errTx, errUid, errRfu);
        }
    }

    /**
     * Problems with the service data as a whole, before any frame type is decoded.
     */
    public static class FrameStatus {
        public String nullServiceData, tooShortServiceData, invalidFrameType;

        public String getErrors() {
            return joinErrors(nullServiceData, tooShortServiceData, invalidFrameType);
        }

        @Override
        public String toString() {
            return getErrors();
        }
    }

    static String joinErrors(String... errors) {
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            if (error == null) continue;
            if (sb.length() > 0) sb.append('\n');
            sb.append(error);
        }
        return sb.toString();
    }
}
