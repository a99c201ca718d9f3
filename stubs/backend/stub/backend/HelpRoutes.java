package stub.backend;

import com.brideza.enterprise.json.JSONGetFAQListRes;
import com.brideza.enterprise.json.JSONSendFeedback;
import com.brideza.enterprise.model.FAQListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Help area: the FAQ and the feedback form. The FAQ is seeded
 * below; feedback is kept with its screenshots, which are stored with the other images of the run
 * (CardData's image store) and kept by URL. The legal texts are web pages the app names
 * itself, not served here.
 */
public final class HelpRoutes {
    /** {category, question, answer (HTML)} of the seeded FAQ, in display order. */
    static final String[][] FAQ = {
            {"Cards", "How do I create a card?", "Open the <b>Cards</b> tab, tap <b>+</b> and pick a template."},
            {"Cards", "How many cards can I have?", "The free plan has one card; Pro has 10, and 100 after the card upgrade."},
            {"Cards", "How do I share my card?", "Open the card and tap <b>Send</b>: by email, text message or QR code."},
            {"Contacts", "How do I add a contact?", "Open the <b>Contacts</b> tab and tap <b>+</b>, or scan a business card."},
            {"Contacts", "Can I import my phone contacts?", "Yes: in <b>Contacts</b>, tap the menu and choose <b>Import</b>."},
            {"Account", "How do I change my password?", "Tap your name on the <b>More</b> tab, then <b>Login Info</b> and <b>Edit</b> beside the password."},
            {"Account", "How do I cancel my subscription?", "Tap your name on the <b>More</b> tab, then <b>Billing Info</b> and <b>Deactivate</b>."},
    };

    /** One feedback message as received. */
    public static final class Feedback {
        public final Store.Account account;
        public final String email, phone, title, text, created = Store.now();
        public final List<String> photos;

        Feedback(Store.Account account, JSONSendFeedback f, List<String> photos) {
            this.account = account;
            this.email = f.email;
            this.phone = f.phone;
            this.title = f.title;
            this.text = f.feedback;
            this.photos = photos;
        }
    }

    public static final class Data {
        public final List<FAQListItem> faq = new ArrayList<>();
        public final List<Feedback> feedback = new ArrayList<>();

        public Data() {
            for (int i = 0; i < FAQ.length; i++) {
                FAQListItem item = new FAQListItem();
                item.id = String.valueOf(i + 1);
                item.category = FAQ[i][0];
                item.question = FAQ[i][1];
                item.answer = FAQ[i][2];
                item.sort_index = String.valueOf(i + 1);
                item.created_at = item.updated_at = Store.now();
                faq.add(item);
            }
        }
    }

    private final Store store;

    private HelpRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        HelpRoutes h = new HelpRoutes(store);
        r.route("URL_HELP_FAQ", h::faq);
        r.route("URL_FEEDBACK_ADD", h::feedback);
    }

    public Data data() {
        return store.area(Data.class, Data::new);
    }

    Reply faq(Req req) {
        JSONGetFAQListRes res = new JSONGetFAQListRes();
        res.faq_list = new ArrayList<>(data().faq);
        return Reply.ok("OK").with(res);
    }

    /** JSONSendFeedback {email, phone, title, feedback, photos[base64 JPEG]}. */
    Reply feedback(Req req) {
        JSONSendFeedback f = new Gson().fromJson(req.body, JSONSendFeedback.class);
        String email = f.email == null ? "" : f.email.trim(), phone = f.phone == null ? "" : f.phone.trim();
        if (email.isEmpty() && phone.isEmpty()) return Reply.error("Please give an email address or a phone number.");
        if (!email.isEmpty() && !AccountRoutes.validEmail(email)) return Reply.error(email + " is not a valid email address.");
        if (f.title == null || f.title.isBlank()) return Reply.error("Please enter a subject.");
        if (f.feedback == null || f.feedback.isBlank()) return Reply.error("Please enter your feedback.");
        List<String> photos = new ArrayList<>();
        CardData images = store.area(CardData.class, CardData::new).seeded(store);
        try {
            if (f.photos != null)
                for (String p : f.photos) photos.add(images.imageUrl(req.company, p));
        } catch (IllegalArgumentException e) {
            return Reply.error("A screenshot could not be read.");
        }
        data().feedback.add(new Feedback(req.account(), f, photos));
        return Reply.ok("Thank you for your feedback, we will get back to you soon.");
    }
}
