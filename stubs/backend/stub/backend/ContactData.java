package stub.backend;

import com.brideza.enterprise.model.AdditionalDataItem;
import com.brideza.enterprise.model.InfoWebs;
import com.brideza.enterprise.model.UserAddress;
import com.brideza.enterprise.model.UserEmail;
import com.brideza.enterprise.model.UserPhone;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The contacts area's data (ContactRoutes): each account's own contacts (item_type "c"), the
 * connections between accounts and the requests for them (a connected account is item_type "u"
 * in the other's list), contacts shared with a user, CSV exports and the images uploaded for
 * contacts. Other areas read it through {@link #of(Store)}. Tags of contacts are the notes area's
 * (NoteData.Tag members).
 */
public final class ContactData {

    /** An account's own contact. Fields keep the names the app reads (ContactsItem, JSONGetContactInfoRes). */
    public static final class Contact {
        public final Store.Account owner;
        public final String id;
        public final String created = Store.now();
        public String display_name = "", first_name = "", last_name = "", company_name = "", job_title = "",
                gender = "", facebook_url = "", twitter_url = "", linkedin_url = "", skype_url = "", whatsapp_url = "";
        public final List<UserPhone> phones = new ArrayList<>();
        public final List<UserEmail> emails = new ArrayList<>();
        public final List<InfoWebs> webs = new ArrayList<>();
        public final List<UserAddress> address = new ArrayList<>();
        public final List<CardPhoto> cardPhotos = new ArrayList<>();
        public final List<AdditionalDataItem> additional = new ArrayList<>();
        /** Absolute URL of the avatar, "" when none. */
        public String avatar = "";
        /** Last change (orders "most_recent"). */
        public String modified = created;
        /** Last time the owner opened it, "" never (orders "last_view"). */
        public String lastView = "";
        public int viewCount;
        /** account_id of the user who shared it with the owner, "" when the owner made it. */
        public String sharedBy = "";

        Contact(Store.Account owner, String id) {
            this.owner = owner;
            this.id = id;
        }

        public String firstPhone() {
            return phones.isEmpty() ? "" : phones.get(0).phone;
        }

        public String firstEmail() {
            return emails.isEmpty() ? "" : emails.get(0).email;
        }
    }

    /** A photo of the contact's paper business card. */
    public static final class CardPhoto {
        public final String id, created = Store.now();
        /** Absolute URL of the image. */
        public String url;

        CardPhoto(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** A connection request from one account to another; accepted, it is a connection. */
    public static final class Link {
        public final Store.Account from, to;
        public final String requested = Store.now();
        public boolean accepted;
        public String since = "";

        Link(Store.Account from, Store.Account to) {
            this.from = from;
            this.to = to;
        }

        public boolean joins(Store.Account a, Store.Account b) {
            return from == a && to == b || from == b && to == a;
        }

        public Store.Account other(Store.Account a) {
            return from == a ? to : from;
        }
    }

    /** Data the owner keeps on a connected user (additional fields, views). */
    public static final class UserNotes {
        public final List<AdditionalDataItem> additional = new ArrayList<>();
        public String lastView = "";
        public int viewCount;
    }

    /** A contact (or user) one account shared with another. */
    public static final class Share {
        public final Store.Account from, to;
        public final String itemId, itemType, created = Store.now();

        Share(Store.Account from, Store.Account to, String itemId, String itemType) {
            this.from = from;
            this.to = to;
            this.itemId = itemId;
            this.itemType = itemType;
        }
    }

    /** A CSV export built page by page; the file is served once the last page is in. */
    public static final class Export {
        public final Store.Account owner;
        public final String id;
        public final StringBuilder csv = new StringBuilder();
        public int rows;
        public boolean done;

        Export(Store.Account owner, String id) {
            this.owner = owner;
            this.id = id;
        }
    }

    /** An uploaded image or file served under the tenant's web prefix. */
    public static final class File {
        public final String contentType;
        public final byte[] data;

        public File(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final List<Contact> contacts = new ArrayList<>();
    public final List<Link> links = new ArrayList<>();
    public final List<Share> shares = new ArrayList<>();
    public final Map<String, Export> exports = new LinkedHashMap<>();
    /** owner account_id + "/" + user account_id -> notes on that user. */
    public final Map<String, UserNotes> userNotes = new LinkedHashMap<>();
    /** Path under the web prefix -> file. */
    public final Map<String, File> files = new LinkedHashMap<>();

    /** The contacts area's data in this store. */
    public static ContactData of(Store store) {
        return store.area(ContactData.class, ContactData::new);
    }

    // ------------------------------------------------------------------ contacts

    public Contact newContact(Store.Account owner, String id) {
        Contact c = new Contact(owner, id);
        contacts.add(c);
        return c;
    }

    public Contact contact(Store.Account owner, String id) {
        for (Contact c : contacts)
            if (c.owner == owner && c.id.equals(id)) return c;
        return null;
    }

    public List<Contact> contactsOf(Store.Account owner) {
        List<Contact> out = new ArrayList<>();
        for (Contact c : contacts)
            if (c.owner == owner) out.add(c);
        return out;
    }

    /** Adds a photo of the contact's paper card, kept at this URL. */
    public CardPhoto addCardPhoto(Contact c, String id, String url) {
        CardPhoto p = new CardPhoto(id, url);
        c.cardPhotos.add(p);
        return p;
    }

    public UserNotes notesOn(Store.Account owner, Store.Account user) {
        return userNotes.computeIfAbsent(owner.id() + "/" + user.id(), k -> new UserNotes());
    }

    // ------------------------------------------------------------------ connections

    public Link link(Store.Account a, Store.Account b) {
        for (Link l : links)
            if (l.joins(a, b)) return l;
        return null;
    }

    public boolean connected(Store.Account a, Store.Account b) {
        Link l = link(a, b);
        return l != null && l.accepted;
    }

    /** A request from {@code from} to {@code to} waits for an answer. */
    public boolean requested(Store.Account from, Store.Account to) {
        Link l = link(from, to);
        return l != null && !l.accepted && l.from == from;
    }

    /** The accounts connected with {@code a}, oldest connection first. */
    public List<Store.Account> connections(Store.Account a) {
        List<Store.Account> out = new ArrayList<>();
        for (Link l : links)
            if (l.accepted && (l.from == a || l.to == a)) out.add(l.other(a));
        return out;
    }

    /** Accounts waiting for {@code a} to answer their request. */
    public List<Store.Account> requestsTo(Store.Account a) {
        List<Store.Account> out = new ArrayList<>();
        for (Link l : links)
            if (!l.accepted && l.to == a) out.add(l.from);
        return out;
    }

    public Link request(Store.Account from, Store.Account to) {
        Link l = new Link(from, to);
        links.add(l);
        return l;
    }

    /** Ends a connection or a pending request between the two, whoever made it. */
    public boolean cut(Store.Account a, Store.Account b) {
        return links.removeIf(l -> l.joins(a, b));
    }

    /**
     * What {@code viewer} sees of {@code other} (contact_status.is_active): 1 connected, 3 the
     * viewer asked, 4 the other asks the viewer, 0 none.
     */
    public int state(Store.Account viewer, Store.Account other) {
        Link l = link(viewer, other);
        if (l == null) return 0;
        if (l.accepted) return 1;
        return l.from == viewer ? 3 : 4;
    }
}
