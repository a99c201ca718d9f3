package stub.backend;

import com.brideza.enterprise.json.JSONAffiliateCreateCustomer;
import com.brideza.enterprise.json.JSONBonusTrackerRes;
import com.brideza.enterprise.json.JSONGetAffiliateCustomerRes;
import com.brideza.enterprise.json.JSONGetInviteLinksRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONGetQuickBonusDetailRes;
import com.brideza.enterprise.json.JSONGetRewardsCoinsRes;
import com.brideza.enterprise.json.JSONGetRewardsInfoRes;
import com.brideza.enterprise.json.JSONGetRewardsNetworkRes;
import com.brideza.enterprise.json.JSONGetRewardsStatsRes;
import com.brideza.enterprise.model.BonusTrackerItem;
import com.brideza.enterprise.model.RewardsAffiliateDetailItem;
import com.brideza.enterprise.model.RewardsAffiliateDetailResponse;
import com.brideza.enterprise.model.RewardsCoinsItem;
import com.brideza.enterprise.model.RewardsInfoItem;
import com.brideza.enterprise.model.RewardsLevelInfoItem;
import com.brideza.enterprise.model.RewardsNetworksItem;
import com.brideza.enterprise.model.RewardsStatsItem;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rewards area, with URL_CARD_INVITE_LINKS_GET: the affiliate status,
 * my reward totals, the monthly referral stats and the referral network by level, the coin
 * history, the bonus tracker and its lists, the affiliate (e-wallet) account with its auto-login
 * and redemptions, and the company's invite links. On the web side the invite link's sign-up page
 * (/join/...) and the e-wallet page the auto-login opens (/ewallet/...). The network is the
 * accounts' referrer chains; the rules are in RewardData.
 */
public final class RewardRoutes {
    private final Store store;

    private RewardRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        RewardRoutes w = new RewardRoutes(store);
        r.route("URL_AFFILIATE_GET_STATUS", w::status);
        r.route("URL_REWARD_INFO", w::info);
        r.route("URL_REWARD_STATS", w::stats);
        r.route("URL_REWARD_NETWORK", w::network);
        r.route("URL_REWARD_COINS", w::coins);
        r.route("URL_REWARD_BONUS_TRACK", w::bonusTrack);
        r.route("URL_REWARD_BONUS_TRACK_DETAIL", w::bonusDetail);
        r.route("URL_AFFILIATE_GET_CUSTOMER", w::customer);
        r.route("URL_AFFILIATE_CREATE_CUSTOMER", w::createCustomer);
        r.route("URL_AFFILIATE_AUTOLOGIN_CUSTOMER", w::autoLogin);
        r.route("URL_AFFILIATE_REDEEM_CUSTOMER", w::redeem);
        r.route("URL_CARD_INVITE_LINKS_GET", w::inviteLinks);
        r.web("/join/", w::joinPage);
        r.web("/ewallet/", w::eWalletPage);
    }

    private RewardData data() {
        return RewardData.of(store);
    }

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }

    // region Program and totals

    /** Success while the company runs the rewards program (the app then shows Network and Invite links). */
    Reply status(Req req) {
        if (data().closedPrograms.contains(req.company.subdomain))
            return Reply.error(req.company.name + " does not offer the rewards program.");
        return Reply.ok("The rewards program is open.");
    }

    Reply info(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        RewardsInfoItem info = new RewardsInfoItem();
        info.invite_code = me.profile.invite_code;
        info.total_available_coins = d.available(me);
        info.network_point = d.networkPoints(me);
        info.quick_start_bonus_left_days = RewardData.daysUntil(RewardData.quickStartEnd(me));
        String month = Store.now().substring(0, 7);
        for (RewardData.Member m : d.networkOf(me, RewardData.LEVELS))
            if (m.account.profile.created_date.startsWith(month)) info.est_accrual_coins += RewardData.coinsFor(m.account, m.level);
        RewardData.Affiliate f = d.affiliate(me);
        if (f != null) {
            info.affilate_id = f.eWalletId;
            info.affilate_table_id = f.guid;
            info.affilate_info = f.verified ? 1 : 0;
        }
        JSONGetRewardsInfoRes res = new JSONGetRewardsInfoRes();
        res.reward = info;
        return Reply.ok("OK").with(res);
    }

    /** This month's new members of each of levels 1 to 6, counted by plan. */
    Reply stats(Req req) {
        String month = Store.now().substring(0, 7);
        List<Map<String, Integer>> byLevel = new ArrayList<>();
        for (int i = 0; i < 6; i++) byLevel.add(new LinkedHashMap<>());
        for (RewardData.Member m : data().networkOf(req.account(), RewardData.LEVELS))
            if (m.account.profile.created_date.startsWith(month))
                byLevel.get(m.level - 1).merge(plan(m.account), 1, Integer::sum);
        JSONGetRewardsStatsRes res = new JSONGetRewardsStatsRes();
        List<List<RewardsStatsItem>> lists = List.of(res.stats.level1_month, res.stats.level2_month, res.stats.level3_month,
                res.stats.level4_month, res.stats.level5_month, res.stats.level6_month);
        for (int i = 0; i < 6; i++)
            for (Map.Entry<String, Integer> e : byLevel.get(i).entrySet()) {
                RewardsStatsItem s = new RewardsStatsItem();
                s.subscription_type = e.getKey();
                s.total = e.getValue();
                lists.get(i).add(s);
            }
        return Reply.ok("OK").with(res);
    }

    private static String plan(Store.Account a) {
        return a.subscription == null || str(a.subscription.user_role).isEmpty() ? "freevbc" : a.subscription.user_role;
    }

    // endregion

    // region Network

    /**
     * JSONGetList{level, page, page_size, order "date"|"az", order_up, filter, hide_inactive,
     * hide_deactive[, item_id]}: the members at that level of my network, or (item_id) the direct
     * referrals of one member of my network. Inactive members are those on the free plan,
     * deactivated ones those whose subscription ended; the counts per level ignore both filters.
     */
    Reply network(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        int max = d.maxLevel(me);
        List<RewardData.Member> all = d.networkOf(me, max);
        List<RewardData.Member> found = new ArrayList<>();
        String itemId = str(q.item_id);
        if (!itemId.isEmpty()) {
            Store.Account parent = store.accountById(itemId);
            int level = parent == null ? 0 : d.levelOf(me, parent);
            if (level == 0) return Reply.error("This member is not in your network.");
            if (level < max)
                for (Store.Account child : d.referralsOf(parent)) found.add(new RewardData.Member(child, level + 1));
        } else {
            int level;
            try {
                level = Integer.parseInt(str(q.level));
            } catch (NumberFormatException e) {
                return Reply.error("Please choose a level of your network.");
            }
            if (level < 1 || level > max) return Reply.error("Level " + level + " of your network is not open to you.");
            for (RewardData.Member m : all)
                if (m.level == level) found.add(m);
        }
        String filter = str(q.filter).toLowerCase(Locale.ROOT);
        found.removeIf(m -> "1".equals(q.hide_inactive) && !CardData.isPaid(m.account)
                || "1".equals(q.hide_deactive) && ended(m.account)
                || !filter.isEmpty() && !(m.account.profile.display_name + " " + m.account.email() + " " + m.account.profile.invite_code)
                .toLowerCase(Locale.ROOT).contains(filter));
        Comparator<RewardData.Member> order = "az".equals(q.order)
                ? Comparator.comparing((RewardData.Member m) -> m.account.profile.display_name.toLowerCase(Locale.ROOT))
                : Comparator.comparing((RewardData.Member m) -> m.account.profile.created_date).thenComparing(m -> Long.parseLong(m.account.id()));
        // order_up "1": newest first, or Z to A
        found.sort("1".equals(q.order_up) ? order.reversed() : order);

        int size = q.page_size > 0 ? q.page_size : 20, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, found.size()), to = Math.min(from + size, found.size());
        JSONGetRewardsNetworkRes res = new JSONGetRewardsNetworkRes();
        for (RewardData.Member m : found.subList(from, to)) res.networks.add(member(m));
        res.networks_more = to < found.size();
        for (int level = 1; level <= max; level++) {
            RewardsLevelInfoItem li = new RewardsLevelInfoItem();
            li.level_id = String.valueOf(level);
            for (RewardData.Member m : all)
                if (m.level == level) li.user_count++;
            res.level_info.add(li);
        }
        res.msg.IsAllowLevel = String.valueOf(max);
        return Reply.ok("OK").with(res);
    }

    private static boolean ended(Store.Account a) {
        String status = a.subscription == null ? "" : str(a.subscription.subscription_status).toLowerCase(Locale.ROOT);
        return status.matches("cancell?ed|expired|past[ _]due|suspended|disabled|inactive");
    }

    private RewardsNetworksItem member(RewardData.Member m) {
        Store.Account a = m.account;
        RewardsNetworksItem it = new RewardsNetworksItem();
        it.user_id = a.id();
        it.first_name = a.profile.first_name;
        it.last_name = a.profile.last_name;
        it.display_name = a.profile.display_name;
        it.display_icon = str(a.profile.display_icon);
        it.avatar_image = str(a.profile.avatar_img);
        it.invite_code = a.profile.invite_code;
        it.create_date = a.profile.created_date;
        it.subscription_type = plan(a);
        boolean paid = CardData.isPaid(a);
        it.status = ended(a) ? "0" : "1";
        it.status_name = ended(a) ? "Deactivated" : paid ? "Pro Member" : "Free Member";
        it.color = ended(a) ? "#9E9E9E" : paid ? "#43A047" : "#1E88E5";
        int children = data().referralsOf(a).size();
        it.total_child_user = children;
        it.referrals = String.valueOf(children);
        it.myLevel = m.level;
        for (Store.Session s : store.sessions.values())
            if (s.account == a) it.device_type = "android";
        Store.Account parent = a.referrer == null ? null : store.accountById(a.referrer);
        if (parent != null) {
            it.parent_user_id = parent.id();
            it.parent_display_name = parent.profile.display_name;
        }
        return it;
    }

    // endregion

    // region Coins

    /** JSONGetList{page, page_size}: the coin history, newest first: a credit per member joined, a debit per redemption. */
    Reply coins(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        List<RewardsCoinsItem> all = new ArrayList<>();
        for (RewardData.Member m : d.networkOf(me, RewardData.LEVELS)) {
            RewardsCoinsItem c = new RewardsCoinsItem();
            Store.Account a = m.account;
            c.user_id = a.id();
            c.first_name = a.profile.first_name;
            c.last_name = a.profile.last_name;
            c.display_name = a.profile.display_name;
            c.level = String.valueOf(m.level);
            c.role = plan(a);
            c.status = "1";
            c.create_date = c.update_date = a.profile.created_date;
            c.role_name = "Level " + m.level + " referral (" + (CardData.isPaid(a) ? "Pro" : "Free") + ")";
            c.coin_dbt = RewardData.coinsFor(a, m.level);
            c.amount_dbt = c.coin_dbt / 100.0;
            all.add(c);
        }
        for (RewardData.Redemption r : d.redemptions) {
            if (r.owner != me) continue;
            RewardsCoinsItem c = new RewardsCoinsItem();
            c.user_id = me.id();
            c.display_name = "Redemption " + r.code;
            c.create_date = c.update_date = r.date;
            c.status = "1";
            c.role_name = "Paid to your eWallet";
            c.coin_crt = r.coins;
            c.amount_crt = r.coins / 100.0;
            all.add(c);
        }
        all.sort(Comparator.comparing((RewardsCoinsItem c) -> c.create_date).reversed());
        int size = q.page_size > 0 ? q.page_size : 20, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, all.size()), to = Math.min(from + size, all.size());
        JSONGetRewardsCoinsRes res = new JSONGetRewardsCoinsRes();
        res.coins = new ArrayList<>(all.subList(from, to));
        res.coins_more = to < all.size();
        return Reply.ok("OK").with(res);
    }

    // endregion

    // region Bonus tracker

    /** The month "yyyy-MM" of a request's year and month strings, or null. */
    private static String month(Req req) {
        try {
            int y = Integer.parseInt(req.str("year")), m = Integer.parseInt(req.str("month"));
            if (m < 1 || m > 12) return null;
            return String.format(Locale.US, "%04d-%02d", y, m);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Days left in the month when it is this month, else 0. */
    private static int daysLeftIn(String month) {
        Calendar c = Calendar.getInstance();
        if (!month.equals(new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime()))) return 0;
        return c.getActualMaximum(Calendar.DAY_OF_MONTH) - c.get(Calendar.DAY_OF_MONTH) + 1;
    }

    /** {"year", "month"}: the three bonuses as they stand for that month. */
    Reply bonusTrack(Req req) {
        String month = month(req);
        if (month == null) return Reply.error("Please choose a month.");
        Store.Account me = req.account();
        RewardData d = data();
        Date qsEnd = RewardData.quickStartEnd(me);
        boolean inQuickStart = qsEnd.after(new Date());

        JSONBonusTrackerRes res = new JSONBonusTrackerRes();
        BonusTrackerItem quick = res.bonus_track.quick_bonus;
        quick.title = "Quick Start Bonus";
        quick.bonus_period = inQuickStart;
        quick.due_date = RewardData.format(qsEnd);
        quick.due_remaining = RewardData.daysUntil(qsEnd);
        quick.referrals = d.quickStartReferrals(me).size();
        quick.needed = Math.max(0, RewardData.QUICK_START_NEEDED - quick.referrals);
        quick.achieved = quick.needed == 0;

        BonusTrackerItem elev8 = res.bonus_track.elev8_bonus;
        elev8.title = "Elev8 Bonus";
        elev8.bonus_period = inQuickStart;
        elev8.due_date = month + "-01 00:00:00";
        elev8.due_remaining = daysLeftIn(month);
        elev8.referrals = d.referralsIn(me, month).size();
        elev8.needed = Math.max(0, RewardData.ELEV8_NEEDED - elev8.referrals);
        elev8.achieved = d.elev8Achieved(me, month);

        BonusTrackerItem motiv8 = res.bonus_track.motiv8_bonus;
        motiv8.title = "Motiv8 Bonus";
        motiv8.due_date = elev8.due_date;
        motiv8.due_remaining = daysLeftIn(month);
        motiv8.achieved_referrals = d.motiv8Achieved(me, month).size();
        motiv8.building_referrals = d.motiv8Building(me, month).size();
        motiv8.achieved = motiv8.achieved_referrals > 0;
        return Reply.ok("OK").with(res);
    }

    /**
     * {"type" quick|referral|archieved|building, "page", "page_size"[, "year", "month"]}: the
     * referrals behind one bonus figure, newest first.
     */
    Reply bonusDetail(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        String type = req.str("type");
        List<Store.Account> found;
        String month = month(req);
        if (type.equals("quick")) {
            found = d.quickStartReferrals(me);
        } else if (month == null) {
            return Reply.error("Please choose a month.");
        } else if (type.equals("referral")) {
            found = d.referralsIn(me, month);
        } else if (type.equals("archieved")) {
            found = d.motiv8Achieved(me, month);
        } else if (type.equals("building")) {
            found = d.motiv8Building(me, month);
        } else {
            return Reply.error("Unknown bonus list \"" + type + "\".");
        }
        found = new ArrayList<>(found);
        found.sort(Comparator.comparing((Store.Account a) -> a.profile.created_date).reversed());
        int size, page;
        try {
            size = Math.max(1, Integer.parseInt(req.str("page_size")));
            page = Math.max(1, Integer.parseInt(req.str("page")));
        } catch (NumberFormatException e) {
            size = 50;
            page = 1;
        }
        int from = Math.min((page - 1) * size, found.size()), to = Math.min(from + size, found.size());
        JSONGetQuickBonusDetailRes res = new JSONGetQuickBonusDetailRes();
        for (Store.Account a : found.subList(from, to)) {
            RewardsNetworksItem it = member(new RewardData.Member(a, 1));
            // Motiv8 rows show the member's own referrals that month
            if (month != null && !type.equals("quick")) it.referrals = String.valueOf(d.referralsIn(a, month).size());
            res.users.add(it);
        }
        res.users_more = to < found.size();
        return Reply.ok("OK").with(res);
    }

    // endregion

    // region Affiliate account

    /** My coin balance and, once I have one, my affiliate account; completed once its e-wallet is verified. */
    Reply customer(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        JSONGetAffiliateCustomerRes res = new JSONGetAffiliateCustomerRes();
        res.reward.invite_code = me.profile.invite_code;
        res.reward.total_available_coins = d.available(me);
        res.reward.network_point = d.networkPoints(me);
        boolean redeemedBefore = false;
        for (RewardData.Redemption r : d.redemptions) redeemedBefore |= r.owner == me;
        res.affiliate_firstTime = redeemedBefore ? "0" : "1";
        RewardData.Affiliate f = d.affiliate(me);
        if (f != null) {
            RewardsAffiliateDetailItem detail = new RewardsAffiliateDetailItem();
            RewardsAffiliateDetailResponse r = detail.response;
            r.UserName = f.form.email;
            r.Email = f.form.email;
            r.FirstName = f.form.first_name;
            r.LastName = f.form.last_name;
            r.CustomerGuid = f.guid;
            r.eWalletID = f.eWalletId;
            r.DateOfBirth = f.form.birthdate;
            r.CreatedDate = f.created;
            r.CurrencyCode = "USD";
            r.IsActivated = true;
            r.IsInfoVerified = f.verified;
            res.affiliate_detail = detail;
            res.affiliate_completed = f.verified;
            res.affiliate_message = f.verified ? "Your eWallet is ready." : "Please finish the eWallet verification.";
        }
        return Reply.ok("OK").with(res);
    }

    /** JSONAffiliateCreateCustomer: opens my affiliate account; I must be 18 or older. */
    Reply createCustomer(Req req) {
        Store.Account me = req.account();
        JSONAffiliateCreateCustomer form = Reply.GSON.fromJson(req.body, JSONAffiliateCreateCustomer.class);
        if (data().affiliate(me) != null) return Reply.error("You already have an affiliate account.");
        if (str(form.first_name).isEmpty() || str(form.last_name).isEmpty()) return Reply.error("Please enter your name.");
        if (!AccountRoutes.validEmail(str(form.email))) return Reply.error("Please enter a valid email address.");
        Calendar birth = Calendar.getInstance();
        try {
            String[] p = str(form.birthdate).split("-");
            birth.setLenient(false);
            birth.clear();
            birth.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
            birth.getTime();
        } catch (RuntimeException e) {
            return Reply.error("Please enter a valid date of birth.");
        }
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        if (birth.after(adult)) return Reply.error("You must be 18 or older to become an affiliate.");
        RewardData.Affiliate f = data().createAffiliate(me, form);
        return Reply.ok("Your affiliate account has been created. We have sent the eWallet details to " + f.form.email + ".");
    }

    /** A one-use link that signs me in to my e-wallet ({"url"}). */
    Reply autoLogin(Req req) {
        RewardData.Affiliate f = data().affiliate(req.account());
        if (f == null) return Reply.error("You do not have an affiliate account yet.");
        String token = Store.randomHex(12);
        f.loginTokens.add(token);
        return Reply.ok("OK").put("url", req.company.webappCall() + "/ewallet/" + token);
    }

    /**
     * {"type" "max" (custom_amount: coins) | "other" (custom_amount: dollars)}: pays coins out to
     * my verified e-wallet; at least $25.00 and no more than my balance.
     */
    Reply redeem(Req req) {
        Store.Account me = req.account();
        RewardData d = data();
        RewardData.Affiliate f = d.affiliate(me);
        if (f == null || !f.verified) return Reply.error("Please finish your eWallet verification before you redeem.");
        String type = req.str("type"), amount = req.str("custom_amount");
        int coins;
        try {
            if (type.equals("max")) coins = Integer.parseInt(amount);
            else if (type.equals("other")) coins = Math.round(Float.parseFloat(amount) * 100);
            else return Reply.error("Please choose how much to redeem.");
        } catch (NumberFormatException e) {
            return Reply.error("Please enter the amount to redeem.");
        }
        int available = d.available(me);
        if (coins > available) return Reply.error(String.format(Locale.US, "You can redeem at most $%.2f.", available / 100.0));
        if (coins < RewardData.MIN_REDEEM_COINS)
            return Reply.error(String.format(Locale.US, "The minimum amount you can redeem is $%.2f.", RewardData.MIN_REDEEM_COINS / 100.0));
        RewardData.Redemption r = d.redeem(me, coins);
        return Reply.ok(String.format(Locale.US, "$%.2f has been sent to your eWallet.", coins / 100.0)).put("redemptionCode", r.code);
    }

    // endregion

    // region Invite links

    /** The invite links my company offers; the app appends my invite code to each link. */
    Reply inviteLinks(Req req) {
        JSONGetInviteLinksRes res = new JSONGetInviteLinksRes();
        for (RewardData.InviteLink l : data().inviteLinks)
            if (l.company == req.company) res.invite_links.add(l.item);
        return Reply.ok("OK").with(res);
    }

    /** /join/[affiliate/]{code}: the sign-up page an invite link opens, naming who invites. */
    Reply joinPage(Req req) {
        String code = req.path.substring(req.path.lastIndexOf('/') + 1);
        Store.Account referrer = store.accountByInviteCode(req.company, code);
        String who = referrer == null ? "" : esc(referrer.profile.display_name) + " invites you. ";
        return html(esc(req.company.name), "<h1>" + esc(req.company.name) + "</h1><p>" + who
                + "Sign up in the app with the invite code <b>" + esc(code) + "</b>.</p>");
    }

    /** /ewallet/{token}: the e-wallet an auto-login link opens; the first visit completes the verification. */
    Reply eWalletPage(Req req) {
        String token = req.path.substring("/ewallet/".length());
        for (RewardData.Affiliate f : data().affiliates.values())
            if (f.loginTokens.remove(token)) {
                f.verified = true;
                return html("eWallet", "<h1>eWallet " + esc(f.eWalletId) + "</h1><p>" + esc(f.form.first_name + " " + f.form.last_name)
                        + "</p><p>Your eWallet is verified.</p>");
            }
        return html("eWallet", "<p>This sign-in link has expired.</p>");
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return Reply.file("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return str(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // endregion
}
