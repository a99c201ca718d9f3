/*
 * Serves the app's contact screens from the store's ContactData. register maps route names to
 * handlers, and most handlers take the calling account from the request, find its own contacts or
 * the accounts linked to it, list or change them, and answer a Reply. The connection state between
 * two accounts, read through ContactData.state, drives the list rows, the profile status, and the
 * request, accept, decline and disconnect handlers. Follow-up counts and tags come from the notes
 * area, and deleting or merging a contact also clears its entries there. Uploaded images and
 * finished CSV exports go into ContactData.files, and their paths are routed to the file handler,
 * so later requests under the tenant's web prefix get the bytes back. The images:annotate handler
 * answers in the Vision API's JSON shape, with text read by a tesseract process.
 */
package stub.backend;

import com.brideza.enterprise.json.JSONExportContactCSVRes;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.ContactStatsItem;
import com.brideza.enterprise.model.ContactStatusItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.FollowUpItem;
import com.brideza.enterprise.model.InfoCardPhotos;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.MsgItem;
import com.brideza.enterprise.model.TagItem;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Contacts area: an account's own contacts ("c") and its connections
 * ("u"): search, read, add, edit, delete, card photos, avatar, additional fields, merge, share,
 * CSV export, and connection requests. Images and exports are served back under the tenant's web
 * prefix. Also the Cloud Vision stand-in used by the card scan: the posted image is read by
 * Debian's tesseract.
 */
public final class ContactRoutes {
    private final Store store;
    private final Router router;

    private ContactRoutes(Store store, Router router) {
        this.store = store;
        this.router = router;
    }

    public static void register(Router r, Store store) {
        ContactRoutes c = new ContactRoutes(store, r);
        r.route("URL_CONTACT_SEARCH", c::search);
        r.route("URL_CONTACT_GET", c::get);
        r.route("URL_CONTACT_ADD", c::add);
        r.route("URL_CONTACT_EDIT", c::edit);
        r.route("URL_CONTACT_DELETE", c::delete);
        r.route("URL_CONTACT_CHANGE_AVATAR", c::changeAvatar);
        r.route("URL_CONTACT_CARD_PHOTO_ADD", c::cardPhotoAdd);
        r.route("URL_CONTACT_CARD_PHOTO_EDIT", c::cardPhotoEdit);
        r.route("URL_CONTACT_CARD_PHOTO_DELETE", c::cardPhotoDelete);
        r.route("URL_CONTACT_ADD_ADDITIONAL", c::addAdditional);
        r.route("URL_CONTACT_EDIT_ADDITIONAL", c::editAdditional);
        r.route("URL_CONTACT_MERGE", c::merge);
        r.route("URL_CONTACT_SHARE_THIS", c::share);
        r.route("URL_CONTACT_EXPORT_CSV", c::export);
        r.route("URL_CONTACT_SEND_REQUEST", c::sendRequest);
        r.route("URL_CONTACT_ACCEPT", c::accept);
        r.route("URL_CONTACT_DECLINE", c::decline);
        r.route("URL_CONTACT_DISCONNECT", c::disconnect);
        r.site("vision.googleapis.com", "/v1/images:annotate", c::vision);
        HomeRoutes.stat("total_friend_request", a -> ContactData.of(store).requestsTo(a).size());
    }

    private ContactData data() {
        return ContactData.of(store);
    }

    private NoteData notes() {
        return store.area(NoteData.class, NoteData::new);
    }

    // ------------------------------------------------------------------ list and read

    /** JSONGetList: own contacts and/or connections matching the filter, sorted and paged. */
    Reply search(Req req) {
        Store.Account me = req.account();
        String type = req.str("filter_type"), filter = req.str("filter").toLowerCase(Locale.ROOT);
        boolean contacts = type.isEmpty() || type.equals("all") || type.equals("contact");
        boolean users = type.isEmpty() || type.equals("all") || type.equals("user") || type.equals("connection");
        List<ContactsItem> found = new ArrayList<>();
        if (contacts)
            for (ContactData.Contact c : data().contactsOf(me)) {
                ContactsItem it = item(me, c);
                if (matches(it, filter)) found.add(it);
            }
        if (users)
            for (Store.Account u : data().connections(me)) {
                ContactsItem it = item(me, u);
                if (matches(it, filter)) found.add(it);
            }
        found.sort(order(req.str("order"), req.str("order_up"), lastViews(me, found)));
        int page = Math.max(1, intOf(req.str("page"), 1)), size = intOf(req.str("page_size"), 0);
        if (size <= 0) size = 50;
        int from = Math.min(found.size(), (page - 1) * size), to = Math.min(found.size(), from + size);
        return Reply.ok(found.isEmpty() ? "No contacts found." : "OK")
                .put("contacts", new ArrayList<>(found.subList(from, to)))
                .put("contacts_more", to < found.size());
    }

    private static boolean matches(ContactsItem it, String filter) {
        if (filter.isEmpty()) return true;
        for (String s : new String[]{it.display_name, it.company_name, it.job_title, it.email, it.phone})
            if (s != null && s.toLowerCase(Locale.ROOT).contains(filter)) return true;
        return false;
    }

    /** When the owner last opened each row ("" never). */
    private Map<ContactsItem, String> lastViews(Store.Account me, List<ContactsItem> items) {
        Map<ContactsItem, String> out = new IdentityHashMap<>();
        for (ContactsItem it : items) {
            if (it.item_type.equals("u")) {
                out.put(it, data().notesOn(me, store.accountById(it.item_id)).lastView);
            } else {
                out.put(it, data().contact(me, it.item_id).lastView);
            }
        }
        return out;
    }

    /** "az" by name, "most_recent" by last change, "last_view" by last opened; order_up "1" is descending. "follow_up": soonest pending follow-up first. */
    private static Comparator<ContactsItem> order(String order, String up, Map<ContactsItem, String> lastView) {
        Comparator<ContactsItem> byName = Comparator.comparing(i -> i.display_name.toLowerCase(Locale.ROOT));
        if (order.equals("follow_up"))
            return Comparator.<ContactsItem, Boolean>comparing(i -> i.follow_up_date.isEmpty())
                    .thenComparing(i -> i.follow_up_date).thenComparing(byName);
        Comparator<ContactsItem> c;
        switch (order) {
            case "most_recent": c = Comparator.comparing((ContactsItem i) -> i.order_date).thenComparing(byName); break;
            case "last_view": c = Comparator.comparing((ContactsItem i) -> lastView.get(i)).thenComparing(byName); break;
            default: c = byName;
        }
        return up.equals("1") ? c.reversed() : c;
    }

    /** JSONItemIdType: one contact ("c") or user ("u") with everything its profile shows. */
    Reply get(Req req) {
        Store.Account me = req.account();
        String id = req.str("item_id"), type = req.str("item_type");
        JSONGetContactInfoRes res = new JSONGetContactInfoRes();
        boolean offerRequest = false;
        if (type.equals("u")) {
            Store.Account u = user(me, id);
            if (u == null) return Reply.error("This user does not exist.");
            ContactData.UserNotes notes = data().notesOn(me, u);
            notes.viewCount++;
            notes.lastView = Store.now();
            res.contact = item(me, u);
            int state = data().state(me, u);
            res.contact_status = status(state, notes.viewCount, state == 1 ? data().link(me, u).since : "", notes.lastView);
            if (state == 1) {
                res.phones = u.phones;
                res.emails = u.emails;
                res.address = u.address;
                if (!blank(u.profile.website)) res.webs.add(web(u.profile.website, true));
            }
            res.additional = notes.additional;
            res.msg = msg(me, u, id);
            res.user_channels = ChannelRoutes.channelsOf(store, u, me);
        } else {
            ContactData.Contact c = data().contact(me, id);
            if (c == null) return Reply.error("This contact does not exist.");
            c.viewCount++;
            c.lastView = Store.now();
            res.contact = item(me, c);
            res.phones = c.phones;
            res.emails = c.emails;
            res.webs = c.webs;
            res.address = c.address;
            for (ContactData.CardPhoto p : c.cardPhotos) {
                InfoCardPhotos i = new InfoCardPhotos();
                i.contact_card_id = p.id;
                i.create_date = p.created;
                i.card_img_path = p.url;
                res.card_photos.add(i);
            }
            res.additional = c.additional;
            Store.Account u = accountOf(me, c);
            res.msg = msg(me, u, id);
            // A contact who uses the app and is not yet linked with me has no status: the
            // profile then offers a connection request.
            offerRequest = u != null && data().state(me, u) == 0;
            res.contact_status = status(u == null ? 1 : Math.max(1, data().state(me, u)), c.viewCount, c.created, c.lastView);
        }
        for (NoteData.Tag t : notes().tagsOf(me, id, type))
            res.tags.add(new TagItem(t.id, t.name, t.members.size()));
        res.stats = stats(me, id, type);
        Reply reply = Reply.ok("OK").with(res);
        if (offerRequest) reply.json.add("contact_status", JsonNull.INSTANCE);
        return reply;
    }

    private static ContactStatusItem status(int active, int views, String created, String lastView) {
        ContactStatusItem s = new ContactStatusItem();
        s.is_active = active;
        s.view_count = views;
        s.create_date = created;
        s.last_view_date = lastView;
        return s;
    }

    private MsgItem msg(Store.Account me, Store.Account u, String itemId) {
        MsgItem m = new MsgItem();
        m.item_id = itemId;
        if (u != null) {
            m.conn_user_id = u.id();
            m.conn_user_status = String.valueOf(data().state(me, u));
            m.is_connect = data().connected(me, u) ? "1" : "0";
            m.display_name = u.profile.display_name;
            m.is_private = u.profile.is_private;
        }
        return m;
    }

    private ContactStatsItem stats(Store.Account me, String id, String type) {
        ContactStatsItem s = new ContactStatsItem();
        FollowUps f = followUps(me, id, type);
        s.total_followup = f.total;
        s.overdue_followup = f.overdue;
        s.follow_up24 = f.within24;
        s.follow_up_date = f.next;
        return s;
    }

    /** The owner's pending follow-ups on one contact or user (kept by the notes area). */
    private static final class FollowUps {
        int total, overdue, within24;
        String next = "";
    }

    private FollowUps followUps(Store.Account me, String id, String type) {
        FollowUps out = new FollowUps();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        String now = fmt.format(new Date()), tomorrow = fmt.format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)));
        for (NoteData.FollowUp f : notes().followUpsOf(me, id, type)) {
            FollowUpItem it = f.item;
            if (it.is_complete != 0) continue;
            out.total++;
            String date = it.follow_up_date == null ? "" : it.follow_up_date;
            if (date.isEmpty()) continue;
            if (date.compareTo(now) < 0) out.overdue++;
            else if (date.compareTo(tomorrow) <= 0) out.within24++;
            if (out.next.isEmpty() || date.compareTo(out.next) < 0) out.next = date;
        }
        return out;
    }

    /** A list row for an own contact. */
    private ContactsItem item(Store.Account me, ContactData.Contact c) {
        ContactsItem it = new ContactsItem();
        it.item_id = c.id;
        it.item_type = "c";
        it.display_name = c.display_name;
        it.first_name = c.first_name;
        it.last_name = c.last_name;
        it.order_display_name = c.display_name;
        it.company_name = c.company_name;
        it.job_title = c.job_title;
        it.display_icon = initials(c.first_name, c.last_name, c.display_name);
        it.avatar_image = c.avatar;
        it.create_date = c.created;
        it.order_date = c.modified;
        it.is_active = "1";
        it.email = c.firstEmail();
        it.phone = c.firstPhone();
        it.gender = c.gender;
        it.facebook_url = c.facebook_url;
        it.twitter_url = c.twitter_url;
        it.linkedin_url = c.linkedin_url;
        it.skype_url = c.skype_url;
        it.whatsapp_url = c.whatsapp_url;
        followUpsInto(it, me, c.id, "c");
        return it;
    }

    /** A list row for a user (a connection, or someone met through a request). */
    private ContactsItem item(Store.Account me, Store.Account u) {
        ContactsItem it = new ContactsItem();
        it.item_id = u.id();
        it.item_type = "u";
        it.display_name = u.profile.display_name;
        it.first_name = u.profile.first_name;
        it.last_name = u.profile.last_name;
        it.order_display_name = u.profile.display_name;
        it.company_name = nz(u.profile.company_name);
        it.job_title = nz(u.profile.job_title);
        it.display_icon = nz(u.profile.display_icon);
        it.avatar_image = nz(u.profile.avatar_img);
        int state = data().state(me, u);
        ContactData.Link l = data().link(me, u);
        it.create_date = l == null ? "" : l.requested;
        it.order_date = l == null ? "" : l.accepted ? l.since : l.requested;
        it.is_active = String.valueOf(state);
        if (state == 1) {
            it.email = u.email();
            it.phone = u.phones.isEmpty() ? "" : u.phones.get(0).phone;
        }
        it.gender = nz(u.profile.gender);
        it.facebook_url = nz(u.profile.facebook_url);
        it.twitter_url = nz(u.profile.twitter_url);
        it.linkedin_url = nz(u.profile.linkedin_url);
        for (Store.Session s : store.sessions.values())
            if (s.account == u) it.device_type = "android";
        followUpsInto(it, me, u.id(), "u");
        return it;
    }

    private void followUpsInto(ContactsItem it, Store.Account me, String id, String type) {
        FollowUps f = followUps(me, id, type);
        it.total_followup = f.total;
        it.overdue_followup = f.overdue;
        it.follow_up24 = f.within24;
        it.follow_up_date = f.next;
    }

    // ------------------------------------------------------------------ add, edit, delete

    /** The contact form (ObjectCreator.getContactJson): a new own contact; tags[].type are tag ids to put it in. */
    Reply add(Req req) throws Exception {
        Store.Account me = req.account();
        String problem = checkForm(req);
        if (problem != null) return Reply.error(problem);
        ContactData.Contact c = data().newContact(me, store.nextId());
        fill(req, c);
        if (req.body.has("tags") && req.body.get("tags").isJsonArray())
            for (JsonElement t : req.body.getAsJsonArray("tags")) {
                NoteData.Tag tag = t.isJsonObject() && t.getAsJsonObject().has("type")
                        ? notes().tag(me, t.getAsJsonObject().get("type").getAsString()) : null;
                if (tag != null) tag.add(c.id, "c");
            }
        JsonObject data = new JsonObject();
        data.addProperty("contact_id", c.id);
        return Reply.ok(c.display_name + " has been added to your contacts.").put("contact_id", c.id).put("data", data);
    }

    /** The contact form plus contact_id: replaces the contact's fields (an empty avatar keeps the old one). */
    Reply edit(Req req) throws Exception {
        ContactData.Contact c = data().contact(req.account(), req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        String problem = checkForm(req);
        if (problem != null) return Reply.error(problem);
        fill(req, c);
        c.modified = Store.now();
        return Reply.ok(c.display_name + " has been updated.").put("contact_id", c.id);
    }

    private static String checkForm(Req req) {
        if (req.str("display_name").isEmpty() && req.str("first_name").isEmpty() && req.str("last_name").isEmpty())
            return "Please enter the contact's name.";
        for (String e : values(req.body, "emails"))
            if (!AccountRoutes.validEmail(e)) return "\"" + e + "\" is not a valid email address.";
        return null;
    }

    private void fill(Req req, ContactData.Contact c) throws Exception {
        c.first_name = req.str("first_name");
        c.last_name = req.str("last_name");
        c.display_name = req.str("display_name");
        if (c.display_name.isEmpty()) c.display_name = (c.first_name + " " + c.last_name).trim();
        if (req.body.has("company_name")) c.company_name = req.str("company_name");
        if (req.body.has("job_title")) c.job_title = req.str("job_title");
        if (req.body.has("gender")) c.gender = req.str("gender");
        if (req.body.has("facebook_url")) c.facebook_url = req.str("facebook_url");
        if (req.body.has("twitter_url")) c.twitter_url = req.str("twitter_url");
        if (req.body.has("linkedin_url")) c.linkedin_url = req.str("linkedin_url");
        if (req.body.has("skype_url")) c.skype_url = req.str("skype_url");
        if (req.body.has("whatsapp_url")) c.whatsapp_url = req.str("whatsapp_url");
        c.phones.clear();
        for (String p : values(req.body, "phones")) c.phones.add(primary(new UserPhone(p), c.phones.isEmpty()));
        c.emails.clear();
        for (String e : values(req.body, "emails")) c.emails.add(primary(new UserEmail(e), c.emails.isEmpty()));
        if (req.body.has("web_sites")) {
            c.webs.clear();
            for (String w : values(req.body, "web_sites")) c.webs.add(web(w, c.webs.isEmpty()));
        }
        if (req.body.has("address_json")) {
            c.address.clear();
            for (JsonElement a : entries(req.body, "address_json")) {
                UserAddress ad = Reply.GSON.fromJson(a, UserAddress.class);
                if (blank(ad.name) && blank(ad.formatted_address)) continue;
                if (blank(ad.name)) ad.name = ad.formatted_address;
                if (blank(ad.formatted_address)) ad.formatted_address = ad.adr_address = ad.name;
                if (blank(ad.url)) ad.url = "https://maps.google.com/?q=" + URLEncoder.encode(ad.formatted_address, StandardCharsets.UTF_8);
                ad.is_primary = c.address.isEmpty() ? "1" : "0";
                c.address.add(ad);
            }
        }
        String avatar = req.str("avatar");
        if (!avatar.isEmpty()) c.avatar = saveImage(req, c, "avatar", avatar);
    }

    private static UserPhone primary(UserPhone p, boolean first) {
        p.is_primary = first ? "1" : "0";
        return p;
    }

    private static UserEmail primary(UserEmail e, boolean first) {
        e.is_primary = first ? "1" : "0";
        return e;
    }

    private static InfoWebs web(String url, boolean first) {
        InfoWebs w = new InfoWebs();
        w.website = w.web = url;
        w.is_primary = first ? "1" : "0";
        return w;
    }

    /** {"contact_id"}: deletes an own contact, with its tag memberships and follow-ups. */
    Reply delete(Req req) {
        Store.Account me = req.account();
        ContactData.Contact c = data().contact(me, req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        remove(me, c);
        return Reply.ok(c.display_name + " has been deleted.");
    }

    private void remove(Store.Account me, ContactData.Contact c) {
        data().contacts.remove(c);
        notes().forget(me, c.id, "c");
    }

    // ------------------------------------------------------------------ images

    /** {"contact_id", "avatar"}: a new avatar; answers its URL as avatar_image. */
    Reply changeAvatar(Req req) throws Exception {
        ContactData.Contact c = data().contact(req.account(), req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        if (req.str("avatar").isEmpty()) return Reply.error("Please choose a photo.");
        c.avatar = saveImage(req, c, "avatar", req.str("avatar"));
        c.modified = Store.now();
        return Reply.ok("The contact's photo has been changed.").put("avatar_image", c.avatar);
    }

    /** {"contact_id", "photo"}: adds a photo of the contact's business card. */
    Reply cardPhotoAdd(Req req) throws Exception {
        ContactData.Contact c = data().contact(req.account(), req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        if (req.str("photo").isEmpty()) return Reply.error("Please choose a photo.");
        ContactData.CardPhoto p = new ContactData.CardPhoto(store.nextId(), null);
        p.url = saveImage(req, c, "card-" + p.id, req.str("photo"));
        c.cardPhotos.add(p);
        return Reply.ok("The card photo has been added.").put("contact_card_id", p.id);
    }

    /** {"contact_id", "contact_card_id", "photo"}: replaces one card photo. */
    Reply cardPhotoEdit(Req req) throws Exception {
        ContactData.Contact c = data().contact(req.account(), req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        ContactData.CardPhoto p = cardPhoto(c, req.str("contact_card_id"));
        if (p == null) return Reply.error("This card photo does not exist.");
        if (req.str("photo").isEmpty()) return Reply.error("Please choose a photo.");
        p.url = saveImage(req, c, "card-" + p.id, req.str("photo"));
        return Reply.ok("The card photo has been changed.");
    }

    /** {"contact_id", "contact_card_id"}: removes one card photo. */
    Reply cardPhotoDelete(Req req) {
        ContactData.Contact c = data().contact(req.account(), req.str("contact_id"));
        if (c == null) return Reply.error("This contact does not exist.");
        ContactData.CardPhoto p = cardPhoto(c, req.str("contact_card_id"));
        if (p == null) return Reply.error("This card photo does not exist.");
        c.cardPhotos.remove(p);
        return Reply.ok("The card photo has been deleted.");
    }

    private static ContactData.CardPhoto cardPhoto(ContactData.Contact c, String id) {
        for (ContactData.CardPhoto p : c.cardPhotos)
            if (p.id.equals(id)) return p;
        return null;
    }

    /** Keeps a base64 image (raw or a data: URI) and serves it under the tenant's web prefix; answers its URL. */
    private String saveImage(Req req, ContactData.Contact c, String name, String base64) {
        String b64 = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(b64);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("not base64 image data");
        }
        String type = bytes.length > 3 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "png" : "jpg";
        String path = "/contacts/" + c.id + "/" + name + "-" + store.nextId() + "." + type;
        data().files.put(path, new ContactData.File("image/" + (type.equals("png") ? "png" : "jpeg"), bytes));
        router.web(path, this::file);
        return req.company.webappCall() + path;
    }

    /** An uploaded image or a finished export, by its path under the web prefix. */
    Reply file(Req req) {
        ContactData.File f = data().files.get(req.path);
        return f == null ? null : Reply.file(f.contentType, f.data);
    }

    // ------------------------------------------------------------------ additional fields

    /** {item_id, item_type, additional_type, additional_value}: a new field on a contact or connection. */
    Reply addAdditional(Req req) {
        List<AdditionalDataItem> list = additionalOf(req);
        if (list == null) return Reply.error("This contact does not exist.");
        String problem = checkAdditional(req);
        if (problem != null) return Reply.error(problem);
        AdditionalDataItem a = new AdditionalDataItem(store.nextId(), req.str("additional_type"), req.str("additional_value"));
        list.add(a);
        return Reply.ok("\"" + a.additional_type + "\" has been added.").put("additional_id", a.additional_id);
    }

    /** The same plus additional_id: changes one field. */
    Reply editAdditional(Req req) {
        List<AdditionalDataItem> list = additionalOf(req);
        if (list == null) return Reply.error("This contact does not exist.");
        String problem = checkAdditional(req);
        if (problem != null) return Reply.error(problem);
        for (AdditionalDataItem a : list)
            if (a.additional_id.equals(req.str("additional_id"))) {
                a.additional_type = req.str("additional_type");
                a.additional_value = req.str("additional_value");
                return Reply.ok("\"" + a.additional_type + "\" has been changed.").put("additional_id", a.additional_id);
            }
        return Reply.error("This field does not exist.");
    }

    private static String checkAdditional(Req req) {
        if (req.str("additional_type").isEmpty()) return "Please enter a title.";
        if (req.str("additional_value").isEmpty()) return "Please enter a value.";
        return null;
    }

    private List<AdditionalDataItem> additionalOf(Req req) {
        Store.Account me = req.account();
        if (req.str("item_type").equals("u")) {
            Store.Account u = user(me, req.str("item_id"));
            return u == null || !data().connected(me, u) ? null : data().notesOn(me, u).additional;
        }
        ContactData.Contact c = data().contact(me, req.str("item_id"));
        return c == null ? null : c.additional;
    }

    // ------------------------------------------------------------------ merge, share, export

    /** JSONMergeContact: the listed own contacts are folded into item_id and deleted. */
    Reply merge(Req req) {
        Store.Account me = req.account();
        String id = req.str("item_id"), type = req.str("item_type");
        ContactData.Contact target = type.equals("u") ? null : data().contact(me, id);
        Store.Account user = type.equals("u") ? user(me, id) : null;
        if (target == null && (user == null || !data().connected(me, user))) return Reply.error("This contact does not exist.");
        List<ContactData.Contact> merged = new ArrayList<>();
        JsonArray list = req.body.has("contacts") && req.body.get("contacts").isJsonArray() ? req.body.getAsJsonArray("contacts") : new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String mid = o.has("item_id") ? o.get("item_id").getAsString() : "";
            if ("u".equals(o.has("item_type") ? o.get("item_type").getAsString() : ""))
                return Reply.error("A connection cannot be merged into another contact.");
            ContactData.Contact c = data().contact(me, mid);
            if (c == null) return Reply.error("This contact does not exist.");
            if (c == target) return Reply.error("A contact cannot be merged into itself.");
            merged.add(c);
        }
        if (merged.isEmpty()) return Reply.error("Please choose a contact to merge.");
        String name = target != null ? target.display_name : user.profile.display_name;
        for (ContactData.Contact c : merged) {
            if (target != null) fold(c, target);
            else foldIntoUser(c, data().notesOn(me, user).additional);
            for (NoteData.Tag t : notes().tagsOf(me, c.id, "c")) t.add(id, type);
            remove(me, c);
        }
        if (target != null) target.modified = Store.now();
        return Reply.ok(merged.get(0).display_name + (merged.size() > 1 ? " and others" : "") + " merged into " + name + ".");
    }

    /** Adds what the target lacks: empty text fields, and phones, emails, sites, addresses, card photos and fields it does not have. */
    private static void fold(ContactData.Contact from, ContactData.Contact to) {
        if (blank(to.first_name)) to.first_name = from.first_name;
        if (blank(to.last_name)) to.last_name = from.last_name;
        if (blank(to.company_name)) to.company_name = from.company_name;
        if (blank(to.job_title)) to.job_title = from.job_title;
        if (blank(to.gender)) to.gender = from.gender;
        if (blank(to.facebook_url)) to.facebook_url = from.facebook_url;
        if (blank(to.twitter_url)) to.twitter_url = from.twitter_url;
        if (blank(to.linkedin_url)) to.linkedin_url = from.linkedin_url;
        if (blank(to.skype_url)) to.skype_url = from.skype_url;
        if (blank(to.whatsapp_url)) to.whatsapp_url = from.whatsapp_url;
        if (blank(to.avatar)) to.avatar = from.avatar;
        for (UserPhone p : from.phones)
            if (to.phones.stream().noneMatch(x -> x.phone.equals(p.phone))) to.phones.add(primary(new UserPhone(p.phone), to.phones.isEmpty()));
        for (UserEmail e : from.emails)
            if (to.emails.stream().noneMatch(x -> x.email.equalsIgnoreCase(e.email))) to.emails.add(primary(new UserEmail(e.email), to.emails.isEmpty()));
        for (InfoWebs w : from.webs)
            if (to.webs.stream().noneMatch(x -> x.website.equals(w.website))) to.webs.add(web(w.website, to.webs.isEmpty()));
        for (UserAddress a : from.address)
            if (to.address.stream().noneMatch(x -> x.formatted_address.equals(a.formatted_address))) to.address.add(a);
        to.cardPhotos.addAll(from.cardPhotos);
        for (AdditionalDataItem a : from.additional)
            if (to.additional.stream().noneMatch(x -> x.additional_type.equals(a.additional_type) && x.additional_value.equals(a.additional_value)))
                to.additional.add(a);
    }

    /** A connection keeps its own profile: the contact's details become additional fields on it. */
    private void foldIntoUser(ContactData.Contact from, List<AdditionalDataItem> to) {
        for (UserPhone p : from.phones) to.add(new AdditionalDataItem(store.nextId(), "Phone", p.phone));
        for (UserEmail e : from.emails) to.add(new AdditionalDataItem(store.nextId(), "Email", e.email));
        for (InfoWebs w : from.webs) to.add(new AdditionalDataItem(store.nextId(), "Web site", w.website));
        for (UserAddress a : from.address) to.add(new AdditionalDataItem(store.nextId(), "Address", a.formatted_address));
        to.addAll(from.additional);
    }

    /** {to_user_id, item_id, item_type}: the recipient (a connection) gets a copy of the contact. */
    Reply share(Req req) {
        Store.Account me = req.account(), to = user(me, req.str("to_user_id"));
        if (to == null || !data().connected(me, to)) return Reply.error("You can only share a contact with your connections.");
        String id = req.str("item_id"), type = req.str("item_type");
        ContactData.Contact copy;
        if (type.equals("u")) {
            Store.Account u = user(me, id);
            if (u == null || !data().connected(me, u)) return Reply.error("This contact does not exist.");
            if (u == to) return Reply.error("You cannot share " + to.profile.display_name + " with themselves.");
            copy = data().newContact(to, store.nextId());
            copy.first_name = u.profile.first_name;
            copy.last_name = u.profile.last_name;
            copy.display_name = u.profile.display_name;
            copy.company_name = nz(u.profile.company_name);
            copy.job_title = nz(u.profile.job_title);
            for (UserPhone p : u.phones) copy.phones.add(primary(new UserPhone(p.phone), copy.phones.isEmpty()));
            for (UserEmail e : u.emails) copy.emails.add(primary(new UserEmail(e.email), copy.emails.isEmpty()));
        } else {
            ContactData.Contact c = data().contact(me, id);
            if (c == null) return Reply.error("This contact does not exist.");
            copy = data().newContact(to, store.nextId());
            fold(c, copy);
            copy.display_name = c.display_name;
        }
        copy.sharedBy = me.id();
        data().shares.add(new ContactData.Share(me, to, id, type));
        return Reply.ok(copy.display_name + " has been shared with " + to.profile.display_name + ".").put("contact_id", copy.id);
    }

    /**
     * JSONGetList with page and export_id: page 1 starts an export (A to Z, contacts and
     * connections), each page adds up to page_size rows (50 when not sent); after the last page
     * the CSV is served under the web prefix and the description says where.
     */
    Reply export(Req req) {
        Store.Account me = req.account();
        int page = Math.max(1, intOf(req.str("page"), 1)), size = intOf(req.str("page_size"), 0);
        if (size <= 0) size = 50;
        ContactData.Export ex;
        if (page == 1 && req.str("export_id").isEmpty()) {
            ex = new ContactData.Export(me, Store.randomHex(8));
            data().exports.put(ex.id, ex);
            ex.csv.append("Name,First name,Last name,Company,Job title,Email,Phone,Type\r\n");
        } else {
            ex = data().exports.get(req.str("export_id"));
            if (ex == null || ex.owner != me || ex.done) return Reply.error("This export does not exist. Please start it again.");
        }
        List<ContactsItem> all = new ArrayList<>();
        for (ContactData.Contact c : data().contactsOf(me)) all.add(item(me, c));
        for (Store.Account u : data().connections(me)) all.add(item(me, u));
        all.sort(order("az", "0", null));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        for (ContactsItem it : all.subList(from, to)) {
            ex.csv.append(csv(it.display_name, it.first_name, it.last_name, it.company_name, it.job_title, it.email,
                    it.phone, it.item_type.equals("u") ? "Connection" : "Contact"));
            ex.rows++;
        }
        JSONExportContactCSVRes res = new JSONExportContactCSVRes();
        res.export_id = ex.id;
        res.contacts_more = to < all.size();
        if (res.contacts_more) return Reply.ok("Exporting ...").with(res);
        ex.done = true;
        String path = "/contacts/export/" + ex.id + ".csv";
        data().files.put(path, new ContactData.File("text/csv; charset=utf-8", ex.csv.toString().getBytes(StandardCharsets.UTF_8)));
        router.web(path, this::file);
        // A real server mails the file (the app says so before the export); here it is only served.
        return Reply.ok(ex.rows + " contact(s) exported and sent to " + me.email() + ". The file is also at "
                + req.company.webappCall() + path).with(res);
    }

    private static String csv(String... cells) {
        StringBuilder sb = new StringBuilder();
        for (String c : cells) {
            if (sb.length() > 0) sb.append(',');
            String v = c == null ? "" : c;
            sb.append(v.matches(".*[\",\r\n].*") ? "\"" + v.replace("\"", "\"\"") + "\"" : v);
        }
        return sb.append("\r\n").toString();
    }

    // ------------------------------------------------------------------ connections

    /** {"user_id"}: a user's account_id, or an own contact whose e-mail belongs to a user of the company. */
    Reply sendRequest(Req req) {
        Store.Account me = req.account();
        String id = req.str("user_id");
        Store.Account to = user(me, id);
        if (to == null) {
            ContactData.Contact c = data().contact(me, id);
            if (c != null && accountOf(me, c) == null) return Reply.error(c.display_name + " does not use the app yet.");
            to = c == null ? null : accountOf(me, c);
        }
        if (to == null) return Reply.error("This user does not exist.");
        String name = to.profile.display_name;
        switch (data().state(me, to)) {
            case 1: return Reply.error("You are already connected with " + name + ".");
            case 3: return Reply.error("You have already sent " + name + " a connection request.");
            case 4: {
                ContactData.Link l = data().link(me, to);
                l.accepted = true;
                l.since = Store.now();
                return Reply.ok("You are now connected with " + name + ".");
            }
            default:
                data().request(me, to);
                return Reply.ok("Your connection request has been sent to " + name + ".");
        }
    }

    /** JSONItemIdType of the user whose request I accept. */
    Reply accept(Req req) {
        Store.Account me = req.account(), from = user(me, req.str("item_id"));
        if (from == null || !data().requested(from, me)) return Reply.error("There is no connection request to accept.");
        ContactData.Link l = data().link(me, from);
        l.accepted = true;
        l.since = Store.now();
        return Reply.ok("You are now connected with " + from.profile.display_name + ".");
    }

    /** JSONItemIdType: declines the user's request to me, or withdraws mine to them. */
    Reply decline(Req req) {
        Store.Account me = req.account(), other = user(me, req.str("item_id"));
        if (other != null && data().requested(other, me)) {
            data().cut(me, other);
            return Reply.ok("You have declined " + other.profile.display_name + "'s connection request.");
        }
        if (other != null && data().requested(me, other)) {
            data().cut(me, other);
            return Reply.ok("Your connection request to " + other.profile.display_name + " has been cancelled.");
        }
        return Reply.error("There is no connection request to decline.");
    }

    /** {"user_id"}: ends a connection. */
    Reply disconnect(Req req) {
        Store.Account me = req.account(), other = user(me, req.str("user_id"));
        if (other == null || !data().connected(me, other)) return Reply.error("You are not connected with this user.");
        data().cut(me, other);
        return Reply.ok("You are no longer connected with " + other.profile.display_name + ".");
    }

    /** Another account of my company, by account_id. */
    private Store.Account user(Store.Account me, String id) {
        Store.Account u = store.accountById(id);
        return u == null || u == me || u.company != me.company ? null : u;
    }

    /** The account of my company that uses one of the contact's e-mail addresses, or null. */
    private Store.Account accountOf(Store.Account me, ContactData.Contact c) {
        for (UserEmail e : c.emails) {
            Store.Account a = store.account(me.company, e.email);
            if (a != null && a != me) return a;
        }
        return null;
    }

    // ------------------------------------------------------------------ Cloud Vision

    /**
     * images:annotate as the Vision API answers it: per request, TEXT_DETECTION of the base64
     * image by tesseract, as textAnnotations[0].description and fullTextAnnotation.text.
     */
    Reply vision(Req req) throws Exception {
        JsonArray responses = new JsonArray();
        JsonArray requests = req.body.has("requests") && req.body.get("requests").isJsonArray() ? req.body.getAsJsonArray("requests") : new JsonArray();
        if (requests.size() == 0) return visionError(400, "INVALID_ARGUMENT", "No requests were sent.");
        // The features list of each request is never read, so every image gets text detection. The
        // Vision API instead runs only the detections named in features, such as LABEL_DETECTION
        // or FACE_DETECTION, and gives back only the matching annotation fields.
        for (JsonElement e : requests) {
            JsonObject r = e.getAsJsonObject(), out = new JsonObject();
            // Only image.content is read. The Vision API also accepts image.source with an
            // imageUri or gcsImageUri and fetches the image itself, but here such a request has no
            // bytes and gets the per-image "Bad image data." error.
            JsonObject image = r.has("image") ? r.getAsJsonObject("image") : new JsonObject();
            byte[] bytes = null;
            try {
                if (image.has("content")) bytes = Base64.getMimeDecoder().decode(image.get("content").getAsString());
            } catch (IllegalArgumentException ex) {
                bytes = null;
            }
            if (bytes == null || bytes.length == 0) {
                JsonObject err = new JsonObject();
                err.addProperty("code", 3);
                err.addProperty("message", "Bad image data.");
                out.add("error", err);
            } else {
                String text = tesseract(bytes);
                if (!text.isEmpty()) {
                    JsonObject ann = new JsonObject();
                    // The locale is fixed to "en". The Vision API reports the language code it
                    // detects in the image's text.
                    ann.addProperty("locale", "en");
                    ann.addProperty("description", text);
                    JsonArray anns = new JsonArray();
                    anns.add(ann);
                    // Only one annotation, the whole text, is added, and it has no boundingPoly.
                    // The Vision API's textAnnotations has the whole-text entry first, followed by
                    // one entry per detected word, and each entry carries a boundingPoly with the
                    // vertices of that text in the image.
                    out.add("textAnnotations", anns);
                    JsonObject full = new JsonObject();
                    full.addProperty("text", text);
                    // Only the text field is filled. The Vision API's fullTextAnnotation also
                    // carries the pages, blocks, paragraphs, words and symbols it found, each with
                    // bounding boxes and confidence values, which this stub leaves out entirely.
                    out.add("fullTextAnnotation", full);
                }
            }
            responses.add(out);
        }
        JsonObject body = new JsonObject();
        body.add("responses", responses);
        return Reply.file("application/json; charset=utf-8", Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply visionError(int code, String status, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        err.addProperty("status", status);
        JsonObject body = new JsonObject();
        body.add("error", err);
        return Reply.file("application/json; charset=utf-8", Reply.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The text tesseract reads in the image, blank lines dropped; "" when it reads none. */
    static String tesseract(byte[] image) throws Exception {
        File in = File.createTempFile("vision-", ".img");
        try {
            Files.write(in.toPath(), image);
            ProcessBuilder pb = new ProcessBuilder("tesseract", in.getAbsolutePath(), "stdout").redirectError(ProcessBuilder.Redirect.DISCARD);
            // One thread: tesseract's OpenMP threads spin for minutes on a busy machine, for a card a single thread reads at once.
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IllegalStateException("tesseract did not finish");
            }
            StringBuilder sb = new StringBuilder();
            for (String line : out.split("\\R"))
                if (!line.trim().isEmpty()) sb.append(line.trim()).append('\n');
            return sb.toString();
        } finally {
            in.delete();
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The values of a {primary, add_1, add_2, ...} object, primary first, empty ones dropped. */
    private static List<String> values(JsonObject body, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : entries(body, key))
            if (e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()) out.add(e.getAsString().trim());
        return out;
    }

    private static List<JsonElement> entries(JsonObject body, String key) {
        List<JsonElement> out = new ArrayList<>();
        if (!body.has(key) || !body.get(key).isJsonObject()) return out;
        Map<Integer, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject(key).entrySet()) {
            if (e.getValue().isJsonNull()) continue;
            String k = e.getKey();
            int n = k.equals("primary") ? 0 : k.startsWith("add_") ? intOf(k.substring(4), 1000) : 1000 + sorted.size();
            while (sorted.containsKey(n)) n++;
            sorted.put(n, e.getValue());
        }
        out.addAll(sorted.values());
        return out;
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String initials(String first, String last, String name) {
        String s = (blank(first) ? "" : first.trim().substring(0, 1)) + (blank(last) ? "" : last.trim().substring(0, 1));
        if (s.isEmpty() && !blank(name)) s = name.trim().substring(0, 1);
        return s.toUpperCase(Locale.ROOT);
    }
}
