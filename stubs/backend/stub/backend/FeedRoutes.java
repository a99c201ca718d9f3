package stub.backend;

import com.brideza.enterprise.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Activity feed: the caller's feed, searched, sorted into groups and
 * scoped to a card, campaign, contact or beacon; the details of a summary item; deleting an item.
 * The items are the events other areas record with {@link FeedData#add}.
 */
public final class FeedRoutes {
    private final Store store;

    private FeedRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        FeedRoutes f = new FeedRoutes(store);
        r.route("URL_ACTIVITY_SEARCH", f::search);
        r.route("URL_ACTIVITY_SUMMARY_SEARCH", f::summary);
        r.route("URL_ACTIVITY_DELETE", f::delete);
    }

    private FeedData data() {
        return FeedData.of(store);
    }

    /** JSONGetList: action (all, card, campaign, info, beacon) with its id, more (the group), filter, page. */
    Reply search(Req req) {
        String action = req.str("action"), id = req.str("item_id"), more = req.str("more");
        String filter = req.str("filter").toLowerCase(Locale.ROOT);
        List<ActivityItem> found = new ArrayList<>();
        for (FeedData.Entry e : data().feedOf(req.account())) {
            ActivityItem it = e.item;
            boolean inScope;
            switch (action) {
                case "card": inScope = it.card_id.equals(req.str("card_id")); break;
                case "campaign": inScope = it.campaign_id.equals(id); break;
                case "info": inScope = "u".equals(req.str("item_type")) ? it.friend_id.equals(id) : it.contact_id.equals(id); break;
                case "beacon": inScope = e.beaconId.equals(id); break;
                default: inScope = true;
            }
            boolean inGroup = more.isEmpty() || more.equals("start") || more.equals(e.group);
            boolean matches = filter.isEmpty() || (it.title + " " + it.description).toLowerCase(Locale.ROOT).contains(filter);
            if (inScope && inGroup && matches) found.add(it);
        }
        return Reply.ok("OK").put("activity", page(found, req));
    }

    /** The items a summary item stands for, newest first. */
    Reply summary(Req req) {
        FeedData.Entry e = data().summaryOf(req.account(), req.str("summary_id"));
        if (e == null) return Reply.error("This activity summary no longer exists.");
        return Reply.ok("OK").put("activity", page(e.details, req));
    }

    Reply delete(Req req) {
        FeedData.Entry e = data().entry(req.account(), req.str("activity_id"));
        if (e == null) return Reply.error("This activity item no longer exists.");
        data().entries.remove(e);
        return Reply.ok("The activity item was deleted.");
    }

    private static List<ActivityItem> page(List<ActivityItem> all, Req req) {
        int size = Math.max(1, intOf(req.str("page_size"), 30)), page = Math.max(1, intOf(req.str("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int intOf(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
