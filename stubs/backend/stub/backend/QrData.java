package stub.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The QR area's data: each account's QR Dex, the cards it scanned. Cards are the
 * cards area's (CardData).
 */
public final class QrData {
    /** One card in someone's QR Dex; id is the shared_link_id the app removes it by. */
    public static final class Entry {
        public final String id;
        public final Store.Account owner;
        public final String cardId;
        /** When it was last scanned, "yyyy-MM-dd HH:mm:ss". */
        public String scanned = Store.now();
        /** Order of scanning, for scans within the same second. */
        public long order;

        Entry(String id, Store.Account owner, String cardId) {
            this.id = id;
            this.owner = owner;
            this.cardId = cardId;
        }
    }

    public final List<Entry> dex = new ArrayList<>();
    private long scans;

    /** Puts the card in the account's dex, or moves it up as the last scanned one. */
    public Entry scanned(Store store, Store.Account a, String cardId) {
        Entry e = entry(a, cardId);
        if (e == null) {
            e = new Entry(store.nextId(), a, cardId);
            dex.add(e);
        }
        e.scanned = Store.now();
        e.order = ++scans;
        return e;
    }

    public Entry entry(Store.Account a, String cardId) {
        for (Entry e : dex)
            if (e.owner == a && e.cardId.equals(cardId)) return e;
        return null;
    }

    public Entry entry(String id) {
        for (Entry e : dex)
            if (e.id.equals(id)) return e;
        return null;
    }
}
