package stub.backend;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.json.JSONBeaconAddAttachment;
import com.brideza.enterprise.json.JSONBeaconAttachment;
import com.brideza.enterprise.json.JSONGetBeaconPerStatsRes;
import com.brideza.enterprise.json.JSONGetBeaconStats;
import com.brideza.enterprise.json.JSONGetBeaconStatsRes;
import com.brideza.enterprise.json.JSONGetBeaconsInfo;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.BeaconStatsItem;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Beacons area, with URL_STATS_BEACON_GENERAL: my beacons,
 * registering a Wave beacon (by the UID on its QR code) or this phone, activate / pause / rename,
 * what a beacon broadcasts (a card campaign's link or a secure site, with a schedule), the lookup
 * of beacons seen nearby (signed in or not) and their stats. On the web side /wave/{uid}, the link
 * a beacon without a card hands out: it counts a view and leads on to the site.
 */
public final class BeaconRoutes {
    static final String ACTIVE = "ACTIVE", PAUSED = "DEACTIVE";

    private final Store store;

    private BeaconRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        BeaconRoutes b = new BeaconRoutes(store);
        r.route("URL_BEACON_USER_BEACONS", b::userBeacons);
        r.route("URL_BEACON_BEACON_INFO", b::beaconInfo);
        r.route("URL_BEACON_BEACONS_INFO", b::beaconsInfo);
        r.open("URL_BEACON_NEARBY", b::beaconsInfo);
        r.route("URL_BEACON_REGISTER_BEACON", b::registerBeacon);
        r.route("URL_BEACON_ACTIVATE_BEACON", b::activate);
        r.route("URL_BEACON_DEACTIVATE_BEACON", b::deactivate);
        r.route("URL_BEACON_RENAME", b::rename);
        r.route("URL_BEACON_ADD_ATTACHMENT", b::addAttachment);
        r.route("URL_BEACON_STAT", b::stat);
        r.route("URL_BEACON_STAT_RESET", b::statReset);
        r.route("URL_STATS_BEACON_GENERAL", b::generalStats);
        r.web(BeaconData.VIEW_PATH, b::viewPage);
        HomeRoutes.stat("total_beacon_device", a -> b.data().devicesOf(a).size());
        HomeRoutes.stat("active_beacon_device", a -> (int) b.data().beaconsOf(a).stream()
                .filter(x -> ACTIVE.equals(x.item.status)).count());
        HomeRoutes.stat("total_register_beacon", a -> b.data().registeredDevices(a));
    }

    BeaconData data() {
        return store.area(BeaconData.class, BeaconData::new).seeded(store);
    }

    /** One of my beacons by beacon_uid, or null. */
    private BeaconData.Beacon mine(Req req) {
        BeaconData.Beacon b = data().beacon(req.str("beacon_uid"));
        return b != null && b.owner == req.account() ? b : null;
    }

    private static Reply noSuchBeacon() {
        return Reply.error("This beacon is not registered to your account.");
    }

    /**
     * JSONGetList{order "date", order_up, page, page_size}: my beacons (newest first when order_up is
     * "1"), how many Wave beacons I have (total_active_beacons) and how many of them are registered.
     */
    Reply userBeacons(Req req) {
        Store.Account me = req.account();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        List<BeaconData.Beacon> mine = data().beaconsOf(me);
        if ("1".equals(q.order_up)) Collections.reverse(mine);
        int size = q.page_size > 0 ? q.page_size : 50, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, mine.size()), to = Math.min(from + size, mine.size());
        JSONGetBeaconsRes res = new JSONGetBeaconsRes();
        for (BeaconData.Beacon b : mine.subList(from, to)) res.beacons.add(withStats(b));
        res.beacons_more = to < mine.size();
        res.total_active_beacons = data().devicesOf(me).size();
        res.total_register_beacon = data().registeredDevices(me);
        return Reply.ok(mine.isEmpty() ? "You have no beacons yet." : "OK").with(res);
    }

    /** {beacon_uid}: one of my beacons, as it is now. */
    Reply beaconInfo(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        JSONGetBeaconsRes res = new JSONGetBeaconsRes();
        res.beacon = withStats(b);
        res.beacons = null;
        return Reply.ok("OK").with(res);
    }

    private BeaconItem withStats(BeaconData.Beacon b) {
        b.item.total_impression = String.valueOf(data().count(b.uid(), false));
        b.item.total_view = String.valueOf(data().count(b.uid(), true));
        return b.item;
    }

    /**
     * JSONGetBeaconsInfo{uids}: what the beacons with these UIDs (seen nearby, or read from a QR
     * code) broadcast. Only the company's beacons that are running, configured and not expired
     * answer; each answer counts as an impression. Open without a session (URL_BEACON_NEARBY).
     */
    Reply beaconsInfo(Req req) {
        JSONGetBeaconsInfo q;
        try {
            q = Reply.GSON.fromJson(req.body, JSONGetBeaconsInfo.class);
        } catch (JsonSyntaxException e) {
            return Reply.error("The beacon list could not be read.");
        }
        JSONGetBeaconsRes res = new JSONGetBeaconsRes();
        List<String> seen = new ArrayList<>();
        for (String uid : q.uids == null ? new ArrayList<String>() : q.uids) {
            BeaconData.Beacon b = data().beacon(uid == null ? "" : uid.trim());
            if (b == null || b.owner.company != req.company || seen.contains(b.uid())) continue;
            if (!ACTIVE.equals(b.item.status) || b.item.broadcast_url.isEmpty() || expired(b)) continue;
            if (!scheduledNow(b)) continue;
            seen.add(b.uid());
            data().record(b.uid(), false);
            res.beacons.add(publicCopy(b));
        }
        int size = q.page_size > 0 ? q.page_size : 30;
        if (res.beacons.size() > size) res.beacons = new ArrayList<>(res.beacons.subList(0, size));
        return Reply.ok(res.beacons.isEmpty() ? "No beacon nearby broadcasts anything." : "OK").with(res);
    }

    /** A beacon as a passer-by sees it: what it broadcasts, nothing of its owner's settings. */
    private static BeaconItem publicCopy(BeaconData.Beacon b) {
        BeaconItem out = new BeaconItem(b.uid());
        out.beacon_name = b.item.beacon_name;
        out.beacon_color = b.item.beacon_color;
        out.status = b.item.status;
        out.broadcast_title = b.item.broadcast_title;
        out.broadcast_url = b.item.broadcast_url;
        out.view_url = b.item.view_url;
        out.card_info = b.item.card_info;
        out.is_android_beacon = b.item.is_android_beacon;
        out.is_subscription_cancel = b.item.is_subscription_cancel;
        return out;
    }

    private static boolean expired(BeaconData.Beacon b) {
        return !b.phone() && !"0".equals(b.device.subscriptionCancel) && !"1".equals(b.device.subscriptionCancel);
    }

    /** The beacon's schedule (the first targeting entry), if any, holds now. */
    private static boolean scheduledNow(BeaconData.Beacon b) {
        if (b.item.attachment_json.isEmpty()) return true;
        JSONBeaconAttachment a = Reply.GSON.fromJson(b.item.attachment_json, JSONBeaconAttachment.class);
        if (a.targeting == null || a.targeting.isEmpty()) return true;
        com.brideza.enterprise.model.BeaconTargetingItem t = a.targeting.get(0);
        Calendar now = Calendar.getInstance();
        // Days as the app sends them: 1 Monday ... 7 Sunday
        int day = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        if (t.anyOfDaysOfWeek != null && !t.anyOfDaysOfWeek.isEmpty() && !t.anyOfDaysOfWeek.contains(day)) return false;
        String time = String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        String start = hhmm(t.startTimeOfDay), end = hhmm(t.endTimeOfDay);
        if (start.isEmpty() || end.isEmpty()) return true;
        return start.compareTo(end) <= 0 ? time.compareTo(start) >= 0 && time.compareTo(end) <= 0
                : time.compareTo(start) >= 0 || time.compareTo(end) <= 0;
    }

    private static String hhmm(String t) {
        if (t == null || t.trim().isEmpty()) return "";
        String[] p = t.trim().split(":");
        try {
            return String.format(Locale.US, "%02d:%02d", Integer.parseInt(p[0]), p.length > 1 ? Integer.parseInt(p[1]) : 0);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * {beacon_uid, beacon_name, beacon_color}: registers one of my Wave beacons by the UID on its
     * QR code; {beacon_uid "beacon_by_android", beacon_type "android", ...}: registers this phone
     * as a beacon and hands it a new UID (also the account's android_beacon_uid from now on).
     */
    Reply registerBeacon(Req req) {
        Store.Account me = req.account();
        String name = req.str("beacon_name"), color = req.str("beacon_color");
        if (name.isEmpty()) return Reply.error("Please give the beacon a name.");
        if (color.isEmpty()) color = "#4D73B9";
        boolean phone = req.str("beacon_type").equals("android");
        BeaconData d = data();
        BeaconData.Device device = null;
        if (phone) {
            for (BeaconData.Beacon b : d.beaconsOf(me))
                if (b.phone()) return Reply.error("A phone is already registered as your beacon (" + b.item.beacon_name + ").");
        } else {
            String given = req.str("beacon_uid").toLowerCase(Locale.ROOT);
            if (!given.matches("[0-9a-f]{32}")) return Reply.error("This is not the code of a Wave beacon.");
            device = d.device(given);
            if (device == null) return Reply.error("This is not the code of a Wave beacon.");
            BeaconData.Beacon taken = d.beacon(given);
            if (taken != null) return Reply.error(taken.owner == me ? "You have already registered this beacon."
                    : "This beacon is registered to another account.");
            if (device.buyer != me) return Reply.error("This Wave beacon was not bought with your account.");
        }
        BeaconData.Beacon b = d.register(store, me, device, name, color);
        return Reply.ok(phone ? "Your phone is now a beacon." : "Your beacon has been registered.").put("beacon_uid", b.uid());
    }

    /** {beacon_uid}: the beacon broadcasts again (a phone beacon is the account's again). */
    Reply activate(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        if (expired(b)) return Reply.error("The subscription of this beacon has expired.");
        if (ACTIVE.equals(b.item.status)) return Reply.error("\"" + b.item.beacon_name + "\" is already broadcasting.");
        b.item.status = ACTIVE;
        if (b.phone()) b.owner.androidBeaconUid = b.uid();
        return Reply.ok("\"" + b.item.beacon_name + "\" is broadcasting again.");
    }

    /** {beacon_uid}: pauses the beacon: nearby phones get nothing from it until it is activated. */
    Reply deactivate(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        if (PAUSED.equals(b.item.status)) return Reply.error("\"" + b.item.beacon_name + "\" is already paused.");
        b.item.status = PAUSED;
        if (b.phone()) b.owner.androidBeaconUid = "";
        return Reply.ok("\"" + b.item.beacon_name + "\" has been paused.");
    }

    /** {beacon_uid, name, beacon_color} */
    Reply rename(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        String name = req.str("name"), color = req.str("beacon_color");
        if (name.isEmpty()) return Reply.error("Please give the beacon a name.");
        if (!color.isEmpty() && !color.matches("#[0-9A-Fa-f]{6}")) return Reply.error("The colour " + color + " is not valid.");
        b.item.beacon_name = name;
        if (!color.isEmpty()) b.item.beacon_color = color;
        return Reply.ok("The beacon is now called \"" + name + "\".");
    }

    /**
     * JSONBeaconAddAttachment: what the beacon broadcasts from now on: the attachment's link and
     * message (and schedule); with card_id (and campaign_id) it broadcasts that card of mine, and
     * its view_url opens the card.
     */
    Reply addAttachment(Req req) {
        Store.Account me = req.account();
        JSONBeaconAddAttachment in = Reply.GSON.fromJson(req.body, JSONBeaconAddAttachment.class);
        BeaconData.Beacon b = data().beacon(str(in.beacon_uid));
        if (b == null || b.owner != me) return noSuchBeacon();
        JSONBeaconAttachment a;
        try {
            a = Reply.GSON.fromJson(str(in.attachment), JSONBeaconAttachment.class);
        } catch (JsonSyntaxException e) {
            a = null;
        }
        if (a == null) return Reply.error("The broadcast could not be read.");
        String url = str(a.url), title = str(a.title);
        if (title.isEmpty()) return Reply.error("Please enter the message the beacon broadcasts.");
        if (!url.matches("(?i)https://\\S+\\.\\S+")) return Reply.error("The beacon can only broadcast a secure (https) site.");
        if (a.targeting != null)
            for (com.brideza.enterprise.model.BeaconTargetingItem t : a.targeting)
                if (hhmm(t.startTimeOfDay).isEmpty() || hhmm(t.endTimeOfDay).isEmpty())
                    return Reply.error("Please set when the schedule starts and ends.");

        BeaconItem.CardInfo info = null;
        String viewUrl = req.company.webappCall() + BeaconData.VIEW_PATH + b.uid();
        if (!str(in.card_id).isEmpty() && !str(in.card_id).equals("0")) {
            CardData.Card card = store.area(CardData.class, CardData::new).seeded(store).card(in.card_id);
            if (card == null || !card.ownedBy(me)) return Reply.error("This card no longer exists.");
            info = new BeaconItem.CardInfo();
            info.card_id = card.id();
            info.card_title = card.item.card_title;
            info.campaign_id = "";
            info.campaign_name = "";
            if (!str(in.campaign_id).isEmpty() && !str(in.campaign_id).equals("0")) {
                CampaignData.Campaign c = store.area(CampaignData.class, CampaignData::new).campaign(in.campaign_id);
                if (c == null || c.owner != me || !card.id().equals(c.item.card_id))
                    return Reply.error("This campaign does not belong to the card.");
                info.campaign_id = c.item.campaign_id;
                info.campaign_name = c.item.name;
            }
            viewUrl = req.company.webappCall() + "/vbc/" + card.item.url + "?wave=" + b.uid();
        }
        b.item.broadcast_url = url;
        b.item.broadcast_title = title;
        b.item.attachment_json = Reply.GSON.toJson(a);
        b.item.card_info = info;
        b.item.view_url = viewUrl;
        return Reply.ok("\"" + b.item.beacon_name + "\" now broadcasts \"" + title + "\".");
    }

    /** {beacon_uid}: impressions and views of one of my beacons. */
    Reply stat(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        JSONGetBeaconPerStatsRes res = new JSONGetBeaconPerStatsRes();
        res.stat.total_impression = res.stat.total_imp = data().count(b.uid(), false);
        res.stat.total_view = data().count(b.uid(), true);
        return Reply.ok("OK").with(res);
    }

    /** {beacon_uid, namespaced_type}: starts the beacon's counts again from zero. */
    Reply statReset(Req req) {
        BeaconData.Beacon b = mine(req);
        if (b == null) return noSuchBeacon();
        data().events.removeIf(e -> e.uid.equalsIgnoreCase(b.uid()));
        return Reply.ok("The stats of \"" + b.item.beacon_name + "\" have been reset.");
    }

    /**
     * JSONGetBeaconStats{uid, view, start_date, end_date}: one beacon's impressions and views,
     * grouped as the app's charts read group_date: "day" (the given range) by hour
     * ("yyyy-MM-dd HH:00:00"), "weekly" (this Monday to Sunday) and "monthly" (this month) by day
     * ("yyyy-MM-dd"), "yearly" (this year) and "max" (all) by month ("yyyy-MM").
     */
    Reply generalStats(Req req) {
        JSONGetBeaconStats q = Reply.GSON.fromJson(req.body, JSONGetBeaconStats.class);
        BeaconData.Beacon b = data().beacon(str(q.uid));
        if (b == null || b.owner != req.account()) return noSuchBeacon();
        String view = str(q.view);
        String from, to, group;
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        switch (view) {
            case "day":
                from = str(q.start_date);
                to = str(q.end_date);
                if (from.isEmpty() || to.isEmpty()) return Reply.error("Please choose the day.");
                group = "hour";
                break;
            case "weekly":
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                from = day.format(c.getTime()) + " 00:00:00";
                c.add(Calendar.DAY_OF_MONTH, 6);
                to = day.format(c.getTime()) + " 23:59:59";
                group = "day";
                break;
            case "monthly":
                from = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()) + "-01 00:00:00";
                to = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()) + "-31 23:59:59";
                group = "day";
                break;
            case "yearly":
                from = c.get(Calendar.YEAR) + "-01-01 00:00:00";
                to = c.get(Calendar.YEAR) + "-12-31 23:59:59";
                group = "month";
                break;
            case "max":
                from = "0000-01-01 00:00:00";
                to = "9999-12-31 23:59:59";
                group = "month";
                break;
            default:
                return Reply.error("Unknown stats period \"" + view + "\".");
        }
        Map<String, BeaconStatsItem> groups = new TreeMap<>();
        for (BeaconData.Event e : data().events) {
            if (!e.uid.equalsIgnoreCase(b.uid()) || e.date.compareTo(from) < 0 || e.date.compareTo(to) > 0) continue;
            String key = group.equals("hour") ? e.date.substring(0, 13) + ":00:00"
                    : group.equals("day") ? e.date.substring(0, 10) : e.date.substring(0, 7);
            BeaconStatsItem item = groups.computeIfAbsent(key, k -> {
                BeaconStatsItem s = new BeaconStatsItem();
                s.group_date = k;
                return s;
            });
            if (e.view) item.total_view++;
            else item.total_impression = ++item.total_imp;
        }
        JSONGetBeaconStatsRes res = new JSONGetBeaconStatsRes();
        res.stats = new ArrayList<>(groups.values());
        return Reply.ok("OK").with(res);
    }

    /** /wave/{uid}: a beacon's link when it broadcasts no card: counts a view and leads to the site. */
    Reply viewPage(Req req) {
        String uid = req.path.substring(req.path.lastIndexOf('/') + 1);
        BeaconData.Beacon b = data().beacon(uid);
        if (b == null || b.owner.company != req.company || b.item.broadcast_url.isEmpty())
            return Reply.file("text/html; charset=utf-8",
                    "<html><body><p>This beacon broadcasts nothing.</p></body></html>".getBytes(StandardCharsets.UTF_8));
        data().record(b.uid(), true);
        String url = b.item.broadcast_url.replace("&", "&amp;").replace("\"", "&quot;");
        String title = b.item.broadcast_title.replace("&", "&amp;").replace("<", "&lt;");
        return Reply.file("text/html; charset=utf-8", ("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + url
                + "\"><title>" + title + "</title></head><body><a href=\"" + url + "\">" + title + "</a></body></html>")
                .getBytes(StandardCharsets.UTF_8)).header("Location", b.item.broadcast_url);
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }
}
