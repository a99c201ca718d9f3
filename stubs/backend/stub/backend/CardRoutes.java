package stub.backend;

import com.brideza.enterprise.json.JSONAddProductPhotoRes;
import com.brideza.enterprise.json.JSONCardLibraryRes;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.json.JSONGetCardMoreRes;
import com.brideza.enterprise.json.JSONGetCardTemplateMore;
import com.brideza.enterprise.json.JSONGetCardTemplatesRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardLibraryItem;
import com.brideza.enterprise.model.CardProductPhotoItem;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.MsgItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Cards area: my cards, one card, add / edit /
 * delete, templates and custom templates, the card library and product photos, the "card edited"
 * notice, the Facebook pixel and the view-notification settings; on the web side the card page
 * (/vbc/{slug}), the stored images (/media/...) and the template thumbnails (/template/...).
 */
public final class CardRoutes {
    private final Store store;

    private CardRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        CardRoutes c = new CardRoutes(store);
        store.cardCount = a -> c.data().cardsOf(a).size();
        r.route("URL_CARD_LIST", c::list);
        r.route("URL_CARD_GET_INFO", c::info);
        r.route("URL_CARD_ADD", c::add);
        r.route("URL_CARD_EDIT", c::edit);
        r.route("URL_CARD_DELETE", c::delete);
        r.route("URL_CARD_EDIT_NOTIFICATION", c::editNotification);
        r.route("URL_CARD_FACEBOOK_PIXEL_SET", c::facebookPixel);
        r.route("URL_CARD_GET_CUSTOM_TEMPLATE_ID", c::customTemplateId);
        r.route("URL_CARD_TEMPLATE_LIST", c::templates);
        r.route("URL_CARD_GET_TEMPALTE", c::template);
        r.route("URL_CARD_CUSTOM_ADD", c::customAdd);
        r.route("URL_CARD_CUSTOM_DELETE", c::customDelete);
        r.route("URL_CARD_PRODUCT_ADD", c::productAdd);
        r.route("URL_CARD_GET_LIBRARY", c::library);
        r.route("URL_CARD_LIBRARY_DELETE", c::libraryDelete);
        r.route("URL_1QR_CARD_SETTINGS_GET", c::settings);
        r.route("URL_1QR_CARD_SETTINGS_EDIT", c::settingsEdit);
        r.web("/vbc/", c::cardPage);
        r.web(CardData.MEDIA_PATH, c::media);
        r.web(CardData.TEMPLATE_PATH, c::templatePreview);
    }

    CardData data() {
        return store.area(CardData.class, CardData::new).seeded(store);
    }

    private static JSONGetList listRequest(Req req) {
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        if (q.page < 1) q.page = 1;
        if (q.page_size < 1) q.page_size = 20;
        return q;
    }

    private static <T> List<T> page(List<T> all, JSONGetList q) {
        int from = Math.min(all.size(), (q.page - 1) * q.page_size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + q.page_size)));
    }

    private static boolean more(List<?> all, JSONGetList q) {
        return all.size() > q.page * q.page_size;
    }

    private static String s(String v) {
        return v == null ? "" : v.trim();
    }

    // region Cards

    /**
     * JSONGetList: filter_type "all" (my cards), "my" (my cards shared with the contact
     * item_id/item_type), "pro" (my promotional cards, for that contact when item_id is given);
     * filter searches title, name and company; order "date" (order_up "1" oldest first) or a name.
     */
    Reply list(Req req) {
        JSONGetList q = listRequest(req);
        Store.Account me = req.account();
        CardData d = data();
        String type = s(q.filter_type).isEmpty() ? "all" : s(q.filter_type);
        List<CardData.Card> found;
        switch (type) {
            case "all":
                found = d.cardsOf(me);
                break;
            case "my":
                found = new ArrayList<>();
                for (CardData.Card c : d.cardsOf(me))
                    if (d.sharedWith.test(c, new String[]{s(q.item_id), s(q.item_type)})) found.add(c);
                break;
            case "pro":
                found = new ArrayList<>();
                for (CardData.Card c : d.promotionalCardsOf(me))
                    if (s(q.item_id).isEmpty() || (c.item.item_id.equals(s(q.item_id)) && c.item.item_type.equals(s(q.item_type))))
                        found.add(c);
                break;
            default:
                return Reply.error("Unknown card list \"" + type + "\".");
        }
        String filter = s(q.filter).toLowerCase(Locale.ROOT);
        List<CardsItem> items = new ArrayList<>();
        for (CardData.Card c : found) {
            String text = (c.item.card_title + " " + c.item.first_name + " " + c.item.last_name + " " + c.item.company_name)
                    .toLowerCase(Locale.ROOT);
            if (filter.isEmpty() || text.contains(filter)) items.add(StatsRoutes.counted(store, c));
        }
        Comparator<CardsItem> order = "date".equals(s(q.order)) || s(q.order).isEmpty()
                ? Comparator.comparing(i -> Long.parseLong(i.card_id))
                : Comparator.comparing(i -> (i.card_title + " " + i.first_name).toLowerCase(Locale.ROOT));
        // Newest first unless order_up is "1".
        items.sort("1".equals(s(q.order_up)) ? order : order.reversed());
        JSONGetCardListRes res = new JSONGetCardListRes();
        res.cards = page(items, q);
        res.cards_more = more(items, q);
        res.total_card = d.cardsOf(me).size();
        res.max_card_number = CardData.maxCards(me);
        return Reply.ok(items.isEmpty() ? "You have no cards yet." : "OK").with(res);
    }

    /** {"action":"id","card_id"} or {"action":"url"|"url2","url"}: one card, with its links, fields and product photos. */
    Reply info(Req req) {
        String action = req.str("action");
        CardData d = data();
        CardData.Card c = action.startsWith("url") ? d.cardByUrl(slugOf(req.str("url"))) : d.card(req.str("card_id"));
        if (c == null) return Reply.error("This card is not available.");
        if (action.startsWith("url")) QrRoutes.cardOpened(store, req, c);
        return Reply.ok("OK").with(more(c, req.account()));
    }

    /** A card link, a scanned web address or a bare slug -> the slug. */
    private static String slugOf(String url) {
        String u = url;
        int q = u.indexOf('?');
        if (q >= 0) u = u.substring(0, q);
        int vbc = u.indexOf("/vbc/");
        if (vbc >= 0) u = u.substring(vbc + 5);
        return u.replaceAll("/+$", "");
    }

    private JSONGetCardMoreRes more(CardData.Card c, Store.Account me) {
        JSONGetCardMoreRes res = new JSONGetCardMoreRes();
        res.card = StatsRoutes.counted(store, c);
        res.card_links = c.item.cardLinks;
        res.card_fields = c.item.cardFields;
        res.card_products = c.item.cardProducts;
        CardData.Template t = data().template(c.item.template_id);
        res.fields = t != null ? t.fields : new ArrayList<>();
        MsgItem msg = new MsgItem();
        msg.is_owner = c.ownedBy(me) ? "1" : "0";
        msg.is_connect = c.ownedBy(me) ? "1" : "0";
        msg.item_id = c.owner != null ? c.owner.id() : "";
        msg.display_name = c.owner != null ? c.owner.profile.display_name : c.item.display_name;
        msg.avatar_image = c.owner != null && c.owner.profile.avatar_img != null ? c.owner.profile.avatar_img : "";
        msg.untrackable_link = c.item.untrackable_link;
        msg.custom_template_id = c.item.custom_template_id;
        res.msg = msg;
        res.is_friend = c.ownedBy(me) ? "1" : "0";
        return res;
    }

    /**
     * A CardsItem plus website_links / youtube_links / vimeo_links ({primary|add_N: {title,
     * website[, open_in_tab]}}), fields ({field_id: value}, custom templates), product_photos;
     * clone_card / clone_card_id for a clone, is_promotional / item_id / item_type for a
     * promotional card. Answers the new card_id.
     */
    Reply add(Req req) {
        Store.Account me = req.account();
        CardData d = data();
        CardsItem in = Reply.GSON.fromJson(req.body, CardsItem.class);
        boolean promotional = "1".equals(s(in.is_promotional));
        if (!promotional && d.cardsOf(me).size() >= CardData.maxCards(me)) {
            return Reply.error(CardData.isPaid(me)
                    ? "You already have " + CardData.maxCards(me) + " cards, the most your plan allows."
                    : "Your free plan includes one card. Upgrade to Pro to add more cards.");
        }
        CardData.Card source = null;
        if ("1".equals(s(in.clone_card))) {
            source = d.card(s(in.clone_card_id));
            if (source == null) return Reply.error("The card you are copying is not available.");
            if (!source.ownedBy(me) && !"1".equals(source.item.clone_allow))
                return Reply.error("The owner of this card does not allow copies of it.");
        }
        CardsItem item = new CardsItem();
        String problem = fill(req, me, in, item);
        if (problem != null) return Reply.error(problem);
        if (source != null) {
            item.clone_card = "1";
            item.clone_card_id = source.id();
            // A copy of a universal-template card stays one (it is edited in the universal editor).
            item.is_unitemp = source.item.is_unitemp;
            item.html_data = source.item.html_data;
        }
        if (promotional) {
            item.is_promotional = "1";
            item.item_id = s(in.item_id);
            item.item_type = s(in.item_type);
        }
        CardData.Card c = d.addCard(me, me.company, item);
        return Reply.ok("Your card \"" + item.card_title + "\" has been created.").put("card_id", c.id());
    }

    /** As add, for one of my cards (card_id); url, totals and settings stay, facebook_pixel and folder_id come along. */
    Reply edit(Req req) {
        Store.Account me = req.account();
        CardData.Card c = data().card(req.str("card_id"));
        if (c == null || !c.ownedBy(me)) return Reply.error("This card is not available.");
        CardsItem in = Reply.GSON.fromJson(req.body, CardsItem.class);
        CardsItem item = c.item;
        // Checked on a copy first, so a refused edit changes nothing.
        CardsItem draft = Reply.GSON.fromJson(Reply.GSON.toJson(item), CardsItem.class);
        String problem = fill(req, me, in, draft);
        if (problem != null) return Reply.error(problem);
        String id = item.card_id, url = item.url, link = item.untrackable_link, user = item.user_id;
        int opened = item.total_opened, sent = item.total_sent;
        CardsItem updated = draft;
        updated.card_id = id;
        updated.url = url;
        updated.untrackable_link = link;
        updated.user_id = user;
        updated.total_opened = opened;
        updated.total_sent = sent;
        updated.display_name = (updated.first_name + " " + updated.last_name).trim();
        if (in.facebook_pixel != null) updated.facebook_pixel = s(in.facebook_pixel);
        if (in.folder_id != null) updated.folder_id = s(in.folder_id);
        copyInto(updated, item);
        c.modified = Store.now();
        return Reply.ok("Your card \"" + item.card_title + "\" has been saved.").put("card_id", item.card_id);
    }

    private static void copyInto(CardsItem from, CardsItem to) {
        for (java.lang.reflect.Field f : CardsItem.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.set(to, f.get(from));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Copies the editable fields of a request into item, storing images and putting photos,
     * logos and links in my library. Returns the reason the card is refused, or null.
     */
    private String fill(Req req, Store.Account me, CardsItem in, CardsItem item) {
        CardData d = data();
        CardData.Template t = d.template(s(in.template_id));
        // An edit may keep a template that is no longer offered.
        if (t == null && (s(in.template_id).isEmpty() || !s(in.template_id).equals(s(item.template_id))))
            return "Please select a template for your card.";
        if (s(in.card_title).isEmpty()) return "Please enter a title for your card.";

        item.card_title = s(in.card_title);
        item.template_id = s(in.template_id);
        item.template_url = t != null ? t.item.url : s(in.template_url);
        item.template_title = t != null ? t.item.title : s(in.template_title);
        item.template_description = t != null ? t.item.description : s(in.template_description);
        item.is_custom = t != null ? t.item.is_custom : in.is_custom;
        item.is_product_photo = t != null ? t.item.is_product_photo : s(in.is_product_photo);
        item.button_color = s(in.button_color).isEmpty() ? "#3E6280" : s(in.button_color);
        item.text_color = s(in.text_color).isEmpty() ? "#FFFFFF" : s(in.text_color);
        for (String flag : new String[]{"phone_sms_allow", "show_chat_button", "chat_button_floating", "facebook_page_id_allow",
                "add_to_phone_contacts", "reshare_my_card", "shuffle_ad_banner", "show_referral_id", "to_show_addto1qrdex",
                "clone_allow", "webinar_allow", "auto_scroll"})
            set(item, flag, "1".equals(s(get(in, flag))) ? "1" : "0");
        for (String text : new String[]{"facebook_messenger", "facebook_page_id", "phone_alternative", "custom_template_id",
                "webinar_name", "webinar_id"})
            set(item, text, s(get(in, text)));
        // Ads stay on the cards of free accounts.
        if (!CardData.isPaid(me)) item.shuffle_ad_banner = "1";
        if ("1".equals(item.webinar_allow) && item.webinar_id.isEmpty()) return "Please enter the Zoom webinar URL.";

        try {
            if (item.is_custom == 1) {
                String problem = fillCustom(req, me, t, item);
                if (problem != null) return problem;
            } else {
                for (String text : new String[]{"first_name", "last_name", "email", "phone", "address", "job_title", "company_name",
                        "facebook", "twitter", "youtube", "instagram", "linkedin", "pinterest", "snapchat", "skype", "whatsapp",
                        "line", "voxer", "about_text"})
                    set(item, text, s(get(in, text)));
                item.photo = d.imageUrl(me.company, in.photo);
                item.logo = d.imageUrl(me.company, in.logo);
                item.cardFields = new ArrayList<>();
            }
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
        if (item.first_name.isEmpty()) return "Please enter a first name.";
        if (!item.email.isEmpty() && !AccountRoutes.validEmail(item.email)) return "Please enter a valid email address.";
        item.photo100 = item.photo;
        item.display_name = (item.first_name + " " + item.last_name).trim();
        if (!item.photo.isEmpty()) d.addToLibrary(me, "photo", item.card_title, item.photo, "");
        if (!item.logo.isEmpty()) d.addToLibrary(me, "logo", item.card_title, item.logo, "");

        item.cardLinks = new ArrayList<>();
        links(req.body, "website_links", "link", item.cardLinks);
        links(req.body, "youtube_links", "youtube", item.cardLinks);
        links(req.body, "vimeo_links", "vimeo", item.cardLinks);
        for (CardWebsiteItem l : item.cardLinks)
            if (l.type.equals("link")) d.addToLibrary(me, "link", l.title, l.website, "");

        item.cardProducts = new ArrayList<>();
        if ("1".equals(item.is_product_photo) && in.product_photos != null) {
            for (CardProductPhotoItem p : in.product_photos) {
                CardData.LibraryEntry e = p.product_id == null ? null : d.libraryEntry(p.product_id);
                if (e == null || e.owner != me || !e.item.lib_type.equals("product"))
                    return "A product photo of this card is no longer in your library.";
                item.cardProducts.add(new CardProductPhotoItem(Integer.parseInt(p.product_id), e.item.lib_value, "product",
                        s(p.title).isEmpty() ? "product photo" : s(p.title), s(p.link)));
            }
        }
        item.product_photos = new ArrayList<>(item.cardProducts);
        return null;
    }

    /** A custom template's values arrive as fields {field_id: value}; the known ids also fill the card's own fields. */
    private String fillCustom(Req req, Store.Account me, CardData.Template t, CardsItem item) {
        JsonObject values = req.body.has("fields") && req.body.get("fields").isJsonObject()
                ? req.body.getAsJsonObject("fields") : new JsonObject();
        List<CardTemplatesFieldItem> fields = t != null ? t.fields : item.cardFields;
        List<CardTemplatesFieldItem> out = new ArrayList<>();
        for (CardTemplatesFieldItem f : fields) {
            JsonElement v = values.get(f.field_id);
            String value = v == null || v.isJsonNull() ? "" : v.getAsString().trim();
            if (f.is_required == 1 && value.isEmpty()) return "Please enter " + f.field_name + ".";
            if (f.field_id.equals("photo") || f.field_id.equals("logo")) value = data().imageUrl(me.company, value);
            CardTemplatesFieldItem copy = Reply.GSON.fromJson(Reply.GSON.toJson(f), CardTemplatesFieldItem.class);
            copy.field_value = value;
            out.add(copy);
            String target = CUSTOM_TARGETS.get(f.field_id);
            if (target != null) set(item, target, value);
        }
        item.cardFields = out;
        return null;
    }

    private static final Map<String, String> CUSTOM_TARGETS = Map.ofEntries(
            Map.entry("firstname", "first_name"), Map.entry("lastname", "last_name"), Map.entry("email", "email"),
            Map.entry("phone", "phone"), Map.entry("telephone", "phone_alternative"), Map.entry("photo", "photo"),
            Map.entry("logo", "logo"), Map.entry("company_name", "company_name"), Map.entry("job_title", "job_title"),
            Map.entry("address", "address"), Map.entry("facebook_url", "facebook"), Map.entry("twitter_url", "twitter"),
            Map.entry("youtubevideo_url", "youtube"), Map.entry("instagram_url", "instagram"),
            Map.entry("linkedin_url", "linkedin"), Map.entry("pinterest_url", "pinterest"), Map.entry("snapchat_url", "snapchat"),
            Map.entry("skype_url", "skype"), Map.entry("whatsapp_url", "whatsapp"), Map.entry("line_url", "line"),
            Map.entry("voxer", "voxer"), Map.entry("about", "about_text"));

    private static void links(JsonObject body, String key, String type, List<CardWebsiteItem> out) {
        if (!body.has(key) || !body.get(key).isJsonObject()) return;
        JsonObject map = body.getAsJsonObject(key);
        List<String> keys = new ArrayList<>(map.keySet());
        // primary first, then add_1, add_2, ...
        keys.sort(Comparator.comparingInt(k -> k.equals("primary") ? 0 : 1 + Integer.parseInt(k.replaceAll("\\D", "0"))));
        for (String k : keys) {
            JsonObject l = map.getAsJsonObject(k);
            String website = l.has("website") && !l.get("website").isJsonNull() ? l.get("website").getAsString().trim() : "";
            if (website.isEmpty()) continue;
            CardWebsiteItem item = new CardWebsiteItem(
                    l.has("title") && !l.get("title").isJsonNull() ? l.get("title").getAsString().trim() : "", website, type);
            item.open_in_tab = l.has("open_in_tab") && !l.get("open_in_tab").isJsonNull() ? l.get("open_in_tab").getAsString() : "1";
            out.add(item);
        }
    }

    private static String get(CardsItem item, String field) {
        try {
            Object v = CardsItem.class.getField(field).get(item);
            return v == null ? "" : v.toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(CardsItem item, String field, String value) {
        try {
            CardsItem.class.getField(field).set(item, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** {"card_id"}: deletes one of my cards. */
    Reply delete(Req req) {
        CardData d = data();
        CardData.Card c = d.card(req.str("card_id"));
        if (c == null || !c.ownedBy(req.account())) return Reply.error("This card is not available.");
        d.deleteCard(c);
        return Reply.ok("Your card \"" + c.item.card_title + "\" has been deleted.");
    }

    /** {"card_id"}: records that the people who received the card are told it changed. */
    Reply editNotification(Req req) {
        CardData d = data();
        CardData.Card c = d.card(req.str("card_id"));
        if (c == null || !c.ownedBy(req.account())) return Reply.error("This card is not available.");
        d.editNotices.add(new CardData.EditNotice(c));
        return Reply.ok("The people who received \"" + c.item.card_title + "\" will be told about your changes.");
    }

    /** {"card_id","facebook_pixel"}: a pixel id is digits; "" removes it. */
    Reply facebookPixel(Req req) {
        CardData.Card c = data().card(req.str("card_id"));
        if (c == null || !c.ownedBy(req.account())) return Reply.error("This card is not available.");
        String pixel = req.str("facebook_pixel");
        if (!pixel.matches("\\d{0,20}")) return Reply.error("A Facebook Pixel ID is made of digits only.");
        c.item.facebook_pixel = pixel;
        return Reply.ok(pixel.isEmpty() ? "The Facebook Pixel has been removed from this card."
                : "The Facebook Pixel has been added to this card.");
    }

    /** GET: a new template id for a card (msg.custom_template_id). */
    Reply customTemplateId(Req req) {
        MsgItem msg = new MsgItem();
        msg.custom_template_id = data().newCustomTemplateId();
        return Reply.ok("OK").put("msg", msg);
    }

    // endregion

    // region Templates

    /**
     * JSONGetList: filter_type "all" -> my templates (standard ones, then my custom list);
     * "custom" with filter = a template id -> the cards that carry that template id and may be
     * copied, and the custom templates whose id or title is the filter.
     */
    Reply templates(Req req) {
        JSONGetList q = listRequest(req);
        Store.Account me = req.account();
        CardData d = data();
        JSONGetCardTemplatesRes res = new JSONGetCardTemplatesRes();
        String filter = s(q.filter);
        if ("custom".equals(s(q.filter_type))) {
            if (filter.isEmpty()) return Reply.error("Please enter a template ID.");
            List<CardTemplatesItem> templates = new ArrayList<>();
            for (CardData.Template t : d.templates)
                if (t.custom() && (t.id().equalsIgnoreCase(filter) || t.item.title.equalsIgnoreCase(filter))) templates.add(t.item);
            List<CardsItem> cards = new ArrayList<>();
            for (CardData.Card c : d.cards)
                if (c.company == me.company && !c.promotional() && c.item.custom_template_id.equalsIgnoreCase(filter)
                        && (c.ownedBy(me) || "1".equals(c.item.clone_allow)))
                    cards.add(StatsRoutes.counted(store, c));
            res.templates = page(templates, q);
            res.templates_more = more(templates, q);
            res.cards = page(cards, q);
            res.cards_more = more(cards, q);
            return Reply.ok(cards.isEmpty() && templates.isEmpty() ? "No template has the ID \"" + filter + "\"." : "OK").with(res);
        }
        List<CardTemplatesItem> all = new ArrayList<>();
        for (CardData.Template t : d.templatesFor(me))
            if (filter.isEmpty() || t.item.title.toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))) all.add(t.item);
        res.templates = page(all, q);
        res.templates_more = more(all, q);
        return Reply.ok("OK").with(res);
    }

    /** {"template_id"}: the template, its colours and its fields. */
    Reply template(Req req) {
        CardData.Template t = data().template(req.str("template_id"));
        if (t == null) return Reply.error("This template is not available.");
        JSONGetCardTemplateMore res = new JSONGetCardTemplateMore();
        res.template = t.item;
        res.colors = t.colors;
        res.fields = t.fields;
        return Reply.ok("OK").with(res);
    }

    /** {"template_id"}: puts a custom template in my template list. */
    Reply customAdd(Req req) {
        CardData d = data();
        CardData.Template t = d.template(req.str("template_id"));
        if (t == null || !t.custom()) return Reply.error("No custom template has the ID \"" + req.str("template_id") + "\".");
        if (!d.customTemplatesOf(req.account()).add(t.id())) return Reply.error("\"" + t.item.title + "\" is already in your templates.");
        return Reply.ok("\"" + t.item.title + "\" has been added to your templates.");
    }

    /** {"template_id"}: takes a custom template out of my template list. */
    Reply customDelete(Req req) {
        CardData d = data();
        CardData.Template t = d.template(req.str("template_id"));
        if (t == null || !d.customTemplatesOf(req.account()).remove(t.id()))
            return Reply.error("This template is not in your templates.");
        return Reply.ok("\"" + t.item.title + "\" has been removed from your templates.");
    }

    // endregion

    // region Library

    /** {"photo": base64, "action", "type": "product"}: a product photo, kept in my library. */
    Reply productAdd(Req req) {
        Store.Account me = req.account();
        CardData d = data();
        if (req.str("photo").isEmpty()) return Reply.error("Please choose a photo.");
        String url;
        try {
            url = d.imageUrl(me.company, req.str("photo"));
        } catch (IllegalArgumentException e) {
            return Reply.error(e.getMessage());
        }
        CardData.LibraryEntry e = d.addToLibrary(me, "product", "product photo", url, "");
        JSONAddProductPhotoRes res = new JSONAddProductPhotoRes();
        res.library_id = e.item.lib_id;
        res.product.product_id = e.item.lib_id;
        res.product.product_url = url;
        return Reply.ok("The photo has been uploaded.").with(res);
    }

    /** JSONGetList{library_type, page, page_size}: my library items of that type, newest first. */
    Reply library(Req req) {
        JSONGetList q = listRequest(req);
        String type = s(q.library_type);
        List<CardLibraryItem> all = new ArrayList<>();
        for (CardData.LibraryEntry e : data().library)
            if (e.owner == req.account() && (type.isEmpty() || e.item.lib_type.equals(type))) all.add(0, e.item);
        JSONCardLibraryRes res = new JSONCardLibraryRes();
        res.library = page(all, q);
        res.library_more = more(all, q);
        return Reply.ok("OK").with(res);
    }

    /** {"lib_id"}: removes an item of my library. */
    Reply libraryDelete(Req req) {
        CardData d = data();
        CardData.LibraryEntry e = d.libraryEntry(req.str("lib_id"));
        if (e == null || e.owner != req.account()) return Reply.error("This item is no longer in your library.");
        d.library.remove(e);
        return Reply.ok("The item has been removed from your library.");
    }

    // endregion

    // region View-notification settings

    /** {"card_id"}: the card's view-notification settings (campaign_settgins). */
    Reply settings(Req req) {
        CardData.Card c = data().card(req.str("card_id"));
        if (c == null || !c.ownedBy(req.account())) return Reply.error("This card is not available.");
        JSONGetCardCampaignsInfoRes res = new JSONGetCardCampaignsInfoRes();
        res.campaign_settgins = c.settings;
        res.campaign = null;
        res.custom_fields = new ArrayList<>();
        return Reply.ok("OK").with(res);
    }

    /**
     * {"card_id","settings_card_view" ("individual" | "daily_summary", a Pro feature),
     * "settings_card_view_date" ("HH:00"), "settings_card_view_push", "settings_card_view_email" ("1"/"0")}.
     */
    Reply settingsEdit(Req req) {
        Store.Account me = req.account();
        CardData.Card c = data().card(req.str("card_id"));
        if (c == null || !c.ownedBy(me)) return Reply.error("This card is not available.");
        String view = req.str("settings_card_view"), date = req.str("settings_card_view_date");
        String push = req.str("settings_card_view_push"), email = req.str("settings_card_view_email");
        if (!view.equals("individual") && !view.equals("daily_summary")) return Reply.error("Please choose how to be notified.");
        if (view.equals("daily_summary") && !CardData.isPaid(me))
            return Reply.error("Summary Notifications are a Pro Feature.");
        if (!date.matches("([01]\\d|2[0-3]):00")) return Reply.error("Please choose the hour of the daily summary.");
        if (!push.matches("[01]") || !email.matches("[01]")) return Reply.error("Please choose the notifications to receive.");
        c.settings.settings_card_view = view;
        c.settings.settings_card_view_date = date;
        c.settings.settings_card_view_push = push;
        c.settings.settings_card_view_email = email;
        return Reply.ok("Your notification settings have been saved.");
    }

    // endregion

    // region Web app

    /** /vbc/{slug}: the card's web page, or a template's sample page (bg_color, fore_color). */
    Reply cardPage(Req req) {
        String slug = req.path.substring("/vbc/".length());
        CardData d = data();
        CardData.Card c = d.cardByUrl(slug);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        if (c != null) {
            CardsItem i = c.item;
            html.append(esc(i.card_title)).append("</title></head><body style=\"background:").append(esc(i.button_color))
                    .append(";color:").append(esc(i.text_color)).append("\">");
            if (!i.photo.isEmpty()) html.append("<img src=\"").append(esc(i.photo)).append("\" alt=\"photo\">");
            if (!i.logo.isEmpty()) html.append("<img src=\"").append(esc(i.logo)).append("\" alt=\"logo\">");
            html.append("<h1>").append(esc(i.display_name)).append("</h1><h2>").append(esc(i.job_title)).append("</h2><h3>")
                    .append(esc(i.company_name)).append("</h3>");
            if (!i.phone.isEmpty()) html.append("<a href=\"tel:").append(esc(i.phone)).append("\">").append(esc(i.phone)).append("</a>");
            if (!i.email.isEmpty()) html.append("<a href=\"mailto:").append(esc(i.email)).append("\">").append(esc(i.email)).append("</a>");
            for (CardWebsiteItem l : i.cardLinks)
                html.append("<a href=\"").append(esc(l.website)).append("\">").append(esc(l.title.isEmpty() ? l.website : l.title)).append("</a>");
            for (CardProductPhotoItem p : i.cardProducts) html.append("<img src=\"").append(esc(p.url)).append("\" alt=\"product\">");
            if (!i.about_text.isEmpty()) html.append("<div>").append(i.about_text.replaceAll("(?i)<script.*?</script>", "")).append("</div>");
        } else {
            CardData.Template t = d.templateByUrl(slug);
            if (t == null) return Reply.file("text/html; charset=utf-8",
                    "<!DOCTYPE html><html><body><h1>This card is not available.</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            html.append(esc(t.item.title)).append("</title></head><body><h1>").append(esc(t.item.title)).append("</h1><p>")
                    .append(esc(t.item.description)).append("</p>");
        }
        html.append("</body></html>");
        return Reply.file("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** /media/{id}.{ext}: an image that came in as base64. */
    Reply media(Req req) {
        CardData.Image img = data().imageByPath(req.path);
        if (img == null) return null;
        return Reply.file(img.contentType, img.data);
    }

    /** /template/{id}.png: a template's thumbnail, a card shape in the template's colour. */
    Reply templatePreview(Req req) throws IOException {
        String name = req.path.substring(CardData.TEMPLATE_PATH.length()).replaceFirst("\\.png$", "");
        CardData.Template t = data().template(name);
        if (t == null) return null;
        BufferedImage img = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
        int bg = Color.decode(t.previewColor).getRGB(), white = Color.WHITE.getRGB();
        for (int y = 0; y < 160; y++)
            for (int x = 0; x < 90; x++) img.setRGB(x, y, y > 60 ? white : bg);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.file("image/png", out.toByteArray());
    }

    // endregion
}
