package stub.backend;

import com.brideza.enterprise.json.JSONAccountDataRes;
import com.brideza.enterprise.json.JSONCheckDomainRes;
import com.brideza.enterprise.json.JSONLoginRes;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

import static stub.backend.Store.DOMAIN;
import static stub.backend.Store.SERVICE_PREFIX;

/**
 * Sign-in area and the profile read: the two pre-login hosts, the
 * company logo, login, sign-up with its invite-code check, reset password, logout, account
 * status / profile and app version.
 */
public final class AccountRoutes {
    private final Store store;

    private AccountRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        AccountRoutes a = new AccountRoutes(store);
        r.site("interface." + DOMAIN, "/account/domain/check", a::domainCheck);
        r.site("enterprise." + DOMAIN, SERVICE_PREFIX + "/ppp/check/", a::appUrl);
        r.web("/logo.png", a::logo);
        r.open("URL_ACCOUNT_LOGIN", a::login);
        r.open("URL_ACCOUNT_SIGNUP", a::signUp);
        r.open("URL_VALIDATE_REFERRAL_CODE", a::validateInviteCode);
        r.open("URL_ACCOUNT_RESET_PASSWORD", a::resetPassword);
        r.route("URL_ACCOUNT_LOGOUT", a::logout);
        r.route("URL_ACCOUNT_STATUS", a::accountData);
        r.route("URL_PROFILE_GET", a::accountData);
        r.route("URL_ACCOUNT_APP_VERSION", a::appVersion);
    }

    /** {"email"} -> the subdomains of the companies that have accounts with that email's domain; none is refused. */
    Reply domainCheck(Req req) {
        String email = req.str("email");
        if (!validEmail(email)) return Reply.error("Please enter a valid email address.");
        JSONCheckDomainRes res = new JSONCheckDomainRes();
        for (Store.Company c : store.companiesForEmailDomain(Store.domainOf(email))) {
            JSONCheckDomainRes.DomainsClass d = res.new DomainsClass();
            d.subdomain = c.subdomain;
            res.domains.add(d);
        }
        if (res.domains.isEmpty()) return Reply.error("No company uses the email domain " + Store.domainOf(email) + ".");
        return Reply.ok("OK").with(res);
    }

    /** GET .../ppp/check/{subdomain} -> the company's AppUrlInfo. */
    Reply appUrl(Req req) {
        Store.Company c = store.company(req.path);
        if (c == null) return Reply.error("No company is registered as \"" + req.path + "\".");
        return Reply.ok("OK").with(c.appUrl());
    }

    /** The company logo: a square in the company's colour. */
    Reply logo(Req req) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(req.company.logoColor).getRGB();
        for (int y = 0; y < 96; y++)
            for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.file("image/png", out.toByteArray());
    }

    Reply login(Req req) {
        String email = req.str("email"), password = req.str("password");
        if (email.isEmpty() || password.isEmpty()) return Reply.error("Please enter your email and password.");
        Store.Account a = store.account(req.company, email);
        if (a == null || !a.password.equals(password)) return Reply.error("Invalid email or password.");
        return signedIn(a, "Welcome back, " + a.profile.first_name + ".");
    }

    /** {first_name, last_name, email, referral_code, password[, register_type]}: a new account, signed in. */
    Reply signUp(Req req) {
        String first = req.str("first_name"), last = req.str("last_name"), email = req.str("email");
        String password = req.str("password"), code = req.str("referral_code");
        if (first.isEmpty()) return Reply.error("Please enter your name.");
        if (!validEmail(email)) return Reply.error("Please enter a valid email address.");
        if (password.isEmpty()) return Reply.error("Please enter a password.");
        if (store.account(req.company, email) != null) return Reply.error("An account with this email already exists.");
        Store.Account referrer = null;
        if (!code.isEmpty() && (referrer = store.accountByInviteCode(req.company, code)) == null)
            return Reply.error("This invite code is not valid.");
        Store.Account a = store.createAccount(req.company, first, last, email, password);
        if (referrer != null) a.referrer = referrer.id();
        return signedIn(a, "Your account has been created.");
    }

    /** Login and sign-up answer alike: JSONLoginRes plus the Session-Token and Set-Cookie headers. */
    private Reply signedIn(Store.Account a, String description) {
        Store.Session s = store.openSession(a);
        JSONLoginRes res = new JSONLoginRes();
        res.has_card = store.cardCount.applyAsInt(a) > 0 ? "1" : "0";
        res.account = a.profile;
        res.subscription = a.subscription;
        return Reply.ok(description).with(res)
                .header("Session-Token", s.token)
                .header("Set-Cookie", "session=" + s.token + "; Path=/");
    }

    /** {"invCode"}: valid when some account of this company has that invite code. */
    Reply validateInviteCode(Req req) {
        String code = req.str("invCode");
        if (code.isEmpty()) return Reply.error("Please enter an invite code.");
        if (store.accountByInviteCode(req.company, code) == null) return Reply.error("This invite code is not valid.");
        return Reply.ok("Invite code accepted.");
    }

    /** {"email"}: records a reset request; the link a real server would mail carries its token. */
    Reply resetPassword(Req req) {
        String email = req.str("email");
        Store.Account a = store.account(req.company, email);
        if (a == null) return Reply.error("No account uses the email " + email + ".");
        store.requestPasswordReset(a);
        return Reply.ok("We have sent a link to reset your password to " + a.email() + ".");
    }

    Reply logout(Req req) {
        store.closeSession(req.session.token);
        return Reply.ok("You have been signed out.");
    }

    /** Account status and profile read: the whole user record (JSONAccountDataRes). */
    Reply accountData(Req req) {
        Store.Account a = req.account();
        JSONAccountDataRes res = new JSONAccountDataRes();
        res.profile = a.profile;
        res.phones = a.phones;
        res.emails = a.emails;
        res.address = a.address;
        res.subscription = a.subscription;
        res.android_beacon_uid = a.androidBeaconUid;
        res.app_version = appVersion(res);
        return Reply.ok("OK").with(res).put("alertMessage", a.alert);
    }

    Reply appVersion(Req req) {
        return Reply.ok("OK").put("app_version", appVersion(new JSONAccountDataRes()));
    }

    private JSONAccountDataRes.AppVersionClass appVersion(JSONAccountDataRes owner) {
        JSONAccountDataRes.AppVersionClass v = owner.new AppVersionClass();
        v.version_code = store.appVersionCode;
        v.version_name = store.appVersionName;
        v.force_update = store.appForceUpdate;
        v.update_info = store.appUpdateInfo;
        return v;
    }

    static boolean validEmail(String email) {
        int at = email.indexOf('@');
        return at > 0 && at == email.lastIndexOf('@') && email.indexOf('.', at) > at + 1 && !email.endsWith(".");
    }
}
