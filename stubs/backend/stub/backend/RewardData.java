package stub.backend;

import com.brideza.enterprise.json.JSONAffiliateCreateCustomer;
import com.brideza.enterprise.model.InviteLinksItem;

import java.text.ParseException;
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

/**
 * The rewards area's data (RewardRoutes): the referral network is not stored here, it is the
 * accounts' referrer field (set at sign-up with an invite code); what is kept is what the network
 * does not say: the affiliate (e-wallet) accounts, the redemptions, the invite links each company
 * offers and the companies whose rewards program is closed. Coins are cents, as the app reads them.
 * <p>
 * The program's rules (the project's choice, computed from the network on every request):
 * <ul>
 * <li>a member of my network earns me {@link #coinsFor} coins once, on the day they joined:
 * levels 1, 2 and 3 to 6 give 500, 250 and 100 coins for a paid member, a tenth of it for a free one;</li>
 * <li>network points: 10 per paid member, 1 per free member, at any level;</li>
 * <li>Quick Start: {@link #QUICK_START_NEEDED} direct referrals within {@link #QUICK_START_DAYS} days
 * of my sign-up; Elev8 (after Quick Start): {@link #ELEV8_NEEDED} direct referrals in one month;
 * Motiv8: my direct referrals who achieved their own Elev8 in that month (building: those with
 * referrals that month who have not yet).</li>
 * </ul>
 */
public final class RewardData {
    public static final int QUICK_START_DAYS = 30, QUICK_START_NEEDED = 3, ELEV8_NEEDED = 3;
    /** Deepest level shown; an affiliate whose e-wallet is verified sees levels 7 to 10 as well. */
    public static final int LEVELS = 6, AFFILIATE_LEVELS = 10;
    /** The least a redemption may be: $25.00. */
    public static final int MIN_REDEEM_COINS = 2500;

    /** An affiliate account (the e-wallet of the payout service) made by URL_AFFILIATE_CREATE_CUSTOMER. */
    public static final class Affiliate {
        public final Store.Account owner;
        public final JSONAffiliateCreateCustomer form;
        public final String guid, eWalletId, created = Store.now();
        /** Set when the owner first opened the e-wallet (the auto-login page): the verification is done. */
        public boolean verified;
        /** One-use tokens of the auto-login links handed out. */
        public final Set<String> loginTokens = new LinkedHashSet<>();

        Affiliate(Store.Account owner, JSONAffiliateCreateCustomer form, String guid, String eWalletId) {
            this.owner = owner;
            this.form = form;
            this.guid = guid;
            this.eWalletId = eWalletId;
        }
    }

    /** Coins paid out to an affiliate's e-wallet. */
    public static final class Redemption {
        public final Store.Account owner;
        public final int coins;
        public final String code, date = Store.now();

        Redemption(Store.Account owner, int coins, String code) {
            this.owner = owner;
            this.coins = coins;
            this.code = code;
        }
    }

    /** An invite link a company offers; the user's invite code is appended to link. */
    public static final class InviteLink {
        public final Store.Company company;
        public final InviteLinksItem item;

        InviteLink(Store.Company company, InviteLinksItem item) {
            this.company = company;
            this.item = item;
        }
    }

    /** One member of someone's network, at a level (1 = referred by them). */
    public static final class Member {
        public final Store.Account account;
        public final int level;

        Member(Store.Account account, int level) {
            this.account = account;
            this.level = level;
        }
    }

    private final Store store;
    public final Map<String, Affiliate> affiliates = new LinkedHashMap<>();
    public final List<Redemption> redemptions = new ArrayList<>();
    public final List<InviteLink> inviteLinks = new ArrayList<>();
    /** Subdomains of the companies whose rewards program is closed (affiliate status refused). */
    public final Set<String> closedPrograms = new LinkedHashSet<>();

    public RewardData(Store store) {
        this.store = store;
        for (Store.Company c : store.companies.values()) {
            addInviteLink(c, "Join " + c.name, "/join/");
            addInviteLink(c, c.name + " Affiliate Program", "/join/affiliate/");
        }
    }

    public static RewardData of(Store store) {
        return store.area(RewardData.class, () -> new RewardData(store));
    }

    private void addInviteLink(Store.Company c, String title, String path) {
        InviteLinksItem item = new InviteLinksItem();
        item.invite_link_id = store.nextId();
        item.title = title;
        item.link = c.webappCall() + path;
        item.code_included = "1";
        inviteLinks.add(new InviteLink(c, item));
    }

    public InviteLink inviteLink(String id) {
        for (InviteLink l : inviteLinks)
            if (l.item.invite_link_id.equals(id)) return l;
        return null;
    }

    public Affiliate affiliate(Store.Account a) {
        return affiliates.get(a.id());
    }

    public Affiliate createAffiliate(Store.Account a, JSONAffiliateCreateCustomer form) {
        String guid = Store.randomHex(4) + "-" + Store.randomHex(2) + "-" + Store.randomHex(2) + "-" + Store.randomHex(6);
        Affiliate f = new Affiliate(a, form, guid.toUpperCase(Locale.ROOT), "EW" + store.nextId());
        affiliates.put(a.id(), f);
        return f;
    }

    public Redemption redeem(Store.Account a, int coins) {
        Redemption r = new Redemption(a, coins, "RD" + Store.randomHex(4).toUpperCase(Locale.ROOT));
        redemptions.add(r);
        return r;
    }

    // region Network

    /** The accounts that signed up with this account's invite code. */
    public List<Store.Account> referralsOf(Store.Account a) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account x : store.accounts)
            if (a.id().equals(x.referrer)) out.add(x);
        return out;
    }

    /** Everyone whose referrer chain leads to this account, with their level, down to maxLevel. */
    public List<Member> networkOf(Store.Account a, int maxLevel) {
        List<Member> out = new ArrayList<>();
        List<Store.Account> ring = List.of(a);
        Set<String> seen = new LinkedHashSet<>(List.of(a.id()));
        for (int level = 1; level <= maxLevel && !ring.isEmpty(); level++) {
            List<Store.Account> next = new ArrayList<>();
            for (Store.Account parent : ring)
                for (Store.Account child : referralsOf(parent))
                    if (seen.add(child.id())) {
                        out.add(new Member(child, level));
                        next.add(child);
                    }
            ring = next;
        }
        return out;
    }

    /** The level of member in owner's network (0 when not in it). */
    public int levelOf(Store.Account owner, Store.Account member) {
        for (Member m : networkOf(owner, AFFILIATE_LEVELS))
            if (m.account == member) return m.level;
        return 0;
    }

    public int maxLevel(Store.Account a) {
        Affiliate f = affiliate(a);
        return f != null && f.verified ? AFFILIATE_LEVELS : LEVELS;
    }

    // endregion

    // region Coins

    /** Coins a member at this level earns the network's owner. */
    public static int coinsFor(Store.Account member, int level) {
        int paid = level == 1 ? 500 : level == 2 ? 250 : 100;
        return CardData.isPaid(member) ? paid : paid / 10;
    }

    public int earned(Store.Account a) {
        int n = 0;
        for (Member m : networkOf(a, LEVELS)) n += coinsFor(m.account, m.level);
        return n;
    }

    public int redeemed(Store.Account a) {
        int n = 0;
        for (Redemption r : redemptions)
            if (r.owner == a) n += r.coins;
        return n;
    }

    public int available(Store.Account a) {
        return earned(a) - redeemed(a);
    }

    public int networkPoints(Store.Account a) {
        int n = 0;
        for (Member m : networkOf(a, LEVELS)) n += CardData.isPaid(m.account) ? 10 : 1;
        return n;
    }

    // endregion

    // region Bonuses

    public static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + date);
        }
    }

    public static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(d);
    }

    /** The end of the account's Quick Start period. */
    public static Date quickStartEnd(Store.Account a) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(a.profile.created_date));
        c.add(Calendar.DAY_OF_MONTH, QUICK_START_DAYS);
        return c.getTime();
    }

    /** Whole days left until the date (0 once it is past). */
    public static int daysUntil(Date end) {
        long ms = end.getTime() - System.currentTimeMillis();
        return ms <= 0 ? 0 : (int) Math.ceil(ms / 86_400_000.0);
    }

    /** Direct referrals who joined in the Quick Start period. */
    public List<Store.Account> quickStartReferrals(Store.Account a) {
        String end = format(quickStartEnd(a));
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account r : referralsOf(a))
            if (r.profile.created_date.compareTo(end) <= 0) out.add(r);
        return out;
    }

    /** Direct referrals who joined in that month ("yyyy-MM"). */
    public List<Store.Account> referralsIn(Store.Account a, String month) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account r : referralsOf(a))
            if (r.profile.created_date.startsWith(month)) out.add(r);
        return out;
    }

    /** Elev8 is achieved in a month that ends after the Quick Start period, with enough direct referrals that month. */
    public boolean elev8Achieved(Store.Account a, String month) {
        return month.compareTo(format(quickStartEnd(a)).substring(0, 7)) >= 0 && referralsIn(a, month).size() >= ELEV8_NEEDED;
    }

    /** Motiv8: my direct referrals who achieved their own Elev8 that month. */
    public List<Store.Account> motiv8Achieved(Store.Account a, String month) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account r : referralsOf(a))
            if (elev8Achieved(r, month)) out.add(r);
        return out;
    }

    /** Motiv8 building: my direct referrals with referrals of their own that month who have not achieved Elev8. */
    public List<Store.Account> motiv8Building(Store.Account a, String month) {
        List<Store.Account> out = new ArrayList<>();
        for (Store.Account r : referralsOf(a))
            if (!elev8Achieved(r, month) && !referralsIn(r, month).isEmpty()) out.add(r);
        return out;
    }

    // endregion
}
