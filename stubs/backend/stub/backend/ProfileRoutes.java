package stub.backend;

import com.brideza.enterprise.json.JSONSaveSettings;
import com.brideza.enterprise.model.SettingsItem;
import com.brideza.enterprise.model.SettingsItemItem;
import com.brideza.enterprise.model.SettingsListItem;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Profile and settings area: profile update, avatar upload, login
 * e-mail and password change, and the notification settings. The profile read, account status and
 * app version are AccountRoutes'. Uploaded avatars are kept with the other images of the run
 * (CardData's image store, served under the tenant's web prefix).
 */
public final class ProfileRoutes {
    /** The notification categories (SettingsObj's fields) and the names the settings screen shows. */
    public static final Map<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("new_connection_req", "New Connection Requests");
        CATEGORIES.put("request_accepted", "Connection Request Accepted");
        CATEGORIES.put("shared_your_card", "Someone Shared Your Card");
        CATEGORIES.put("contact_card_opens", "Contact Opened Your Card");
        CATEGORIES.put("campaign_daily_opens", "Campaign Daily Opens");
        CATEGORIES.put("campaign_lead", "Campaign Leads");
        CATEGORIES.put("followup_reminder", "Follow-up Reminders");
        CATEGORIES.put("followup_overdue", "Overdue Follow-ups");
        CATEGORIES.put("rewards", "Rewards");
    }

    /** The settings of one category item and their defaults; setting ids are "category.field". */
    static final Map<String, String> FIELDS = Map.of("is_email_on", "1", "is_notification_on", "1",
            "view_as", "individual", "receive_at", "09:00", "view2_as", "individual");

    /** Settings values per account_id (only those changed from the defaults). */
    public static final class Data {
        public final Map<String, Map<String, String>> settings = new LinkedHashMap<>();

        public String value(Store.Account a, String settingId) {
            Map<String, String> mine = settings.get(a.id());
            String v = mine == null ? null : mine.get(settingId);
            return v != null ? v : FIELDS.get(settingId.substring(settingId.indexOf('.') + 1));
        }
    }

    private final Store store;

    private ProfileRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        ProfileRoutes p = new ProfileRoutes(store);
        r.route("URL_PROFILE_UPDATE_PROFILE", p::updateProfile);
        r.route("URL_PROFILE_UPLOAD_AVATAR_IMAGE", p::uploadAvatar);
        r.route("URL_PROFILE_CHANGE_PASSWORD", p::changePassword);
        r.route("URL_PROFILE_CHANGE_USERNAME", p::changeUsername);
        r.route("URL_PROFILE_GET_SETTINGS", p::getSettings);
        r.route("URL_PROFILE_SAVE_SETTINGS", p::saveSettings);
    }

    Data data() {
        return store.area(Data.class, Data::new);
    }

    CardData images() {
        return store.area(CardData.class, CardData::new).seeded(store);
    }

    /** ObjectCreator.getProfileJson: the profile fields, phones/emails/location_json keyed primary, add_N. */
    Reply updateProfile(Req req) {
        Store.Account a = req.account();
        String first = req.str("first_name"), last = req.str("last_name");
        if (first.isEmpty()) return Reply.error("Please enter your first name.");
        List<String> emails = values(req.body, "emails");
        for (String e : emails)
            if (!AccountRoutes.validEmail(e)) return Reply.error(e + " is not a valid email address.");
        String birthday = req.str("birthday");
        if (!birthday.isEmpty() && !birthday.matches("(0[1-9]|1[0-2])/(0[1-9]|[12]\\d|3[01])"))
            return Reply.error("The birthday \"" + birthday + "\" is not a month and day.");
        String avatar;
        try {
            avatar = images().imageUrl(a.company, req.str("avatar_image"));
        } catch (IllegalArgumentException e) {
            return Reply.error(e.getMessage());
        }
        var p = a.profile;
        p.first_name = first;
        p.last_name = last;
        p.display_name = req.str("display_name").isEmpty() ? (first + " " + last).trim() : req.str("display_name");
        p.display_icon = ((first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1))).toUpperCase(Locale.ROOT);
        p.is_private = "1".equals(req.str("is_private")) ? "1" : "0";
        p.company_name = req.str("company_name");
        p.job_title = req.str("job_title");
        p.birthday = birthday;
        p.gender = req.str("gender");
        p.website = req.str("website");
        p.facebook_url = req.str("facebook_url");
        p.twitter_url = req.str("twitter_url");
        p.linkedin_url = req.str("linkedin_url");
        p.youtube_id = req.str("youtube_url");
        p.avatar_img = avatar;
        setTimezone(p, req.str("timezone_id"));
        a.phones.clear();
        for (String phone : values(req.body, "phones")) a.phones.add(primary(new UserPhone(phone), a.phones.isEmpty()));
        a.emails.clear();
        for (String e : emails) a.emails.add(primary(new UserEmail(e), a.emails.isEmpty()));
        a.address.clear();
        JsonElement locations = req.body.get("location_json");
        if (locations != null && locations.isJsonObject())
            for (Map.Entry<String, JsonElement> e : locations.getAsJsonObject().entrySet()) {
                UserAddress ad = new Gson().fromJson(e.getValue(), UserAddress.class);
                ad.is_primary = e.getKey().equals("primary") ? "1" : "0";
                a.address.add(ad);
            }
        p.modified_date = Store.now();
        return Reply.ok("Your profile has been updated.");
    }

    /** {"image": base64 JPEG}: the new avatar, served back by URL (avatar_image). */
    Reply uploadAvatar(Req req) {
        String image = req.str("image");
        if (image.isEmpty()) return Reply.error("Please choose a picture.");
        String url;
        try {
            url = images().imageUrl(req.company, image);
        } catch (IllegalArgumentException e) {
            return Reply.error(e.getMessage());
        }
        req.account().profile.avatar_img = url;
        return Reply.ok("Your profile picture has been updated.").put("avatar_image", url);
    }

    /** {old_password, password, re_password}. */
    Reply changePassword(Req req) {
        Store.Account a = req.account();
        String old = req.str("old_password"), pass = req.str("password");
        if (!a.password.equals(old)) return Reply.error("Your current password is not correct.");
        if (pass.length() < 6) return Reply.error("The new password must have at least 6 characters.");
        if (!pass.equals(req.str("re_password"))) return Reply.error("The new passwords do not match.");
        a.password = pass;
        a.profile.modified_date = Store.now();
        return Reply.ok("Your password has been changed.");
    }

    /** {old_username, username, re_username, password}: the login e-mail. */
    Reply changeUsername(Req req) {
        Store.Account a = req.account();
        String email = req.str("username").toLowerCase(Locale.ROOT);
        if (!a.email().equalsIgnoreCase(req.str("old_username"))) return Reply.error("Your current email is not " + req.str("old_username") + ".");
        if (!a.password.equals(req.str("password"))) return Reply.error("Your password is not correct.");
        if (!AccountRoutes.validEmail(email)) return Reply.error("Please enter a valid email address.");
        if (!email.equalsIgnoreCase(req.str("re_username"))) return Reply.error("The new emails do not match.");
        if (store.account(a.company, email) != null) return Reply.error("An account with this email already exists.");
        a.profile.email = email;
        return Reply.ok("Your login email is now " + email + ".");
    }

    /** {"setting_type": "vbc"} -> settings: one SettingsItem per category, with the account's values. */
    Reply getSettings(Req req) {
        if (!"vbc".equals(req.str("setting_type"))) return Reply.error("Unknown settings type \"" + req.str("setting_type") + "\".");
        Store.Account a = req.account();
        JsonObject settings = new JsonObject();
        int group = 0;
        for (Map.Entry<String, String> c : CATEGORIES.entrySet()) {
            group++;
            SettingsItem item = new SettingsItem();
            item.category_id = c.getKey();
            item.category_name = c.getValue();
            SettingsItemItem row = new SettingsItemItem();
            row.is_email_on = setting(a, c.getKey(), "is_email_on", "Email", "switch", group);
            row.is_notification_on = setting(a, c.getKey(), "is_notification_on", "Notification", "switch", group);
            row.view_as = setting(a, c.getKey(), "view_as", "View as", "radio", group);
            row.receive_at = setting(a, c.getKey(), "receive_at", "Receive at", "time", group);
            row.view2_as = setting(a, c.getKey(), "view2_as", "View as", "radio", group);
            item.items.add(row);
            settings.add(c.getKey(), Reply.GSON.toJsonTree(item));
        }
        return Reply.ok("OK").put("settings", settings);
    }

    private SettingsListItem setting(Store.Account a, String category, String field, String name, String type, int group) {
        SettingsListItem s = new SettingsListItem(category + "." + field, data().value(a, category + "." + field));
        s.name = name;
        s.type = type;
        s.group_id = String.valueOf(group);
        s.id = s.setting_id;
        return s;
    }

    /** JSONSaveSettings: setting_id/value pairs, all checked before any is kept. */
    Reply saveSettings(Req req) {
        Store.Account a = req.account();
        JSONSaveSettings body = new Gson().fromJson(req.body, JSONSaveSettings.class);
        if (body.settings == null || body.settings.isEmpty()) return Reply.error("No settings were sent.");
        for (SettingsListItem s : body.settings) {
            int dot = s.setting_id.indexOf('.');
            String field = dot < 0 ? "" : s.setting_id.substring(dot + 1);
            if (dot < 0 || !CATEGORIES.containsKey(s.setting_id.substring(0, dot)) || !FIELDS.containsKey(field))
                return Reply.error("Unknown setting \"" + s.setting_id + "\".");
            String v = s.value == null ? "" : s.value;
            boolean ok = switch (field) {
                case "is_email_on", "is_notification_on" -> v.equals("0") || v.equals("1");
                case "receive_at" -> v.matches("([01]\\d|2[0-3]):00");
                default -> v.equals("individual") || v.equals("daily_summary");
            };
            if (!ok) return Reply.error("\"" + v + "\" is not a value of " + s.setting_id + ".");
            if (v.equals("daily_summary") && !CardData.isPaid(a)) return Reply.error("Summary notifications are a Pro feature.");
        }
        Map<String, String> mine = data().settings.computeIfAbsent(a.id(), k -> new LinkedHashMap<>());
        for (SettingsListItem s : body.settings) mine.put(s.setting_id, s.value);
        return Reply.ok("Your notification settings have been saved.");
    }

    /** The values of a multi-value map ({primary, add_1, ...}) in key order, primary first; blanks skipped. */
    static List<String> values(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonObject()) return out;
        JsonObject o = e.getAsJsonObject();
        if (o.has("primary") && !o.get("primary").getAsString().isBlank()) out.add(o.get("primary").getAsString().trim());
        for (Map.Entry<String, JsonElement> v : o.entrySet())
            if (!v.getKey().equals("primary") && !v.getValue().getAsString().isBlank()) out.add(v.getValue().getAsString().trim());
        return out;
    }

    private static <T> T primary(T entry, boolean first) {
        if (entry instanceof UserPhone) ((UserPhone) entry).is_primary = first ? "1" : "0";
        if (entry instanceof UserEmail) ((UserEmail) entry).is_primary = first ? "1" : "0";
        return entry;
    }

    /** timezone_id is a zone id (America/New_York); the other fields follow from it. Unknown or empty: kept. */
    private static void setTimezone(com.brideza.enterprise.model.UserInfo p, String id) {
        if (id.isEmpty() || !List.of(TimeZone.getAvailableIDs()).contains(id)) return;
        TimeZone tz = TimeZone.getTimeZone(id);
        int minutes = tz.getRawOffset() / 60000;
        p.timezone_value = id;
        p.timezone_name = tz.getDisplayName(Locale.US);
        p.timezone_country = id.contains("/") ? id.substring(0, id.indexOf('/')) : id;
        p.timezone_hour = String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
