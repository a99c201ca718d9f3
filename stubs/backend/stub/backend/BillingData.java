package stub.backend;

import com.brideza.enterprise.model.BillingHistoryItem;
import com.brideza.enterprise.model.BillingRetrieveItem;
import com.brideza.enterprise.model.BillingSubscription;
import com.brideza.enterprise.model.CancelSurveyItem;
import com.brideza.enterprise.model.UserSubscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Billing area data: per account the stored payment method, the paid subscription,
 * the charges made and the cancellation survey answers. The stand-in is the billing service of an
 * unpaid account: nothing is ever charged for real. Every account starts on the free plan with no
 * card on file; a test stores a card with {@link #storeCard} and gives a plan with
 * Store.setSubscription. A charge to a stored card is refused when the card has expired or is the
 * processor's "declined" test number; otherwise it is recorded in the history.
 */
public final class BillingData {
    /** The card number the payment processor always declines (its test number for a refusal). */
    public static final String DECLINED_NUMBER = "4000111111111115";
    /** The one-time fee for raising the card limit, and that limit. */
    public static final String MORE_CARDS_FEE = "49.00";
    public static final int MORE_CARDS = 100;
    /** Monthly price per plan role; a paid role not listed pays the "pro" price. */
    public static final Map<String, String> PRICES = Map.of("pro", "9.99", "1qr", "4.99");

    /** The survey the app asks before it cancels a subscription. */
    public static final List<CancelSurveyItem> SURVEY = List.of(
            survey("1", "It is too expensive", "option"),
            survey("2", "I don't use it enough", "option"),
            survey("3", "I switched to another service", "option"),
            survey("4", "Other reason", "text"));

    /** One account's billing. */
    public static final class Billing {
        /** The card on file (null: none) and its full number, which only the processor sees. */
        public BillingRetrieveItem card;
        public String cardNumber;
        /** The processor's subscription, made when the account first has a paid plan. */
        public BillingSubscription subscription;
        public final List<BillingHistoryItem> history = new ArrayList<>();
        /** The card limit was raised to MORE_CARDS. */
        public boolean moreCards;
        /** {id, title, description} of each cancellation. */
        public final List<String[]> cancellations = new ArrayList<>();
    }

    private final Map<String, Billing> billings = new LinkedHashMap<>();

    public Billing of(Store.Account a) {
        return billings.computeIfAbsent(a.id(), k -> new Billing());
    }

    /** Files a card for the account (what the web checkout does); month "MM", year "yyyy". */
    public synchronized BillingRetrieveItem storeCard(Store.Account a, String holder, String number, String month,
                                                      String year, String postalCode) {
        Billing b = of(a);
        BillingRetrieveItem c = new BillingRetrieveItem();
        c.customerId = a.id();
        c.cardholderName = holder;
        c.cardType = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard"
                : number.startsWith("3") ? "American Express" : "Discover";
        c.imageUrl = a.company.webappCall() + BillingRoutes.CARD_IMAGE_PATH + c.cardType.toLowerCase(Locale.ROOT).replace(' ', '-') + ".png";
        c.maskedNumber = number.substring(0, 6) + "******" + number.substring(number.length() - 4);
        c.expirationMonth = month;
        c.expirationYear = year;
        c.postalCode = postalCode;
        c.token = Store.randomHex(6);
        b.card = c;
        b.cardNumber = number;
        if (a.subscription != null) {
            a.subscription.card_expire_month = month;
            a.subscription.card_expire_year = year;
        }
        return c;
    }

    /** Whether the account's plan is a paid one (the app's Global.isPremiumVbc test, lapsed plans included). */
    static boolean paidRole(UserSubscription s) {
        if (s == null || "1".equals(s.is_free_account)) return false;
        if ("1".equals(s.corporate_account)) return true;
        String role = s.user_role == null ? "" : s.user_role.trim().toLowerCase(Locale.ROOT);
        return !role.isEmpty() && !role.equals("free") && !role.equals("freevbc");
    }

    /** The account's subscription as the processor sees it, or null on the free plan. */
    public BillingSubscription subscription(Store.Account a) {
        if (!paidRole(a.subscription)) return null;
        Billing b = of(a);
        if (b.subscription == null) {
            BillingSubscription s = new BillingSubscription();
            Date start = new Date();
            s.id = Store.randomHex(4);
            s.planId = a.subscription.user_role;
            s.price = price(a);
            s.createdAt = s.updatedAt = Store.now();
            s.firstBillingDate = s.billingPeriodStartDate = day(start, 0);
            s.billingPeriodEndDate = s.nextBillingDate = day(start, 1);
            s.billingDayOfMonth = dayOfMonth(start);
            s.currentBillingCycle = 1;
            s.nextBillingPeriodAmount = s.price;
            s.merchantAccountId = a.company.subdomain;
            b.subscription = s;
        }
        BillingSubscription s = b.subscription;
        s.paymentMethodToken = b.card == null ? "" : b.card.token;
        s.isCorporate = "1".equals(a.subscription.corporate_account) ? "1" : "0";
        s.status = "1".equals(s.isCorporate) ? "Corporate" : status(a.subscription.subscription_status);
        return s;
    }

    public static String price(Store.Account a) {
        String role = a.subscription.user_role == null ? "" : a.subscription.user_role.trim().toLowerCase(Locale.ROOT);
        return PRICES.getOrDefault(role.startsWith("1qr") ? "1qr" : role, PRICES.get("pro"));
    }

    /** "active" -> "Active", "past_due" -> "Past Due"; an empty status is an active one. */
    static String status(String s) {
        if (s == null || s.isBlank()) return "Active";
        StringBuilder out = new StringBuilder();
        for (String w : s.trim().replace('_', ' ').toLowerCase(Locale.ROOT).split(" +"))
            out.append(out.length() == 0 ? "" : " ").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
        return out.toString();
    }

    /**
     * Charges the stored card (in the stand-in only recorded): null when taken, else why it was refused.
     */
    public String charge(Store.Account a, String amount, String type) {
        Billing b = of(a);
        if (b.card == null) return "No payment method is on file. Please add a card in the web app first.";
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(b.card.expirationYear), month = Integer.parseInt(b.card.expirationMonth);
        if (year < now.get(Calendar.YEAR) || (year == now.get(Calendar.YEAR) && month < now.get(Calendar.MONTH) + 1))
            return "Your " + b.card.cardType + " card ending in " + last4(b.card) + " has expired.";
        if (DECLINED_NUMBER.equals(b.cardNumber))
            return "Your " + b.card.cardType + " card ending in " + last4(b.card) + " was declined.";
        BillingHistoryItem item = new BillingHistoryItem();
        item.amount = amount;
        item.type = type;
        item.createdAt.date = Store.now();
        b.history.add(0, item);
        return null;
    }

    static String last4(BillingRetrieveItem card) {
        return card.maskedNumber.substring(card.maskedNumber.length() - 4);
    }

    /** The card limit the account has bought beyond its plan's, or 0. */
    public int boughtCardLimit(Store.Account a) {
        Billing b = billings.get(a.id());
        return b != null && b.moreCards ? MORE_CARDS : 0;
    }

    private static String day(Date from, int months) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.add(Calendar.MONTH, months);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static int dayOfMonth(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    private static CancelSurveyItem survey(String id, String title, String type) {
        CancelSurveyItem item = new CancelSurveyItem();
        item.cancellation_survey_id = id;
        item.cancellation_survey_title = title;
        item.cancellation_survey_type = type;
        return item;
    }
}
