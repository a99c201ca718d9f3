package stub.backend;

import com.brideza.enterprise.json.JSONGetCardPerStatsRes;
import com.brideza.enterprise.json.JSONGetCardStats;
import com.brideza.enterprise.json.JSONGetCardStatsRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONGetStatContactsRes;
import com.brideza.enterprise.json.JSONVBCStatsCampaignRes;
import com.brideza.enterprise.json.JSONVBCStatsRatioRes;
import com.brideza.enterprise.model.ActivityItem;
import com.brideza.enterprise.model.CardStatsButtonItem;
import com.brideza.enterprise.model.CardStatsCampaignItem;
import com.brideza.enterprise.model.CardStatsItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.StatsCardRatioItem;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stats area (without the beacon routes, and URL_CARD_GET_STATS): a
 * card's counters and the people behind them, its chart by period, its campaigns' views, its
 * button taps and their users, its ratios, and a campaign's chart over a period. Every figure is
 * counted from the sends (CampaignData.shares) and from what the web side below records
 * (StatsData): /s/{share} is a share link opened by its recipient, /c/{campaign} a campaign link
 * opened by anyone; both count a view and show the card with its buttons, /v/{view}/{button}
 * counts a tap on one of them and /v/{view}/leave the moment the page was left.
 */
public final class StatsRoutes {
    /** The card page's buttons: code (lower case, as the app asks for them) -> label. */
    static final Map<String, String> BUTTONS = new LinkedHashMap<>();

    static {
        BUTTONS.put("phone", "Phone");
        BUTTONS.put("phone_sms", "Text");
        BUTTONS.put("email", "Email");
        BUTTONS.put("website", "Website");
        BUTTONS.put("download", "Download");
        BUTTONS.put("referral", "Referral");
    }

    private final Store store;

    private StatsRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        StatsRoutes s = new StatsRoutes(store);
        r.route("URL_CARD_GET_STATS", s::cardCounters);
        r.route("URL_STATS_USER_LIST", s::userList);
        r.route("URL_STATS_BUTTON_USERS", s::buttonUsers);
        r.route("URL_STATS_CARD_GENERAL", s::cardGeneral);
        r.route("URL_STATS_CARD_VIEWER", s::buttons);
        r.route("URL_STATS_CARD_RATIO", s::ratio);
        r.route("URL_STATS_CARD_CAMPAIGNS", s::campaigns);
        r.route("URL_STATS_CAMPAIGN_GENERAL", s::campaignGeneral);
        r.web("/s/", s::shareOpened);
        r.web("/c/", s::campaignOpened);
        r.web("/v/", s::buttonTapped);
    }

    private StatsData data() {
        return StatsData.of(store);
    }

    private CampaignData sends() {
        return store.area(CampaignData.class, CampaignData::new);
    }

    private CardData cards() {
        return store.area(CardData.class, CardData::new).seeded(store);
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }

    /** One of my cards, or null. */
    private CardData.Card myCard(Req req, String cardId) {
        CardData.Card c = cards().card(str(cardId));
        return c == null || c.owner != req.account() ? null : c;
    }

    private static Reply noSuchCard() {
        return Reply.error("This card no longer exists.");
    }

    /** The finished sends of a card. */
    private List<CampaignData.Share> sendsOf(String cardId) {
        List<CampaignData.Share> out = new ArrayList<>();
        for (CampaignData.Share s : sends().shares)
            if (s.isSent() && cardId.equals(s.cardId)) out.add(s);
        return out;
    }

    /** The finished sends of a card that their recipients opened. */
    private Set<CampaignData.Share> openedSendsOf(String cardId) {
        return new LinkedHashSet<>(openingsOf(cardId));
    }

    /** The sent share behind each opening of the card through a sent link, once per opening. */
    private List<CampaignData.Share> openingsOf(String cardId) {
        List<CampaignData.Share> out = new ArrayList<>();
        for (StatsData.View v : data().viewsOf(cardId))
            if (v.share != null && v.share.isSent()) out.add(v.share);
        return out;
    }

    // region Counters and the people behind them

    /** The card with its totals as its face counts them: how often it was sent, and how many of those sends were opened. */
    static CardsItem counted(Store store, CardData.Card c) {
        StatsRoutes s = new StatsRoutes(store);
        c.item.total_sent = s.sendsOf(c.id()).size();
        c.item.total_opened = s.openedSendsOf(c.id()).size();
        return c.item;
    }

    /** {"card_id"}: how often the card was sent, and how many of those sends were opened. */
    Reply cardCounters(Req req) {
        CardData.Card c = myCard(req, req.str("card_id"));
        if (c == null) return noSuchCard();
        JSONGetCardPerStatsRes res = new JSONGetCardPerStatsRes();
        res.stat.total_sent = res.stat.total_send = counted(store, c).total_sent;
        res.stat.total_opened = c.item.total_opened;
        res.stat.total_view = data().viewsOf(c.id()).size();
        return Reply.ok("OK").with(res);
    }

    /** JSONGetList{card_id, more "sents"|"opens", page, page_size}: who was sent the card, or who opened it; latest first. */
    Reply userList(Req req) {
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        CardData.Card c = myCard(req, q.card_id);
        if (c == null) return noSuchCard();
        List<CampaignData.Share> found = new ArrayList<>();
        if ("sents".equals(q.more)) found.addAll(sendsOf(c.id()));
        else if ("opens".equals(q.more)) found.addAll(openingsOf(c.id()));
        else return Reply.error("Unknown list \"" + str(q.more) + "\".");
        List<String[]> people = new ArrayList<>();
        for (int i = found.size() - 1; i >= 0; i--) people.add(new String[]{found.get(i).itemId, found.get(i).itemType});
        return people(req.account(), people, q);
    }

    /** JSONGetList{card_id, button_id, page, page_size}: who tapped that button of the card; latest first. */
    Reply buttonUsers(Req req) {
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        CardData.Card c = myCard(req, q.card_id);
        if (c == null) return noSuchCard();
        String button = str(q.button_id).toLowerCase(Locale.ROOT);
        if (!BUTTONS.containsKey(button)) return Reply.error("The card has no button \"" + button + "\".");
        List<String[]> people = new ArrayList<>();
        List<StatsData.Click> clicks = data().clicks;
        for (int i = clicks.size() - 1; i >= 0; i--) {
            StatsData.Click k = clicks.get(i);
            if (k.view.cardId.equals(c.id()) && k.button.equals(button) && k.view.viewer() != null) people.add(k.view.viewer());
        }
        return people(req.account(), people, q);
    }

    /** The distinct people (item id, type) as contact rows, each with how often it is listed (total_count), one page of them. */
    private Reply people(Store.Account me, List<String[]> people, JSONGetList q) {
        Map<String, ContactsItem> seen = new LinkedHashMap<>();
        for (String[] p : people) {
            ContactsItem it = seen.computeIfAbsent(p[1] + ":" + p[0], k -> person(me, p[0], p[1]));
            if (it != null) it.total_count++;
        }
        List<ContactsItem> rows = new ArrayList<>(seen.values());
        int size = q.page_size > 0 ? q.page_size : 20, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, rows.size()), to = Math.min(from + size, rows.size());
        JSONGetStatContactsRes res = new JSONGetStatContactsRes();
        res.users = new ArrayList<>(rows.subList(from, to));
        res.users_more = to < rows.size();
        return Reply.ok("OK").with(res);
    }

    /** A user ("u") or one of my contacts ("c") as a row; null when gone. */
    private ContactsItem person(Store.Account me, String id, String type) {
        ContactsItem it = new ContactsItem();
        it.item_id = id;
        it.item_type = type;
        if ("u".equals(type)) {
            Store.Account u = store.accountById(id);
            if (u == null) return null;
            it.display_name = u.profile.display_name;
            it.first_name = u.profile.first_name;
            it.last_name = u.profile.last_name;
            it.company_name = str(u.profile.company_name);
            it.job_title = str(u.profile.job_title);
            it.display_icon = str(u.profile.display_icon);
            it.avatar_image = str(u.profile.avatar_img);
            it.email = u.email();
        } else {
            ContactData.Contact c = ContactData.of(store).contact(me, id);
            if (c == null) return null;
            it.display_name = c.display_name;
            it.first_name = c.first_name;
            it.last_name = c.last_name;
            it.company_name = c.company_name;
            it.job_title = c.job_title;
            it.avatar_image = c.avatar;
            it.email = c.firstEmail();
            it.phone = c.firstPhone();
            String initials = (c.first_name.isEmpty() ? "" : c.first_name.substring(0, 1)) + (c.last_name.isEmpty() ? "" : c.last_name.substring(0, 1));
            it.display_icon = initials.toUpperCase(Locale.ROOT);
        }
        it.order_display_name = it.display_name;
        it.is_active = "1";
        return it;
    }

    // endregion

    // region Charts

    /** A period's date range and grouping, as the app's charts read group_date. */
    private static final class Period {
        final String from, to, group;

        Period(String from, String to, String group) {
            this.from = from;
            this.to = to;
            this.group = group;
        }

        String key(String date) {
            return group.equals("hour") ? date.substring(0, 13) + ":00:00" : group.equals("day") ? date.substring(0, 10) : date.substring(0, 7);
        }

        boolean holds(String date) {
            return date.compareTo(from) >= 0 && date.compareTo(to) <= 0;
        }
    }

    /**
     * "day" (start_date to end_date) by hour ("yyyy-MM-dd HH:00:00"); "weekly" (this Monday to
     * Sunday) and "monthly" (this month) by day ("yyyy-MM-dd"); "yearly" (this year) and "max"
     * (all) by month ("yyyy-MM"). Null for an unknown period.
     */
    private static Period period(JSONGetCardStats q) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar c = Calendar.getInstance();
        switch (str(q.view)) {
            case "day":
                if (str(q.start_date).isEmpty() || str(q.end_date).isEmpty()) return null;
                return new Period(str(q.start_date), str(q.end_date), "hour");
            case "weekly":
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String monday = day.format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 6);
                return new Period(monday + " 00:00:00", day.format(c.getTime()) + " 23:59:59", "day");
            case "monthly":
                String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
                return new Period(month + "-01 00:00:00", month + "-31 23:59:59", "day");
            case "yearly":
                return new Period(c.get(Calendar.YEAR) + "-01-01 00:00:00", c.get(Calendar.YEAR) + "-12-31 23:59:59", "month");
            case "max":
                return new Period("0000-01-01 00:00:00", "9999-12-31 23:59:59", "month");
            default:
                return null;
        }
    }

    private static CardStatsItem group(Map<String, CardStatsItem> groups, String key) {
        return groups.computeIfAbsent(key, k -> {
            CardStatsItem s = new CardStatsItem();
            s.group_date = k;
            return s;
        });
    }

    /** JSONGetCardStats{card_id, view}: the card's sends and views in the period, grouped for the chart. */
    Reply cardGeneral(Req req) {
        JSONGetCardStats q = Reply.GSON.fromJson(req.body, JSONGetCardStats.class);
        CardData.Card c = myCard(req, q.card_id);
        if (c == null) return noSuchCard();
        Period p = period(q);
        if (p == null) return Reply.error("Unknown stats period \"" + str(q.view) + "\".");
        Map<String, CardStatsItem> groups = new TreeMap<>();
        for (CampaignData.Share s : sendsOf(c.id()))
            if (p.holds(s.sentDate)) {
                CardStatsItem g = group(groups, p.key(s.sentDate));
                g.total_sent = ++g.total_send;
            }
        for (StatsData.View v : data().viewsOf(c.id()))
            if (p.holds(v.date)) {
                CardStatsItem g = group(groups, p.key(v.date));
                g.total_opened = ++g.total_view;
            }
        JSONGetCardStatsRes res = new JSONGetCardStatsRes();
        res.stats = new ArrayList<>(groups.values());
        return Reply.ok("OK").with(res);
    }

    /** JSONGetCardStats{campaign_id, view[, start_date, end_date]}: one of my campaigns' views in the period, grouped for the chart. */
    Reply campaignGeneral(Req req) {
        JSONGetCardStats q = Reply.GSON.fromJson(req.body, JSONGetCardStats.class);
        CampaignData.Campaign campaign = sends().campaign(str(q.campaign_id));
        if (campaign == null || campaign.owner != req.account()) return Reply.error("This campaign no longer exists.");
        Period p = period(q);
        if (p == null) return Reply.error(str(q.view).equals("day") ? "Please choose the day." : "Unknown stats period \"" + str(q.view) + "\".");
        Map<String, CardStatsItem> groups = new TreeMap<>();
        for (StatsData.View v : data().views)
            if (v.campaignId.equals(campaign.item.campaign_id) && p.holds(v.date)) {
                CardStatsItem g = group(groups, p.key(v.date));
                g.total_opened = ++g.total_view;
            }
        for (StatsData.Click k : data().clicks)
            if (k.view.campaignId.equals(campaign.item.campaign_id) && p.holds(k.date)) group(groups, p.key(k.date)).total_imp++;
        JSONGetCardStatsRes res = new JSONGetCardStatsRes();
        res.stats = new ArrayList<>(groups.values());
        return Reply.ok("OK").with(res);
    }

    // endregion

    // region Breakdown and ratios

    /** {"card_id"}: the views of each campaign of the card, and the taps of each of its buttons. */
    Reply campaigns(Req req) {
        CardData.Card c = myCard(req, req.str("card_id"));
        if (c == null) return noSuchCard();
        JSONVBCStatsCampaignRes res = new JSONVBCStatsCampaignRes();
        for (CampaignData.Campaign cp : sends().campaigns) {
            if (cp.owner != req.account() || !c.id().equals(cp.item.card_id)) continue;
            CardStatsCampaignItem it = new CardStatsCampaignItem();
            it.campaign_id = cp.item.campaign_id;
            it.campaign_title = str(cp.item.name);
            it.campaign_description = str(cp.item.description);
            for (StatsData.View v : data().viewsOf(c.id()))
                if (v.campaignId.equals(it.campaign_id)) it.total_view++;
            if (it.total_view > 0) res.campaigns.add(it);
        }
        res.buttons = buttonCounts(c, null);
        return Reply.ok("OK").with(res);
    }

    /** {"card_id"[, "item_id", "item_type"]}: the taps of each button of the card (by that one person when given). */
    Reply buttons(Req req) {
        CardData.Card c = myCard(req, req.str("card_id"));
        if (c == null) return noSuchCard();
        String id = req.str("item_id");
        JSONVBCStatsCampaignRes res = new JSONVBCStatsCampaignRes();
        res.buttons = buttonCounts(c, id.isEmpty() ? null : new String[]{id, req.str("item_type")});
        return Reply.ok("OK").with(res);
    }

    private List<CardStatsButtonItem> buttonCounts(CardData.Card c, String[] person) {
        Map<String, CardStatsButtonItem> counts = new LinkedHashMap<>();
        for (StatsData.Click k : data().clicks) {
            if (!k.view.cardId.equals(c.id())) continue;
            String[] who = k.view.viewer();
            if (person != null && (who == null || !who[0].equals(person[0]) || !who[1].equals(person[1]))) continue;
            counts.computeIfAbsent(k.button, b -> {
                CardStatsButtonItem it = new CardStatsButtonItem();
                it.code = b;
                it.t_code = b;
                it.button = BUTTONS.get(b);
                return it;
            }).count++;
        }
        return new ArrayList<>(counts.values());
    }

    /**
     * {"card_id"}: views and unique viewers, people sent and people who opened, the average delay
     * from a send to its first opening, the average time spent on the page (views whose leaving
     * was recorded), downloads, referral taps and the sign-ups with my invite code since the card
     * was first viewed.
     */
    Reply ratio(Req req) {
        CardData.Card c = myCard(req, req.str("card_id"));
        if (c == null) return noSuchCard();
        StatsCardRatioItem r = new StatsCardRatioItem();
        List<StatsData.View> views = data().viewsOf(c.id());
        r.total_view = views.size();
        Set<Object> viewers = new LinkedHashSet<>();
        for (StatsData.View v : views) viewers.add(v.viewer() == null ? v : v.viewer()[1] + ":" + v.viewer()[0]);
        r.unique_view = viewers.size();
        Set<String> sentTo = new LinkedHashSet<>(), openedBy = new LinkedHashSet<>();
        for (CampaignData.Share s : sendsOf(c.id())) if (!s.itemId.isEmpty()) sentTo.add(s.itemType + ":" + s.itemId);
        long delaySum = 0;
        int delayCount = 0;
        for (CampaignData.Share s : openedSendsOf(c.id())) {
            if (!s.itemId.isEmpty()) openedBy.add(s.itemType + ":" + s.itemId);
            for (StatsData.View v : views)
                if (v.share == s) {
                    delaySum += Math.max(0, RewardData.parse(v.date).getTime() - RewardData.parse(s.sentDate).getTime()) / 1000;
                    delayCount++;
                    break;
                }
        }
        r.total_sent_user = sentTo.size();
        r.total_open_user = openedBy.size();
        r.total_open_delay_number = delayCount == 0 ? 0 : (int) (delaySum / delayCount);
        r.total_open_delay = duration(r.total_open_delay_number);
        long spentSum = 0;
        for (StatsData.View v : views)
            if (v.leftDate != null) {
                spentSum += Math.max(0, RewardData.parse(v.leftDate).getTime() - RewardData.parse(v.date).getTime()) / 1000;
                r.spent_count++;
            }
        r.spent_time_number = r.spent_count == 0 ? 0 : (int) (spentSum / r.spent_count);
        r.spent_time = duration(r.spent_time_number);
        String firstView = null;
        for (StatsData.View v : views) if (firstView == null || v.date.compareTo(firstView) < 0) firstView = v.date;
        for (StatsData.Click k : data().clicks) {
            if (!k.view.cardId.equals(c.id())) continue;
            if (k.button.equals("download")) r.total_download++;
            if (k.button.equals("referral")) r.total_referral++;
        }
        if (firstView != null)
            for (Store.Account a : RewardData.of(store).referralsOf(c.owner))
                if (a.profile.created_date.compareTo(firstView) >= 0) r.total_referral_sign++;
        JSONVBCStatsRatioRes res = new JSONVBCStatsRatioRes();
        res.stats = r;
        return Reply.ok("OK").with(res);
    }

    /** Seconds as "1d 2h", "3h 4m", "5m 6s" or "7s". */
    static String duration(int seconds) {
        int d = seconds / 86400, h = seconds / 3600 % 24, m = seconds / 60 % 60, s = seconds % 60;
        if (d > 0) return d + "d " + h + "h";
        if (h > 0) return h + "h " + m + "m";
        if (m > 0) return m + "m " + s + "s";
        return s + "s";
    }

    // endregion

    // region Web: tracked links

    /** /s/{share}: a share link opened; counts a view of its card (or an invite link opening) and shows the card. */
    Reply shareOpened(Req req) {
        String id = req.path.substring("/s/".length());
        CampaignData.Share s = sends().share(id);
        if (s == null) return page("Not found", "<p>This link is not valid.</p>");
        if (s.cardId == null) {
            ActivityItem item = new ActivityItem();
            item.activity_code = "invite_link_opens";
            item.description = "Your invite link was opened.";
            FeedData.add(s.sender, item);
            return page("Invitation", "<p>" + esc(s.sender.profile.display_name) + " invites you. Sign up in the app with the invite code <b>"
                    + esc(s.sender.profile.invite_code) + "</b>.</p>");
        }
        CardData.Card c = cards().card(s.cardId);
        if (c == null) return page("Not found", "<p>This card no longer exists.</p>");
        StatsData.View v = data().addView(store, c.id(), s, s.campaignId);
        return cardPage(req, c, v);
    }

    /** /c/{campaign}: a campaign link opened by a visitor; counts a view of the campaign's card and shows it. */
    Reply campaignOpened(Req req) {
        CampaignData.Campaign cp = sends().campaign(req.path.substring("/c/".length()));
        CardData.Card c = cp == null ? null : cards().card(cp.item.card_id);
        if (c == null) return page("Not found", "<p>This link is not valid.</p>");
        StatsData.View v = data().addView(store, c.id(), null, cp.item.campaign_id);
        return cardPage(req, c, v);
    }

    /** /v/{view}/{button}: a button of an opened card tapped; /v/{view}/leave: the page left. */
    Reply buttonTapped(Req req) {
        String[] parts = req.path.substring("/v/".length()).split("/");
        StatsData.View v = parts.length == 2 ? data().view(parts[0]) : null;
        if (v == null) return page("Not found", "<p>This link is not valid.</p>");
        if (parts[1].equals("leave")) {
            v.leftDate = Store.now();
            return page("Bye", "<p>Thank you for visiting.</p>");
        }
        if (!BUTTONS.containsKey(parts[1])) return page("Not found", "<p>This card has no such button.</p>");
        data().addClick(v, parts[1]);
        CardData.Card c = cards().card(v.cardId);
        CardsItem i = c == null ? new CardsItem() : c.item;
        String target;
        switch (parts[1]) {
            case "phone": target = "tel:" + str(i.phone); break;
            case "phone_sms": target = "sms:" + str(i.phone); break;
            case "email": target = "mailto:" + str(i.email); break;
            case "website": target = i.cardLinks.isEmpty() ? "" : i.cardLinks.get(0).website; break;
            case "download": target = req.company.webappCall() + "/vbc/" + str(i.url); break;
            default:
                target = c == null || c.owner == null ? "" : req.company.webappCall() + "/join/" + c.owner.profile.invite_code;
        }
        return page(BUTTONS.get(parts[1]), "<p><a href=\"" + esc(target) + "\">" + esc(target) + "</a></p>");
    }

    /** The opened card with its tracked buttons. */
    private Reply cardPage(Req req, CardData.Card c, StatsData.View v) {
        CardsItem i = c.item;
        StringBuilder b = new StringBuilder("<h1>").append(esc(i.display_name)).append("</h1><h2>").append(esc(i.job_title))
                .append("</h2><h3>").append(esc(i.company_name)).append("</h3>");
        String base = req.company.webappCall() + "/v/" + v.id + "/";
        for (Map.Entry<String, String> e : BUTTONS.entrySet())
            b.append("<a href=\"").append(base).append(e.getKey()).append("\">").append(e.getValue()).append("</a> ");
        for (CardWebsiteItem l : i.cardLinks) b.append("<p>").append(esc(l.title)).append("</p>");
        return page(esc(i.card_title), b.toString());
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return Reply.file("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // endregion
}
