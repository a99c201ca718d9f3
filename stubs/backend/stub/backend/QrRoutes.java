package stub.backend;

import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * QR area (URL_CARD_THEIR_LIST "1qr", URL_CARD_GET_INFO "url"/"url2",
 * URL_1QR_THEIR_LINK_REMOVE): a card opened from its scanned QR code (CARD_GET_INFO action "url")
 * goes into the scanner's QR Dex; the dex list and removing a card from it. The card list and
 * card info routes belong to the sending and cards areas, which hand these cases here
 * ({@link #dexList}, {@link #cardOpened}).
 */
public final class QrRoutes {
    private final Store store;

    private QrRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        QrRoutes q = new QrRoutes(store);
        r.route("URL_1QR_THEIR_LINK_REMOVE", q::remove);
    }

    private static QrData data(Store store) {
        return store.area(QrData.class, QrData::new);
    }

    /**
     * CARD_GET_INFO opened card c for {action, url}: a scan ("url") of someone else's card puts
     * it in my dex; a card link handed out by a beacon (…?wave={uid}) counts as a view of it.
     */
    static void cardOpened(Store store, Req req, CardData.Card c) {
        String url = req.str("url");
        int wave = url.indexOf("wave=");
        if (wave >= 0) {
            String uid = url.substring(wave + 5).replaceAll("[&#].*$", "");
            BeaconData.Beacon b = store.area(BeaconData.class, BeaconData::new).beacon(uid);
            if (b != null) store.area(BeaconData.class, BeaconData::new).record(b.uid(), true);
        } else if (req.str("action").equals("url") && req.account() != null && c.owner != null && !c.ownedBy(req.account())) {
            data(store).scanned(store, req.account(), c.id());
        }
    }

    /**
     * JSONGetList{filter_type "1qr", filter, order "date"|"first_name"|"last_name", order_up,
     * page, page_size}: my QR Dex; order_up "1" puts the last (or Z) first.
     */
    static Reply dexList(Store store, Req req) {
        Store.Account me = req.account();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        CardData cards = store.area(CardData.class, CardData::new).seeded(store);
        String filter = q.filter == null ? "" : q.filter.trim().toLowerCase(Locale.ROOT);
        List<QrData.Entry> entries = new ArrayList<>();
        for (QrData.Entry e : data(store).dex) {
            CardData.Card c = cards.card(e.cardId);
            if (e.owner != me || c == null) continue;
            String text = (c.item.first_name + " " + c.item.last_name + " " + c.item.company_name + " "
                    + c.item.job_title + " " + c.item.card_title).toLowerCase(Locale.ROOT);
            if (filter.isEmpty() || text.contains(filter)) entries.add(e);
        }
        String order = q.order == null ? "date" : q.order;
        Comparator<QrData.Entry> by;
        switch (order) {
            case "first_name":
                by = Comparator.comparing(e -> name(cards, e, true));
                break;
            case "last_name":
                by = Comparator.comparing(e -> name(cards, e, false));
                break;
            case "date":
                by = Comparator.comparing((QrData.Entry e) -> e.scanned).thenComparingLong(e -> e.order);
                break;
            default:
                return Reply.error("Unknown order \"" + order + "\".");
        }
        entries.sort("1".equals(q.order_up) ? by.reversed() : by);

        int size = q.page_size > 0 ? q.page_size : 20, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, entries.size()), to = Math.min(from + size, entries.size());
        JSONGetCardListRes res = new JSONGetCardListRes();
        res.cards = new ArrayList<>();
        for (QrData.Entry e : entries.subList(from, to)) res.cards.add(dexCopy(store, cards.card(e.cardId), e));
        res.cards_more = to < entries.size();
        res.total_card = entries.size();
        return Reply.ok(entries.isEmpty() ? "Your QR Dex is empty." : "OK").with(res);
    }

    private static String name(CardData cards, QrData.Entry e, boolean first) {
        CardsItem i = cards.card(e.cardId).item;
        return ((first ? i.first_name + " " + i.last_name : i.last_name + " " + i.first_name)).toLowerCase(Locale.ROOT);
    }

    /** A card as my dex shows it: with its owner and the dex entry it is removed by. */
    private static CardsItem dexCopy(Store store, CardData.Card c, QrData.Entry e) {
        CardsItem item = Reply.GSON.fromJson(Reply.GSON.toJson(StatsRoutes.counted(store, c)), CardsItem.class);
        item.user_id = c.owner.id();
        item.shared_link_id = e.id;
        return item;
    }

    /** {shared_link_id}: removes a card from my QR Dex. */
    Reply remove(Req req) {
        QrData.Entry e = data(store).entry(req.str("shared_link_id"));
        if (e == null || e.owner != req.account()) return Reply.error("This card is not in your QR Dex.");
        data(store).dex.remove(e);
        return Reply.ok("The card has been removed from your QR Dex.");
    }
}
