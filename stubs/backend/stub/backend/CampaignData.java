package stub.backend;

import com.brideza.enterprise.model.CampaignListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Sending area (SendRoutes): the share links made each time a card is sent or shown as a tracked
 * link, the campaigns (tracked links with lead capture) of cards and invite links, and card
 * requests. Other areas read what they show from here: the receiver's "their shared cards", the
 * activity feed (shares, requests) and card stats (sent counts).
 */
public final class CampaignData {

    /**
     * One share link: a card (or an invite link) sent by {@code sender} to one recipient, made by
     * URL_CARD_SHARE_CHECK and finalised by URL_CARD_SHARE_DATA.
     */
    public static final class Share {
        public final String id, token, created;
        public final Store.Account sender;
        /** The card shared (null for an invite link), and its owner (who may not be the sender). */
        public final String cardId, inviteLinkId;
        /** "shuffle" (in the app), "sms", "email", "link" or "1qr". */
        public final String type;
        /** The recipient as the app names it: ("u", account id) or ("c", contact id); empty for 1QR. */
        public final String itemId, itemType;
        public final String generatedUrl, shortUrl;
        /** Set by URL_CARD_SHARE_DATA: the send is complete (for "shuffle" the receiver has the card). */
        public String sentDate, sendType, campaignId;
        /** Set by URL_CARD_SHARE_SEND: the text or e-mail body the user sent and how. */
        public String body, sentVia;

        public Share(String id, String token, Store.Account sender, String cardId, String inviteLinkId, String type,
              String itemId, String itemType, String generatedUrl, String shortUrl) {
            this.id = id;
            this.token = token;
            this.sender = sender;
            this.cardId = cardId;
            this.inviteLinkId = inviteLinkId;
            this.type = type;
            this.itemId = itemId;
            this.itemType = itemType;
            this.generatedUrl = generatedUrl;
            this.shortUrl = shortUrl;
            this.created = Store.now();
        }

        public boolean isSent() {
            return sentDate != null;
        }

        /** A finished in-app send to this account. */
        public boolean deliveredTo(Store.Account a) {
            return isSent() && "shuffle".equals(type) && "u".equals(itemType) && a.id().equals(itemId);
        }
    }

    /** A campaign of one of the owner's cards (or of an invite link, card_id "0"). */
    public static final class Campaign {
        public final Store.Account owner;
        /** Stored as the app reads it back (campaign_id, urls and create_date set by the server). */
        public final CampaignListItem item;

        public Campaign(Store.Account owner, CampaignListItem item) {
            this.owner = owner;
            this.item = item;
        }
    }

    /** "Please send me your card": from one account to another. */
    public static final class CardRequest {
        public final Store.Account from, to;
        public final String created = Store.now();

        CardRequest(Store.Account from, Store.Account to) {
            this.from = from;
            this.to = to;
        }
    }

    public final List<Share> shares = new ArrayList<>();
    public final List<Campaign> campaigns = new ArrayList<>();
    public final List<CardRequest> cardRequests = new ArrayList<>();

    public Share share(String id) {
        for (Share s : shares)
            if (s.id.equals(id)) return s;
        return null;
    }

    public Campaign campaign(String id) {
        for (Campaign c : campaigns)
            if (c.item.campaign_id.equals(id)) return c;
        return null;
    }

    /** Finished sends of a card, for its stats. */
    public int sentCount(String cardId) {
        int n = 0;
        for (Share s : shares)
            if (s.isSent() && cardId.equals(s.cardId)) n++;
        return n;
    }
}
