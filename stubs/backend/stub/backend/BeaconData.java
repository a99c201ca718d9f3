package stub.backend;

import com.brideza.enterprise.beacon.BeaconItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The beacons area's data: the Wave beacons the vendor has sold (each
 * with the Eddystone UID printed as a QR code on it), the beacons accounts have registered (Wave
 * beacons and phones that act as one), and the impressions and views the beacons collected.
 * <p>
 * A beacon's UID is 32 hex digits: the vendor's 10-byte namespace and a 6-byte instance.
 */
public final class BeaconData {
    /** The vendor's Eddystone namespace (10 bytes). */
    public static final String NAMESPACE = "edd1ebeac04e5defa017";
    /** Web path under the tenant's webapp_call that a beacon's view_url points at: /wave/{uid}. */
    public static final String VIEW_PATH = "/wave/";

    /** A Wave beacon sold to an account: it may register it (one beacon slot each). */
    public static final class Device {
        public final String uid, serial;
        public final Store.Account buyer;
        /** Subscription of the beacon: "0" active, "1" cancelled but running until expireDate, "2" expired. */
        public String subscriptionCancel = "0";
        public String expireDate = "";

        Device(String uid, String serial, Store.Account buyer) {
            this.uid = uid;
            this.serial = serial;
            this.buyer = buyer;
        }
    }

    /** A registered beacon; item is what the app reads (its card_info is null until a card is attached). */
    public static final class Beacon {
        public final Store.Account owner;
        /** The Wave beacon it is; null for a phone. */
        public final Device device;
        public final BeaconItem item;
        public final String created = Store.now();

        Beacon(Store.Account owner, Device device, BeaconItem item) {
            this.owner = owner;
            this.device = device;
            this.item = item;
        }

        public boolean phone() { return device == null; }
        public String uid() { return item.uid; }
    }

    /** An impression (a phone saw the beacon and asked what it broadcasts) or a view (its link was opened). */
    public static final class Event {
        public final String uid;
        public final boolean view;
        /** "yyyy-MM-dd HH:mm:ss" */
        public final String date;

        Event(String uid, boolean view, String date) {
            this.uid = uid;
            this.view = view;
            this.date = date;
        }
    }

    public final List<Device> devices = new ArrayList<>();
    public final List<Beacon> beacons = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();
    private long nextInstance = 0x100;
    private boolean seeded;

    /** This data with its seed in (once per reset): ann@acme.example has bought two Wave beacons. */
    public BeaconData seeded(Store store) {
        if (!seeded) {
            seeded = true;
            Store.Account ann = store.account(store.company("acme"), "ann@acme.example");
            if (ann != null) {
                sell(ann);
                sell(ann);
            }
        }
        return this;
    }

    /** A new Wave beacon sold to buyer, not yet registered. */
    public Device sell(Store.Account buyer) {
        String instance = newInstance();
        Device d = new Device(NAMESPACE + instance, "WV-" + instance.substring(6).toUpperCase(Locale.ROOT), buyer);
        devices.add(d);
        return d;
    }

    /**
     * Registers a Wave beacon (device) or, with device null, a phone under a new UID; it starts
     * broadcasting nothing yet.
     */
    public Beacon register(Store store, Store.Account owner, Device device, String name, String color) {
        BeaconItem item = new BeaconItem(device == null ? phoneUid() : device.uid);
        item.beacon_id = store.nextId();
        item.beacon_name = name;
        item.beacon_color = color;
        item.status = BeaconRoutes.ACTIVE;
        item.is_android_beacon = device == null ? "1" : "0";
        item.serial_number = device == null ? "Phone" : device.serial;
        item.is_subscription_cancel = device == null ? "0" : device.subscriptionCancel;
        item.expire_date = device == null ? "" : device.expireDate;
        Beacon b = new Beacon(owner, device, item);
        beacons.add(b);
        if (device == null) owner.androidBeaconUid = item.uid;
        return b;
    }

    /** A fresh UID for a phone beacon. */
    public String phoneUid() {
        return NAMESPACE + newInstance();
    }

    private String newInstance() {
        return String.format("%012x", nextInstance++);
    }

    public Device device(String uid) {
        for (Device d : devices)
            if (d.uid.equalsIgnoreCase(uid)) return d;
        return null;
    }

    public Beacon beacon(String uid) {
        for (Beacon b : beacons)
            if (b.uid().equalsIgnoreCase(uid)) return b;
        return null;
    }

    /** The account's registered beacons, oldest first. */
    public List<Beacon> beaconsOf(Store.Account a) {
        List<Beacon> out = new ArrayList<>();
        for (Beacon b : beacons)
            if (b.owner == a) out.add(b);
        return out;
    }

    public List<Device> devicesOf(Store.Account a) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices)
            if (d.buyer == a) out.add(d);
        return out;
    }

    /** Registered Wave beacons (phones left out): they use the account's beacon slots. */
    public int registeredDevices(Store.Account a) {
        int n = 0;
        for (Beacon b : beaconsOf(a))
            if (!b.phone()) n++;
        return n;
    }

    public void record(String uid, boolean view) {
        events.add(new Event(uid.toLowerCase(Locale.ROOT), view, Store.now()));
    }

    public int count(String uid, boolean view) {
        int n = 0;
        for (Event e : events)
            if (e.view == view && e.uid.equalsIgnoreCase(uid)) n++;
        return n;
    }
}
