package stub.backend;

import com.brideza.enterprise.model.AppUrlInfo;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.model.UserPhone;
import com.brideza.enterprise.model.UserSubscription;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend's data for one run, in memory. The core (companies, accounts, sessions) lives here;
 * every other area keeps its own data object, made on first use by {@link #area} and dropped by
 * {@link #reset}. Handlers run one at a time under the store's lock (see Backend), so the fields
 * need no further locking; a test touching the store from its own thread uses the synchronized
 * methods.
 */
public final class Store {
    public static final String DOMAIN = "appcore.example";
    public static final String CHAT_HOST = "chat." + DOMAIN;
    public static final String SERVICE_PREFIX = "/api/v1";
    public static final String WEB_PREFIX = "/web";

    /** A tenant. Its hosts must also be listed in stubs/hosts, or the app cannot reach them. */
    public static final class Company {
        public final String subdomain, name, logoColor;

        Company(String subdomain, String name, String logoColor) {
            this.subdomain = subdomain;
            this.name = name;
            this.logoColor = logoColor;
        }

        public String host() { return subdomain + "." + DOMAIN; }
        public String serviceCall() { return "https://" + host() + SERVICE_PREFIX; }
        public String webappCall() { return "https://" + host() + WEB_PREFIX; }
        public String chatCall() { return CHAT_HOST; }
        public String logoUrl() { return webappCall() + "/logo.png"; }

        /** What ppp/check hands out; email, cookie and session token are the app's own. */
        public AppUrlInfo appUrl() {
            AppUrlInfo info = new AppUrlInfo();
            info.company_name = name;
            info.company_logo = logoUrl();
            info.service_call = serviceCall();
            info.webapp_call = webappCall();
            info.chat_call = chatCall();
            info.subdomain = subdomain;
            info.email = info.cookie = info.session_token = null;
            return info;
        }
    }

    /** A user of one company; the same email may have accounts in several companies. */
    public static final class Account {
        public final Company company;
        public String password;
        public final UserInfo profile = new UserInfo();
        public final List<UserPhone> phones = new ArrayList<>();
        public final List<UserEmail> emails = new ArrayList<>();
        public final List<UserAddress> address = new ArrayList<>();
        public UserSubscription subscription = freePlan();
        public String androidBeaconUid = "";
        /** account_id of the user whose invite code this account signed up with, or null. */
        public String referrer;
        /** The alertMessage object account status sends while it is set (null: none). */
        public JsonObject alert;

        Account(Company company) { this.company = company; }

        public String id() { return profile.account_id; }
        public String email() { return profile.email; }
    }

    public static final class Session {
        public final String token;
        public final Account account;
        public final long created = System.currentTimeMillis();

        Session(String token, Account account) {
            this.token = token;
            this.account = account;
        }
    }

    /** A reset-password request: the link a real server would mail carries the token. */
    public static final class PasswordReset {
        public final String token;
        public final Account account;
        public final long created = System.currentTimeMillis();

        PasswordReset(String token, Account account) {
            this.token = token;
            this.account = account;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    public final Map<String, Company> companies = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<PasswordReset> passwordResets = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private long nextId;

    /** The version the server announces; seeded with the app's own, so no update prompt shows. */
    public int appVersionCode;
    public String appVersionName;
    public boolean appForceUpdate;
    public String appUpdateInfo;

    /** Number of cards an account owns; the cards area replaces it when it registers. */
    public ToIntFunction<Account> cardCount = a -> 0;

    public Store() {
        reset();
    }

    /** Drops everything, area data included, and puts the seed back. */
    public synchronized void reset() {
        companies.clear();
        accounts.clear();
        sessions.clear();
        passwordResets.clear();
        areas.clear();
        nextId = 1000;
        seed();
    }

    private void seed() {
        addCompany("acme", "Acme Corporation", "#1E88E5");
        addCompany("globex", "Globex Industries", "#43A047");
        Account ann = createAccount(company("acme"), "Ann", "Lee", "ann@acme.example", "Password1");
        ann.profile.job_title = "Sales Manager";
        ann.phones.add(new UserPhone("+15550100"));
        createAccount(company("globex"), "Bob", "Stone", "bob@globex.example", "Password1");
        // One person with an account in both companies: the domain check offers both.
        createAccount(company("acme"), "Dave", "Park", "dave@partners.example", "Password1");
        createAccount(company("globex"), "Dave", "Park", "dave@partners.example", "Password1");
        readManifestVersion();
        appForceUpdate = false;
        appUpdateInfo = "";
    }

    public synchronized Company addCompany(String subdomain, String name, String logoColor) {
        Company c = new Company(subdomain, name, logoColor);
        companies.put(subdomain, c);
        return c;
    }

    public Company company(String subdomain) {
        return subdomain == null ? null : companies.get(subdomain.toLowerCase(Locale.ROOT));
    }

    /** The company whose host this is (acme.appcore.example -> acme), or null. */
    public Company companyByHost(String host) {
        String suffix = "." + DOMAIN;
        return host.endsWith(suffix) ? company(host.substring(0, host.length() - suffix.length())) : null;
    }

    /** Companies with at least one account whose email has this domain, in seed order. */
    public List<Company> companiesForEmailDomain(String domain) {
        List<Company> out = new ArrayList<>();
        for (Company c : companies.values())
            for (Account a : accounts)
                if (a.company == c && domainOf(a.email()).equalsIgnoreCase(domain)) {
                    out.add(c);
                    break;
                }
        return out;
    }

    public static String domainOf(String email) {
        int at = email.lastIndexOf('@');
        return at < 0 ? "" : email.substring(at + 1);
    }

    public Account account(Company c, String email) {
        for (Account a : accounts)
            if (a.company == c && a.email().equalsIgnoreCase(email)) return a;
        return null;
    }

    public Account accountById(String accountId) {
        for (Account a : accounts)
            if (a.id().equals(accountId)) return a;
        return null;
    }

    public Account accountByInviteCode(Company c, String code) {
        for (Account a : accounts)
            if (a.company == c && a.profile.invite_code.equalsIgnoreCase(code)) return a;
        return null;
    }

    /** A new account on the free plan, with its own account_id (the chat user name) and invite code. */
    public synchronized Account createAccount(Company c, String first, String last, String email, String password) {
        Account a = new Account(c);
        a.password = password;
        UserInfo p = a.profile;
        p.account_id = nextId();
        p.email = email.toLowerCase(Locale.ROOT);
        p.first_name = first;
        p.last_name = last;
        p.display_name = (first + " " + last).trim();
        p.display_icon = initials(first, last);
        p.is_private = "0";
        p.company_name = c.name;
        p.registered_site = c.subdomain;
        p.created_date = p.modified_date = now();
        p.invite_code = newInviteCode();
        a.emails.add(new UserEmail(p.email));
        accounts.add(a);
        return a;
    }

    public synchronized Session openSession(Account a) {
        Session s = new Session(randomHex(16), a);
        sessions.put(s.token, s);
        return s;
    }

    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    public synchronized PasswordReset requestPasswordReset(Account a) {
        PasswordReset r = new PasswordReset(randomHex(16), a);
        passwordResets.add(r);
        return r;
    }

    /** What the mailed reset link would do: set the new password and end the account's sessions. */
    public synchronized boolean completePasswordReset(String token, String newPassword) {
        for (PasswordReset r : passwordResets)
            if (r.token.equals(token)) {
                passwordResets.remove(r);
                r.account.password = newPassword;
                sessions.values().removeIf(s -> s.account == r.account);
                return true;
            }
        return false;
    }

    /** The plan every account has unless a test sets another. */
    public static UserSubscription freePlan() {
        UserSubscription s = new UserSubscription();
        s.user_role = "freevbc";
        s.subscription_status = "active";
        s.corporate_account = "0";
        s.is_free_account = "1";
        return s;
    }

    /** For tests only: give an account another plan. */
    public synchronized void setSubscription(Account a, UserSubscription s) {
        a.subscription = s;
    }

    /** The data object of one area (cards, contacts, ...), made by {@code make} on first use after a reset. */
    public synchronized <T> T area(Class<T> type, Supplier<T> make) {
        return type.cast(areas.computeIfAbsent(type, k -> make.get()));
    }

    /** A fresh numeric id, unique for the run (account ids and any area's ids). */
    public synchronized String nextId() {
        return String.valueOf(++nextId);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
            boolean taken = false;
            for (Account a : accounts) taken |= a.profile.invite_code.equals(sb.toString());
            if (!taken) return sb.toString();
        }
    }

    private static String initials(String first, String last) {
        String s = (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1));
        return s.toUpperCase(Locale.ROOT);
    }

    /** versionCode and versionName from src/main/AndroidManifest.xml (1 and "1.0" if it is not found). */
    private void readManifestVersion() {
        appVersionCode = 1;
        appVersionName = "1.0";
        try {
            String m = Files.readString(Path.of("src/main/AndroidManifest.xml"));
            Matcher code = Pattern.compile("android:versionCode=\"(\\d+)\"").matcher(m);
            Matcher name = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(m);
            if (code.find()) appVersionCode = Integer.parseInt(code.group(1));
            if (name.find()) appVersionName = name.group(1);
        } catch (Exception ignored) {
            // not run from the project root: keep the defaults
        }
    }
}
