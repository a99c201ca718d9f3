package stub.backend;

import com.brideza.enterprise.json.JSONBillingHistoryRes;
import com.brideza.enterprise.json.JSONBillingRetrieveRes;
import com.brideza.enterprise.json.JSONBillingSubscriptionRes;
import com.brideza.enterprise.json.JSONCancelSurveyRes;
import com.brideza.enterprise.model.BillingSubscription;
import com.brideza.enterprise.model.CancelSurveyItem;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Billing area: the card on file, the subscription, the billing
 * history, cancelling with the survey, re-subscribing and the 100-card upgrade, all on
 * {@link BillingData}. The upgrade to Pro itself happens in the web checkout (no service call).
 */
public final class BillingRoutes {
    /** Where the card brand images are served under a tenant's web prefix. */
    static final String CARD_IMAGE_PATH = "/billing/card/";
    private static final Map<String, String> BRAND_COLORS = Map.of("visa", "#1A1F71", "mastercard", "#EB001B",
            "american-express", "#2E77BC", "discover", "#FF6000");

    private final Store store;

    private BillingRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        BillingRoutes b = new BillingRoutes(store);
        r.route("URL_BILLING_RETRIEVE", b::retrieve);
        r.route("URL_BILLING_SUBSCRIPTION", b::subscription);
        r.route("URL_BILLING_HISTORY", b::history);
        r.route("URL_HELP_CANCELLATION_SURVEY", b::survey);
        r.route("URL_BILLING_SUBSCRIPTION_CANCEL", b::cancel);
        r.route("URL_BILLING_RE_SUBSCRIBE", b::reSubscribe);
        r.route("URL_BILLING_UPGRADE_MORE_CARDS", b::moreCards);
        r.web(CARD_IMAGE_PATH, b::cardImage);
    }

    BillingData data() {
        return store.area(BillingData.class, BillingData::new);
    }

    /** The card on file (JSONBillingRetrieveRes.billing). */
    Reply retrieve(Req req) {
        BillingData.Billing b = data().of(req.account());
        if (b.card == null) return Reply.error("No payment method is on file for this account.");
        JSONBillingRetrieveRes res = new JSONBillingRetrieveRes();
        res.billing = b.card;
        return Reply.ok("OK").with(res);
    }

    /** The paid subscription (JSONBillingSubscriptionRes.subscription_info). */
    Reply subscription(Req req) {
        BillingSubscription s = data().subscription(req.account());
        if (s == null) return Reply.error("This account is on the free plan and has no subscription.");
        JSONBillingSubscriptionRes res = new JSONBillingSubscriptionRes();
        res.subscription_info = s;
        return Reply.ok("OK").with(res);
    }

    /** The charges made, newest first (JSONBillingHistoryRes.billingHistory). */
    Reply history(Req req) {
        JSONBillingHistoryRes res = new JSONBillingHistoryRes();
        res.billingHistory = new ArrayList<>(data().of(req.account()).history);
        return Reply.ok("OK").with(res);
    }

    Reply survey(Req req) {
        JSONCancelSurveyRes res = new JSONCancelSurveyRes();
        res.cancellation_survey = new ArrayList<>(BillingData.SURVEY);
        return Reply.ok("OK").with(res);
    }

    /** {cancellation_survey_id, _title, _description}: ends an active subscription with the reason given. */
    Reply cancel(Req req) {
        Store.Account a = req.account();
        BillingSubscription s = data().subscription(a);
        if (s == null || !s.status.equals("Active")) return Reply.error("There is no active subscription to cancel.");
        String id = req.str("cancellation_survey_id");
        CancelSurveyItem reason = null;
        for (CancelSurveyItem item : BillingData.SURVEY)
            if (item.cancellation_survey_id.equals(id)) reason = item;
        if (reason == null) return Reply.error("Please tell us why you are cancelling.");
        String description = req.str("cancellation_survey_description");
        if (reason.cancellation_survey_type.equals("text") && description.isEmpty())
            return Reply.error("Please tell us why you are cancelling.");
        data().of(a).cancellations.add(new String[]{id, req.str("cancellation_survey_title"), description});
        a.subscription.subscription_status = "canceled";
        s.updatedAt = Store.now();
        return Reply.ok("Your subscription has been cancelled.");
    }

    /** Re-activates a lapsed subscription, charging its price to the card on file. */
    Reply reSubscribe(Req req) {
        Store.Account a = req.account();
        BillingSubscription s = data().subscription(a);
        if (s == null) return Reply.error("This account is on the free plan; upgrade to Pro in the web app.");
        if (s.status.equals("Active") || s.status.equals("Corporate")) return Reply.error("Your subscription is already active.");
        String refused = data().charge(a, s.price, "sale");
        if (refused != null) return Reply.error(refused);
        a.subscription.subscription_status = "active";
        s.currentBillingCycle++;
        s.updatedAt = Store.now();
        return Reply.ok("Welcome back! Your subscription is active again.");
    }

    /** {keepBillingInformation: "1"}: the one-time fee on the card on file raises the card limit. */
    Reply moreCards(Req req) {
        Store.Account a = req.account();
        if (!"1".equals(req.str("keepBillingInformation"))) return Reply.error("Please pay with the card on file.");
        if (!CardData.isPaid(a)) return Reply.error("More cards come with a Pro plan; upgrade to Pro in the web app.");
        BillingData.Billing b = data().of(a);
        if (b.moreCards) return Reply.error("Your account already allows " + BillingData.MORE_CARDS + " cards.");
        String refused = data().charge(a, BillingData.MORE_CARDS_FEE, "sale");
        if (refused != null) return Reply.error(refused);
        b.moreCards = true;
        return Reply.ok("Your account now allows up to " + BillingData.MORE_CARDS + " cards.");
    }

    /** /billing/card/{brand}.png: a card shape in the brand's colour. */
    Reply cardImage(Req req) throws IOException {
        String brand = req.path.substring(CARD_IMAGE_PATH.length()).replaceFirst("\\.png$", "");
        String color = BRAND_COLORS.get(brand);
        if (color == null) return null;
        BufferedImage img = new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 40; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Reply.file("image/png", out.toByteArray());
    }
}
