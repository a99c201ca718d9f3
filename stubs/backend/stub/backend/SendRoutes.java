package stub.backend;

import com.brideza.enterprise.json.JSONCardShareCheckRes;
import com.brideza.enterprise.json.JSONCardShareDataRes;
import com.brideza.enterprise.json.JSONGetCardCampaignsInfoRes;
import com.brideza.enterprise.json.JSONGetCardCampaignsRes;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CampaignCustomFieldItem;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CampaignSettingsItem;
import com.brideza.enterprise.model.CardsItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Sending area (sharing, campaigns, the 1QR share, URL_CARD_THEIR_LIST and
 * URL_CONTACT_CARD_REQUEST): share links for sends in the app, by text
 * message, by e-mail and as a tracked link; the 1QR share; the cards others shared with me; card
 * requests; campaigns. Cards are read through CardData, the area's own records are in CampaignData.
 */
public final class SendRoutes {
    private final Store store;

    private SendRoutes(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        SendRoutes s = new SendRoutes(store);
        r.route("URL_CARD_SHARE_CHECK", s::shareCheck);
        r.route("URL_CARD_SHARE_DATA", s::shareData);
        r.route("URL_CARD_SHARE_SEND", s::shareSend);
        r.route("URL_1QR_CARD_SHARE", s::qrShare);
        r.route("URL_CARD_THEIR_LIST", s::theirCards);
        r.route("URL_CONTACT_CARD_REQUEST", s::cardRequest);
        r.route("URL_CARD_CAMPAIGN_SEARCH", s::campaignSearch);
        r.route("URL_CARD_CAMPAIGN_GET", s::campaignGet);
        r.route("URL_CARD_CAMPAIGN_ADD", s::campaignAdd);
        r.route("URL_CARD_CAMPAIGN_EDIT", s::campaignEdit);
        r.route("URL_CARD_CAMPAIGN_DELETE", s::campaignDelete);
    }

    private CampaignData data() {
        return store.area(CampaignData.class, CampaignData::new);
    }

    private CardData cards() {
        CardData cards = store.area(CardData.class, CardData::new).seeded(store);
        // "My cards shared with this contact" (the cards area's list) comes from the finished sends.
        cards.sharedWith = (card, contact) -> {
            for (CampaignData.Share s : data().shares)
                if (s.isSent() && card.id().equals(s.cardId) && s.sender == card.owner
                        && contact[0].equals(s.itemId) && contact[1].equals(s.itemType)) return true;
            return false;
        };
        return cards;
    }

    // region sharing

    /**
     * {item_id, item_type, url, type, invite_link_id}: a new share link of the card with this url
     * slug (or of the invite link) for one recipient. "shuffle" (in the app) needs a user of the
     * same company.
     */
    Reply shareCheck(Req req) {
        Store.Account me = req.account();
        String url = req.str("url"), inviteLinkId = req.str("invite_link_id"), type = req.str("type");
        String itemId = req.str("item_id"), itemType = req.str("item_type");
        if (type.isEmpty()) return Reply.error("How should the card be sent?");
        if (itemId.isEmpty()) return Reply.error("Please choose whom to send it to.");
        CardData.Card card = null;
        if (!url.isEmpty()) {
            card = cards().cardByUrl(url);
            if (card == null) return Reply.error("This card no longer exists.");
        } else if (inviteLinkId.isEmpty()) {
            return Reply.error("Please choose a card to send.");
        }
        ContactData contacts = ContactData.of(store);
        if ("u".equals(itemType)) {
            Store.Account to = store.accountById(itemId);
            if (to == null || to.company != me.company) return Reply.error("This user does not exist.");
            if (to == me) return Reply.error("You cannot send a card to yourself.");
            if (type.equals("shuffle") && !contacts.connected(me, to))
                return Reply.error("You can send a card in the app only to your connections.");
        } else if ("c".equals(itemType)) {
            if (contacts.contact(me, itemId) == null) return Reply.error("This contact does not exist.");
            if (type.equals("shuffle"))
                return Reply.error("Only a user of " + me.company.name + " can receive a card in the app. Send it by text message or e-mail instead.");
        } else {
            return Reply.error("Please choose whom to send it to.");
        }
        String id = store.nextId(), token = Store.randomHex(8);
        String web = req.company.webappCall();
        String generated = card != null ? web + "/vbc/" + card.item.url + "?t=" + token
                : web + "/invite/" + inviteLinkId + "?t=" + token;
        CampaignData.Share s = new CampaignData.Share(id, token, me, card != null ? card.item.card_id : null,
                inviteLinkId.isEmpty() ? null : inviteLinkId, type, itemId, itemType, generated, web + "/s/" + id);
        data().shares.add(s);

        JSONCardShareCheckRes res = new JSONCardShareCheckRes();
        res.card_token = s.token;
        res.generated_url = s.generatedUrl;
        res.short_url = s.shortUrl;
        res.share_link_id = s.id;
        res.invite_code = me.profile.invite_code;
        // RewardsLinkFragment reads status (and message_user on a refusal) from this reply
        return Reply.ok("OK").with(res).put("status", "true");
    }

    /**
     * {share_link_id, send_type, campaign_id?}: completes one of my share links; an in-app send is
     * now in the receiver's shared cards. A campaign must be one of the shared card's.
     */
    Reply shareData(Req req) {
        CampaignData.Share s = data().share(req.str("share_link_id"));
        if (s == null || s.sender != req.account()) return Reply.error("This share link does not exist.");
        String campaignId = req.str("campaign_id");
        if (!campaignId.isEmpty()) {
            CampaignData.Campaign c = data().campaign(campaignId);
            if (c == null || c.owner != req.account() || !c.item.card_id.equals(s.cardId))
                return Reply.error("This campaign does not belong to the card you are sending.");
            s.campaignId = campaignId;
        }
        s.sendType = req.str("send_type").isEmpty() ? s.type : req.str("send_type");
        if (s.sentDate == null) s.sentDate = Store.now();

        JSONCardShareDataRes res = new JSONCardShareDataRes();
        res.card_token = s.token;
        res.generated_url = s.generatedUrl;
        res.share_link_id = s.id;
        res.invite_code = s.sender.profile.invite_code;
        return Reply.ok(s.type.equals("shuffle") ? "Your card has been sent." : "OK").with(res)
                .put("status", "true").put("share_link", s.shortUrl);
    }

    /** {share_link_id, send_type "sms"|"app_email", body}: the message the user sent with the link. */
    Reply shareSend(Req req) {
        CampaignData.Share s = data().share(req.str("share_link_id"));
        if (s == null || s.sender != req.account()) return Reply.error("This share link does not exist.");
        String body = req.str("body");
        if (body.isEmpty()) return Reply.error("The message is empty.");
        s.body = body;
        s.sentVia = req.str("send_type");
        if (s.sentDate == null) s.sentDate = Store.now();
        return Reply.ok("Your card has been shared.");
    }

    /** {card_id[, send_type "their"]}: a 1QR share of a card (mine, or one shared with me). */
    Reply qrShare(Req req) {
        Store.Account me = req.account();
        CardData.Card card = cards().card(req.str("card_id"));
        if (card == null) return Reply.error("This card no longer exists.");
        boolean their = req.str("send_type").equals("their");
        if (!their && card.owner != me) return Reply.error("This card is not yours.");
        String id = store.nextId(), token = Store.randomHex(8), web = req.company.webappCall();
        CampaignData.Share s = new CampaignData.Share(id, token, me, card.item.card_id, null, "1qr", "", "",
                web + "/vbc/" + card.item.url + "?t=" + token, web + "/s/" + id);
        s.sendType = their ? "their" : "1qr";
        s.sentDate = Store.now();
        data().shares.add(s);
        return Reply.ok("Your card has been shared.").put("share_link_id", s.id).put("short_url", s.shortUrl);
    }

    /**
     * JSONGetList{filter_type "their"|"other", item_id (a user), item_type "u"}: the cards that user
     * sent me in the app, newest first (each with the share link id), or that user's other cards.
     */
    Reply theirCards(Req req) {
        Store.Account me = req.account();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        if (str(q.filter_type).equals("1qr")) return QrRoutes.dexList(store, req);
        Store.Account user = store.accountById(str(q.item_id));
        if (user == null || user.company != me.company) return Reply.error("This user does not exist.");
        List<CampaignData.Share> mine = new ArrayList<>();
        for (CampaignData.Share s : data().shares)
            if (s.sender == user && s.deliveredTo(me) && s.cardId != null) mine.add(s);
        mine.sort(Comparator.comparing((CampaignData.Share s) -> s.sentDate).thenComparing(s -> Long.parseLong(s.id)).reversed());

        List<CardsItem> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        String filter = str(q.filter_type);
        if (filter.equals("their")) {
            for (CampaignData.Share s : mine) {
                CardData.Card c = cards().card(s.cardId);
                if (c != null && seen.add(c.item.card_id)) out.add(sharedCopy(c, s.id));
            }
        } else if (filter.equals("other")) {
            for (CampaignData.Share s : mine) seen.add(s.cardId);
            for (CardData.Card c : cards().cardsOf(user))
                if (!seen.contains(c.item.card_id)) out.add(sharedCopy(c, ""));
        } else {
            return Reply.error("Unknown list \"" + filter + "\".");
        }
        JSONGetCardListRes res = new JSONGetCardListRes();
        int size = q.page_size > 0 ? q.page_size : 20, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, out.size()), to = Math.min(from + size, out.size());
        res.cards = new ArrayList<>(out.subList(from, to));
        res.cards_more = to < out.size();
        res.total_card = out.size();
        return Reply.ok("OK").with(res);
    }

    /** A card as the receiver sees it: with its owner and the share link it came through. */
    private CardsItem sharedCopy(CardData.Card c, String sharedLinkId) {
        CardsItem item = Reply.GSON.fromJson(Reply.GSON.toJson(StatsRoutes.counted(store, c)), CardsItem.class);
        item.user_id = c.owner.id();
        item.display_name = c.owner.profile.display_name;
        item.orginal_ref_code = c.owner.profile.invite_code;
        item.shared_link_id = sharedLinkId;
        return item;
    }

    /** {user_id}: asks another user of my company for their card. */
    Reply cardRequest(Req req) {
        Store.Account me = req.account();
        Store.Account to = store.accountById(req.str("user_id"));
        if (to == null || to.company != me.company) return Reply.error("This user does not exist.");
        if (to == me) return Reply.error("You cannot request your own card.");
        data().cardRequests.add(new CampaignData.CardRequest(me, to));
        return Reply.ok("Your card request has been sent to " + to.profile.display_name + ".");
    }

    // endregion

    // region campaigns

    /**
     * JSONGetList{action "card", card_id | action "invite", item_id, filter, order_up, page,
     * page_size}: my campaigns of that card (or invite link), newest first unless order_up is "0".
     */
    Reply campaignSearch(Req req) {
        Store.Account me = req.account();
        JSONGetList q = Reply.GSON.fromJson(req.body, JSONGetList.class);
        String action = str(q.action);
        if (action.equals("card")) {
            CardData.Card card = cards().card(str(q.card_id));
            if (card == null || card.owner != me) return Reply.error("This card no longer exists.");
        } else if (!action.equals("invite")) {
            return Reply.error("Unknown campaign list \"" + action + "\".");
        }
        String filter = str(q.filter).toLowerCase(Locale.ROOT);
        List<CampaignListItem> out = new ArrayList<>();
        for (CampaignData.Campaign c : data().campaigns) {
            if (c.owner != me) continue;
            boolean match = action.equals("card") ? c.item.card_id.equals(q.card_id)
                    : c.item.card_id.equals("0") && c.item.invite_link_id.equals(str(q.item_id));
            if (match && (filter.isEmpty() || (c.item.name + " " + c.item.description).toLowerCase(Locale.ROOT).contains(filter)))
                out.add(c.item);
        }
        Comparator<CampaignListItem> byDate = Comparator.comparing((CampaignListItem i) -> i.create_date)
                .thenComparing(i -> Long.parseLong(i.campaign_id));
        out.sort("0".equals(q.order_up) ? byDate : byDate.reversed());
        int size = q.page_size > 0 ? q.page_size : 60, page = Math.max(q.page, 1);
        int from = Math.min((page - 1) * size, out.size()), to = Math.min(from + size, out.size());
        JSONGetCardCampaignsRes res = new JSONGetCardCampaignsRes();
        res.campaigns = new ArrayList<>(out.subList(from, to));
        return Reply.ok("OK").with(res).put("campaigns_more", to < out.size());
    }

    /** {campaign_id}: the campaign, its notification and intro settings and its custom fields. */
    Reply campaignGet(Req req) {
        CampaignData.Campaign c = data().campaign(req.str("campaign_id"));
        if (c == null || c.owner != req.account()) return Reply.error("This campaign no longer exists.");
        JSONGetCardCampaignsInfoRes res = new JSONGetCardCampaignsInfoRes();
        res.campaign = c.item;
        CampaignSettingsItem s = new CampaignSettingsItem();
        s.settings_card_view = c.item.settings_card_view;
        s.settings_card_view_date = c.item.settings_card_view_date;
        s.settings_card_view_email = c.item.settings_card_view_email;
        s.settings_card_view_push = c.item.settings_card_view_push;
        s.settings_lead = c.item.settings_lead;
        s.settings_lead_date = c.item.settings_lead_date;
        s.settings_lead_email = c.item.settings_lead_email;
        s.settings_lead_push = c.item.settings_lead_push;
        s.settings_send_intro = c.item.settings_send_intro;
        s.settings_intro_id = c.item.settings_intro_id;
        s.settings_intro_name = c.item.settings_intro_name;
        res.campaign_settgins = s;
        res.custom_fields = c.item.custom_fields != null ? c.item.custom_fields : new ArrayList<>();
        return Reply.ok("OK").with(res);
    }

    /** A CampaignListItem for one of my cards (or card_id "0" and an invite_link_id): a new campaign and its links. */
    Reply campaignAdd(Req req) {
        Store.Account me = req.account();
        CampaignListItem in = Reply.GSON.fromJson(req.body, CampaignListItem.class);
        String error = validate(in);
        if (error != null) return Reply.error(error);
        CampaignListItem item = new CampaignListItem();
        String web = req.company.webappCall();
        item.campaign_id = store.nextId();
        if ("0".equals(in.card_id) || str(in.card_id).isEmpty()) {
            if (str(in.invite_link_id).isEmpty()) return Reply.error("Please choose a card for the campaign.");
            item.card_id = "0";
            item.invite_link_id = in.invite_link_id;
            item.campaign_url = web + "/invite/" + in.invite_link_id + "?c=" + item.campaign_id;
        } else {
            CardData.Card card = cards().card(in.card_id);
            if (card == null || card.owner != me) return Reply.error("This card no longer exists.");
            item.card_id = card.item.card_id;
            item.campaign_url = web + "/vbc/" + card.item.url + "?c=" + item.campaign_id;
        }
        item.short_link_url = web + "/c/" + item.campaign_id;
        item.create_date = Store.now();
        copyEditable(in, item);
        data().campaigns.add(new CampaignData.Campaign(me, item));
        return Reply.ok("Your campaign has been created.").put("campaign_id", item.campaign_id);
    }

    /** The stored campaign object after the user's edits: its editable fields replace mine. */
    Reply campaignEdit(Req req) {
        CampaignListItem in = Reply.GSON.fromJson(req.body, CampaignListItem.class);
        CampaignData.Campaign c = data().campaign(str(in.campaign_id));
        if (c == null || c.owner != req.account()) return Reply.error("This campaign no longer exists.");
        String error = validate(in);
        if (error != null) return Reply.error(error);
        copyEditable(in, c.item);
        return Reply.ok("Your campaign has been updated.").put("campaign_id", c.item.campaign_id);
    }

    /** {campaign_id}: removes one of my campaigns; links already sent stay as they were. */
    Reply campaignDelete(Req req) {
        CampaignData.Campaign c = data().campaign(req.str("campaign_id"));
        if (c == null || c.owner != req.account()) return Reply.error("This campaign no longer exists.");
        data().campaigns.remove(c);
        return Reply.ok("The campaign \"" + c.item.name + "\" has been deleted.");
    }

    private static String validate(CampaignListItem in) {
        if (str(in.name).isEmpty()) return "Please enter a name for the campaign.";
        if ("1".equals(in.is_lead_capture) && str(in.lead_capture_title).isEmpty())
            return "Please enter a title for the lead capture form.";
        if ("1".equals(in.settings_send_intro) && str(in.settings_intro_id).isEmpty())
            return "Please choose the intro to send.";
        if (in.custom_fields != null) {
            Set<String> ids = new LinkedHashSet<>();
            for (CampaignCustomFieldItem f : in.custom_fields) {
                if (str(f.field_id).isEmpty()) return "Every custom field needs a name.";
                if (!ids.add(f.field_id)) return "Two custom fields are called \"" + f.field_id + "\".";
            }
        }
        return null;
    }

    private static void copyEditable(CampaignListItem in, CampaignListItem item) {
        item.name = str(in.name);
        item.description = str(in.description);
        item.is_lead_capture = "1".equals(in.is_lead_capture) ? "1" : "0";
        item.lead_capture_title = item.is_lead_capture.equals("1") ? str(in.lead_capture_title) : "";
        item.settings_card_view = str(in.settings_card_view);
        item.settings_card_view_date = str(in.settings_card_view_date);
        item.settings_card_view_email = str(in.settings_card_view_email);
        item.settings_card_view_push = str(in.settings_card_view_push);
        item.settings_lead = str(in.settings_lead);
        item.settings_lead_date = str(in.settings_lead_date);
        item.settings_lead_email = str(in.settings_lead_email);
        item.settings_lead_push = str(in.settings_lead_push);
        item.settings_lead_position = str(in.settings_lead_position);
        item.settings_send_intro = "1".equals(in.settings_send_intro) ? "1" : "0";
        item.settings_intro_id = item.settings_send_intro.equals("1") ? str(in.settings_intro_id) : "";
        item.settings_intro_name = item.settings_send_intro.equals("1") ? str(in.settings_intro_name) : "";
        item.custom_fields = in.custom_fields != null ? in.custom_fields : new ArrayList<>();
    }

    // endregion

    private static String str(String s) {
        return s == null ? "" : s.trim();
    }
}
