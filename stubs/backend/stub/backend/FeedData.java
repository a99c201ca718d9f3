package stub.backend;

import com.brideza.enterprise.model.ActivityItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity feed's data (FeedRoutes): each account's feed items, newest last, and the pushes
 * the backend would send through FCM for them. Every area appends the events it records:
 * <pre>
 *   ActivityItem item = new ActivityItem();
 *   item.activity_code = "card_request_user";
 *   item.friend_id = sender.id();
 *   item.description = sender.profile.display_name + " asked for your card.";
 *   FeedData.add(receiver, item);
 * </pre>
 * {@link #add} gives the item its activity_id and create_date (unless set) and files it under
 * the sort group ("more" of URL_ACTIVITY_SEARCH) that its activity_code belongs to (see
 * {@link #GROUPS}); an item is always in "start" (everything). A beacon's items carry the beacon
 * id in {@link Entry#beaconId} (ActivityItem has no field for it). Repeated events of one kind
 * (views of one card ...) can be folded into one summary item with {@link #summarize}; the app
 * opens its details with URL_ACTIVITY_SUMMARY_SEARCH.
 */
public final class FeedData {

    /** activity_code -> the sort group the app asks for ("more"); codes not listed are only in "start". */
    public static final Map<String, String> GROUPS = Map.ofEntries(
            Map.entry("card_request_user", "card_requests"),
            Map.entry("follow_up_remind", "follow_ups"),
            Map.entry("card_sent", "sent"),
            Map.entry("contact_add", "new_contacts"),
            Map.entry("contact_request_user", "new_contacts"),
            Map.entry("contact_share_user", "shared_contacts"),
            Map.entry("contact_card_opens", "opened"),
            Map.entry("card_campaign_add", "campaigns"),
            Map.entry("invite_link_opens", "invite_links"),
            Map.entry("note_attach_you", "note_created"),
            Map.entry("note_add", "note_created"),
            Map.entry("lead_captured", "lead_captured"));

    /** One item of one account's feed. */
    public static final class Entry {
        public final Store.Account owner;
        public final ActivityItem item;
        /** The sort group ("more") it is listed under besides "start"; "" none. */
        public String group;
        /** The beacon the event happened at, "" none. */
        public String beaconId = "";
        /** The items a summary item stands for (empty for a plain item). */
        public final List<ActivityItem> details = new ArrayList<>();

        Entry(Store.Account owner, ActivityItem item, String group) {
            this.owner = owner;
            this.item = item;
            this.group = group;
        }
    }

    public final List<Entry> entries = new ArrayList<>();
    /** account_id -> the FCM data payloads sent to that account's devices, oldest first. */
    public final Map<String, List<Map<String, String>>> pushes = new LinkedHashMap<>();

    /** The feed area's data in this store. */
    public static FeedData of(Store store) {
        return store.area(FeedData.class, FeedData::new);
    }

    /** Appends an event to the account's feed (in the backend's store) and pushes it to the account. */
    public static Entry add(Store.Account account, ActivityItem item) {
        return of(Backend.store()).append(account, item);
    }

    public synchronized Entry append(Store.Account account, ActivityItem item) {
        item.activity_id = Backend.store().nextId();
        if (item.create_date == null || item.create_date.isEmpty()) item.create_date = Store.now();
        Entry e = new Entry(account, item, GROUPS.getOrDefault(item.activity_code, ""));
        if (item.activity_code.startsWith("beacon")) e.group = "beacon";
        entries.add(e);
        push(account, payload(account, item));
        return e;
    }

    /**
     * Folds the event {@code detail} into the account's summary item of this kind ({@code key}, e.g.
     * "card_views/" + card id): the first event makes the summary from {@code summary}; later ones
     * add to its details, take over its description and move it to the top.
     */
    public synchronized Entry summarize(Store.Account account, String key, ActivityItem summary, ActivityItem detail) {
        detail.activity_id = Backend.store().nextId();
        if (detail.create_date == null || detail.create_date.isEmpty()) detail.create_date = Store.now();
        Entry e = summaryOf(account, key);
        if (e == null) {
            summary.summary_id = key;
            e = append(account, summary);
        } else {
            entries.remove(e);
            entries.add(e);
            e.item.description = summary.description;
            e.item.create_date = detail.create_date;
            push(account, payload(account, e.item));
        }
        e.details.add(0, detail);
        return e;
    }

    public Entry summaryOf(Store.Account account, String summaryId) {
        for (Entry e : entries)
            if (e.owner == account && summaryId.equals(e.item.summary_id)) return e;
        return null;
    }

    public Entry entry(Store.Account account, String activityId) {
        for (Entry e : entries)
            if (e.owner == account && e.item.activity_id.equals(activityId)) return e;
        return null;
    }

    /** The account's feed, newest first. */
    public List<Entry> feedOf(Store.Account account) {
        List<Entry> out = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--)
            if (entries.get(i).owner == account) out.add(entries.get(i));
        return out;
    }

    /** Sends an FCM data payload to the account's devices (chat offline messages use this directly). */
    public synchronized void push(Store.Account account, Map<String, String> data) {
        pushes.computeIfAbsent(account.id(), k -> new ArrayList<>()).add(data);
    }

    /** The pushes sent to the account since the last call, oldest first; they are gone afterwards. */
    public synchronized List<Map<String, String>> takePushes(Store.Account account) {
        List<Map<String, String>> out = pushes.remove(account.id());
        return out == null ? new ArrayList<>() : out;
    }

    /** The FCM data of a feed item, as MyFirebaseMessagingService and ActivityFragment read it. */
    static Map<String, String> payload(Store.Account account, ActivityItem item) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("title", item.title);
        data.put("description", item.description);
        data.put("activity_code", item.activity_code);
        data.put("activity_id", item.activity_id);
        data.put("user_id", account.id());
        putIfSet(data, "friend_user_id", item.friend_id);
        putIfSet(data, "contact_id", item.contact_id);
        putIfSet(data, "card_id", item.card_id);
        putIfSet(data, "reminder_id", item.reminder_id);
        putIfSet(data, "tag_id", item.tag_id);
        putIfSet(data, "shared_link_id", item.shared_link_id);
        return data;
    }

    private static void putIfSet(Map<String, String> data, String key, String value) {
        if (value != null && !value.isEmpty()) data.put(key, value);
    }
}
