package stub.backend;

import com.brideza.enterprise.model.CampaignSettingsItem;
import com.brideza.enterprise.model.CardLibraryItem;
import com.brideza.enterprise.model.CardProductPhotoItem;
import com.brideza.enterprise.model.CardTemplatesColorItem;
import com.brideza.enterprise.model.CardTemplatesFieldItem;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.model.CardTemplatesSelectItem;
import com.brideza.enterprise.model.CardWebsiteItem;
import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

/**
 * The cards area's data: cards, templates (a small seed set), each account's
 * custom template list, the card library, the images that arrive as base64 (served back under the
 * tenant's web prefix, /web/media/...), card view-notification settings and the "card edited"
 * notices. Other areas (sending, campaigns, contacts, stats) read it through
 * {@code store.area(CardData.class, CardData::new)}; the seed (templates and the vendor's
 * template cards) is put in by {@link #seeded}, which the cards routes call on every request.
 */
public final class CardData {
    /** Web paths of the stored images and template previews, under the tenant's webapp_call. */
    public static final String MEDIA_PATH = "/media/", TEMPLATE_PATH = "/template/";
    /** custom_template_id of the vendor's template card sets offered by the custom template search. */
    public static final String VENDOR_SET = "Elify", AFFILIATE_SET = "Affiliate";

    /** One card. Its links, template field values and product photos live in item.cardLinks, cardFields, cardProducts. */
    public static final class Card {
        /** Null for the vendor's seeded template cards. */
        public final Store.Account owner;
        public final Store.Company company;
        public final CardsItem item;
        /** View-notification settings (1QR card settings); the card-level part of CampaignSettingsItem. */
        public final CampaignSettingsItem settings = new CampaignSettingsItem();
        public String created, modified;

        Card(Store.Account owner, Store.Company company, CardsItem item) {
            this.owner = owner;
            this.company = company;
            this.item = item;
        }

        public String id() { return item.card_id; }
        public boolean promotional() { return "1".equals(item.is_promotional); }
        public boolean ownedBy(Store.Account a) { return a != null && owner == a; }
    }

    /** A card template; company null means it is offered in every company. */
    public static final class Template {
        public final CardTemplatesItem item;
        public final List<CardTemplatesColorItem> colors = new ArrayList<>();
        public final List<CardTemplatesFieldItem> fields = new ArrayList<>();
        public final Store.Company company;
        /** Preview colour of the template's thumbnail. */
        public final String previewColor;

        Template(CardTemplatesItem item, Store.Company company, String previewColor) {
            this.item = item;
            this.company = company;
            this.previewColor = previewColor;
        }

        public String id() { return item.id; }
        public boolean custom() { return item.is_custom == 1; }
    }

    /** An image that arrived as base64; served at url. */
    public static final class Image {
        public final String id, contentType, url;
        public final byte[] data;

        Image(String id, String contentType, String url, byte[] data) {
            this.id = id;
            this.contentType = contentType;
            this.url = url;
            this.data = data;
        }
    }

    /** A photo, logo, product photo or link the account used on its cards. */
    public static final class LibraryEntry {
        public final Store.Account owner;
        public final CardLibraryItem item;
        public final String created = Store.now();

        LibraryEntry(Store.Account owner, CardLibraryItem item) {
            this.owner = owner;
            this.item = item;
        }
    }

    /** "This card was edited": the people it was shared with are told (URL_CARD_EDIT_NOTIFICATION). */
    public static final class EditNotice {
        public final Card card;
        public final String date = Store.now();

        EditNotice(Card card) {
            this.card = card;
        }
    }

    private Store store;
    private boolean seeded;
    public final List<Card> cards = new ArrayList<>();
    public final List<Template> templates = new ArrayList<>();
    /** account_id -> ids of the custom templates in that account's template list. */
    public final Map<String, Set<String>> customTemplates = new LinkedHashMap<>();
    /** Template ids handed out by URL_CARD_GET_CUSTOM_TEMPLATE_ID. */
    public final Set<String> customTemplateIds = new LinkedHashSet<>();
    public final Map<String, Image> images = new LinkedHashMap<>();
    public final List<LibraryEntry> library = new ArrayList<>();
    public final List<EditNotice> editNotices = new ArrayList<>();
    /**
     * Whether a card was shared with a contact (item_id, item_type), for the "my cards shared with
     * this contact" list; the sending area replaces it with its own record of shares.
     */
    public BiPredicate<Card, String[]> sharedWith = (card, contact) -> true;

    /** This data with its seed in (once per reset). */
    public CardData seeded(Store store) {
        this.store = store;
        if (!seeded) {
            seeded = true;
            seed();
        }
        return this;
    }

    /** A new card of owner, in owner's company (as {@link #addCard}). */
    public Card add(Store store, Store.Account owner, CardsItem item) {
        return seeded(store).addCard(owner, owner.company, item);
    }

    // region Cards

    public Card card(String cardId) {
        for (Card c : cards)
            if (c.id().equals(cardId)) return c;
        return null;
    }

    public Card cardByUrl(String slug) {
        for (Card c : cards)
            if (c.item.url.equalsIgnoreCase(slug)) return c;
        return null;
    }

    /** The account's own cards (promotional ones left out), oldest first. */
    public List<Card> cardsOf(Store.Account a) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards)
            if (c.ownedBy(a) && !c.promotional()) out.add(c);
        return out;
    }

    public List<Card> promotionalCardsOf(Store.Account a) {
        List<Card> out = new ArrayList<>();
        for (Card c : cards)
            if (c.ownedBy(a) && c.promotional()) out.add(c);
        return out;
    }

    /** How many cards the account's plan allows: one on the free plan, MainFragment.MAX_CARDS (10) on a paid one, 100 once bought (billing). */
    public static int maxCards(Store.Account a) {
        return isPaid(a) ? Math.max(10, Backend.store().area(BillingData.class, BillingData::new).boughtCardLimit(a)) : 1;
    }

    /** The plan test the app makes (Global.isPremiumVbc) on the stored subscription. */
    public static boolean isPaid(Store.Account a) {
        if (a.subscription == null || "1".equals(a.subscription.is_free_account)) return false;
        String status = a.subscription.subscription_status == null ? "" : a.subscription.subscription_status.toLowerCase(Locale.ROOT);
        if (status.matches("cancell?ed|expired|past[ _]due|suspended|disabled|inactive")) return false;
        if ("1".equals(a.subscription.corporate_account)) return true;
        String role = a.subscription.user_role == null ? "" : a.subscription.user_role.trim().toLowerCase(Locale.ROOT);
        return !role.isEmpty() && !role.equals("free") && !role.equals("freevbc");
    }

    /**
     * Files a new card for owner (null: a vendor template card) in company: gives it its id, url
     * slug and web link. The item's photo, logo and links are taken as they are (URLs).
     */
    public Card addCard(Store.Account owner, Store.Company company, CardsItem item) {
        item.card_id = store.nextId();
        item.url = newSlug(item);
        item.untrackable_link = company.webappCall() + "/vbc/" + item.url;
        if (owner != null) item.user_id = owner.id();
        item.display_name = (item.first_name + " " + item.last_name).trim();
        Card c = new Card(owner, company, item);
        c.created = c.modified = Store.now();
        cards.add(c);
        return c;
    }

    public void deleteCard(Card c) {
        cards.remove(c);
    }

    private String newSlug(CardsItem item) {
        String base = (item.first_name + "-" + item.last_name).toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-+|-+$", "");
        if (base.isEmpty()) base = "card";
        String slug = base + "-" + item.card_id;
        while (cardByUrl(slug) != null) slug = base + "-" + Store.randomHex(3);
        return slug;
    }

    // endregion

    // region Templates

    public Template template(String id) {
        for (Template t : templates)
            if (t.id().equals(id)) return t;
        return null;
    }

    /** Templates by url slug (the web preview of a template). */
    public Template templateByUrl(String slug) {
        for (Template t : templates)
            if (t.item.url.equalsIgnoreCase(slug)) return t;
        return null;
    }

    /** The standard templates of the account's company, then the custom ones in its list. */
    public List<Template> templatesFor(Store.Account a) {
        List<Template> out = new ArrayList<>();
        Set<String> mine = customTemplatesOf(a);
        for (Template t : templates)
            if (!t.custom() && (t.company == null || t.company == a.company)) out.add(t);
        for (Template t : templates)
            if (t.custom() && mine.contains(t.id())) out.add(t);
        return out;
    }

    public Set<String> customTemplatesOf(Store.Account a) {
        return customTemplates.computeIfAbsent(a.id(), k -> {
            // A company's own custom templates start in the list of each of its accounts.
            Set<String> s = new LinkedHashSet<>();
            for (Template t : templates)
                if (t.custom() && t.company == a.company) s.add(t.id());
            return s;
        });
    }

    /** A new, unused template id for a card's advanced settings (e.g. "T7K2QZ"). */
    public String newCustomTemplateId() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder("T");
            byte[] r = Store.randomHex(3).getBytes();
            for (byte b : r) sb.append(chars.charAt((b & 0xff) % chars.length()));
            String id = sb.toString();
            if (customTemplateIds.add(id)) return id;
        }
    }

    // endregion

    // region Images and library

    /**
     * The URL of an image value from the app: a URL is kept as it is, base64 (raw or a
     * data:image URI) is stored and served under the company's web prefix, "" stays "".
     *
     * @throws IllegalArgumentException when the value is neither a URL nor a PNG/JPEG/GIF image
     */
    public String imageUrl(Store.Company company, String value) {
        if (value == null || value.trim().isEmpty()) return "";
        String v = value.trim();
        if (v.startsWith("http://") || v.startsWith("https://")) return v;
        if (v.startsWith("data:")) v = v.substring(v.indexOf(',') + 1);
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(v);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("The image could not be read.");
        }
        String type = contentType(data);
        if (type == null) throw new IllegalArgumentException("The image could not be read.");
        String id = store.nextId();
        String url = company.webappCall() + MEDIA_PATH + id + "." + type.substring(type.indexOf('/') + 1);
        images.put(id, new Image(id, type, url, data));
        return url;
    }

    public Image imageByPath(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return images.get(dot < 0 ? name : name.substring(0, dot));
    }

    private static String contentType(byte[] d) {
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return "image/png";
        if (d.length > 3 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return "image/jpeg";
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return "image/gif";
        return null;
    }

    /** Adds an item to the account's library unless the same value of that type is there; returns the entry. */
    public LibraryEntry addToLibrary(Store.Account a, String type, String title, String value, String link) {
        for (LibraryEntry e : library)
            if (e.owner == a && e.item.lib_type.equals(type) && e.item.lib_value.equals(value)) return e;
        CardLibraryItem item = new CardLibraryItem();
        item.lib_id = store.nextId();
        item.lib_type = type;
        item.lib_title = title == null ? "" : title;
        item.lib_value = value;
        item.lib_link = link == null ? "" : link;
        LibraryEntry e = new LibraryEntry(a, item);
        library.add(e);
        return e;
    }

    public LibraryEntry libraryEntry(String libId) {
        for (LibraryEntry e : library)
            if (e.item.lib_id.equals(libId)) return e;
        return null;
    }

    // endregion

    // region Seed

    private void seed() {
        Template classic = addTemplate("1", "Classic", "A clean card with your photo on top.", "classic", "0", "#3E6280",
                "#3E6280", "#1E88E5", "#43A047", "#212121");
        Template modern = addTemplate("2", "Modern", "Bold colours and a large logo.", "modern", "0", "#E53935",
                "#E53935", "#8E24AA", "#FB8C00");
        Template showcase = addTemplate("5", "Showcase", "Product photos under your details.", "showcase", "1", "#00897B",
                "#00897B", "#3949AB", "#6D4C41");
        for (Template t : new Template[]{classic, modern, showcase}) standardFields(t);

        // The acme company's own template: only the fields it lists, plus two of its own.
        Template team = new Template(templateItem("101", "Acme Team", "Acme's company card.", "acme-team", "0", 1),
                store.company("acme"), "#1E88E5");
        team.colors.add(color("#1E88E5"));
        team.fields.add(field("firstname", "First Name", "text", 1));
        team.fields.add(field("lastname", "Last Name", "text", 0));
        team.fields.add(field("email", "Email", "email", 0));
        team.fields.add(field("phone", "Phone", "phone", 0));
        team.fields.add(field("job_title", "Job Title", "text", 0));
        team.fields.add(field("department", "Department", "text", 1));
        CardTemplatesFieldItem office = field("office", "Office", "choice", 0);
        office.select_val_json.add(select("nyc", "New York"));
        office.select_val_json.add(select("sfo", "San Francisco"));
        team.fields.add(office);
        templates.add(team);

        // The vendor's template card sets, found by the custom template search ("Elify", "Affiliate").
        Store.Company acme = store.company("acme"), globex = store.company("globex");
        for (Store.Company c : new Store.Company[]{acme, globex}) {
            vendorCard(c, VENDOR_SET, "Elify Blue", classic, "#1E88E5");
            vendorCard(c, VENDOR_SET, "Elify Showcase", showcase, "#00897B");
            vendorCard(c, AFFILIATE_SET, "Affiliate Starter", modern, "#8E24AA");
        }
    }

    private Template addTemplate(String id, String title, String description, String url, String productPhoto,
                                 String previewColor, String... colors) {
        Template t = new Template(templateItem(id, title, description, url, productPhoto, 0), null, previewColor);
        for (String c : colors) t.colors.add(color(c));
        templates.add(t);
        return t;
    }

    private static CardTemplatesItem templateItem(String id, String title, String description, String url,
                                                  String productPhoto, int custom) {
        CardTemplatesItem item = new CardTemplatesItem(id);
        item.title = title;
        item.description = description;
        item.url = "template-" + url;
        item.preview_img = TEMPLATE_PATH.substring(1) + id + ".png";
        item.is_product_photo = productPhoto;
        item.is_custom = custom;
        return item;
    }

    private static void standardFields(Template t) {
        t.fields.add(field("firstname", "First Name", "text", 1));
        t.fields.add(field("lastname", "Last Name", "text", 0));
        t.fields.add(field("email", "Email", "email", 0));
        t.fields.add(field("phone", "Phone", "phone", 0));
        t.fields.add(field("company_name", "Company Name", "text", 0));
        t.fields.add(field("job_title", "Job Title", "text", 0));
    }

    private static CardTemplatesColorItem color(String bg) {
        CardTemplatesColorItem c = new CardTemplatesColorItem(bg);
        int rgb = Integer.parseInt(bg.substring(1), 16);
        double brightness = ((rgb >> 16) & 0xff) * 0.299 + ((rgb >> 8) & 0xff) * 0.587 + (rgb & 0xff) * 0.114;
        c.txt_color = brightness > 186 ? "#000000" : "#FFFFFF";
        return c;
    }

    private static CardTemplatesFieldItem field(String id, String name, String type, int required) {
        CardTemplatesFieldItem f = new CardTemplatesFieldItem();
        f.field_id = id;
        f.field_name = name;
        f.field_type = type;
        f.is_required = required;
        return f;
    }

    private static CardTemplatesSelectItem select(String val, String title) {
        CardTemplatesSelectItem s = new CardTemplatesSelectItem();
        s.val = val;
        s.title = title;
        return s;
    }

    private void vendorCard(Store.Company company, String set, String title, Template t, String colour) {
        CardsItem item = new CardsItem();
        item.card_title = title;
        item.first_name = "Your";
        item.last_name = "Name";
        item.job_title = "Your Job Title";
        item.company_name = "Your Company";
        item.email = "you@example.com";
        item.phone = "+15550000";
        item.template_id = t.id();
        item.template_url = t.item.url;
        item.template_title = t.item.title;
        item.template_description = t.item.description;
        item.is_product_photo = t.item.is_product_photo;
        item.button_color = colour;
        item.text_color = color(colour).txt_color;
        item.custom_template_id = set;
        item.clone_allow = "1";
        item.is_unitemp = "1";
        item.html_data = "<div class=\"unitemp\">" + title + "</div>";
        item.cardLinks.add(new CardWebsiteItem("Website", "https://www.example.com", "link"));
        addCard(null, company, item);
    }

    // endregion
}
