package stub.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The stats area's data (StatsRoutes): what happened to the cards after they were sent. A view is
 * one opening of a card's tracked link: a share link (/s/{share}) opened by its recipient, or a
 * campaign link (/c/{campaign}) opened by anyone; a click is a tap on one of the buttons of the
 * card page so opened. Sends come from the sending area (CampaignData.shares).
 */
public final class StatsData {

    /** One opening of a card. */
    public static final class View {
        public final String id, cardId, date;
        /** The share link it came through (null: a campaign link). */
        public final CampaignData.Share share;
        /** The campaign it belongs to ("" none). */
        public final String campaignId;
        /** When the page was left (null: still open or unknown). */
        public String leftDate;

        View(String id, String cardId, CampaignData.Share share, String campaignId, String date) {
            this.id = id;
            this.cardId = cardId;
            this.share = share;
            this.campaignId = campaignId == null ? "" : campaignId;
            this.date = date;
        }

        /** Who opened it: the share's recipient ("u"/"c", id); null for a campaign visitor. */
        public String[] viewer() {
            return share == null || share.itemId.isEmpty() ? null : new String[]{share.itemId, share.itemType};
        }
    }

    /** A tap on a button (phone, email, website ...) of an opened card. */
    public static final class Click {
        public final View view;
        /** The button's code as the stats answer names it (lower case, e.g. "phone_sms"). */
        public final String button;
        public final String date;

        Click(View view, String button, String date) {
            this.view = view;
            this.button = button;
            this.date = date;
        }
    }

    public final List<View> views = new ArrayList<>();
    public final List<Click> clicks = new ArrayList<>();

    public static StatsData of(Store store) {
        return store.area(StatsData.class, StatsData::new);
    }

    public View addView(Store store, String cardId, CampaignData.Share share, String campaignId) {
        View v = new View(store.nextId(), cardId, share, campaignId, Store.now());
        views.add(v);
        return v;
    }

    public Click addClick(View v, String button) {
        Click c = new Click(v, button, Store.now());
        clicks.add(c);
        return c;
    }

    public View view(String id) {
        for (View v : views)
            if (v.id.equals(id)) return v;
        return null;
    }

    public List<View> viewsOf(String cardId) {
        List<View> out = new ArrayList<>();
        for (View v : views)
            if (v.cardId.equals(cardId)) out.add(v);
        return out;
    }
}
