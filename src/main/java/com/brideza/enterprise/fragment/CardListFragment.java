/*
 * Shows the cards that belong to one contact, which arrives as JSON, in a list with an optional
 * text search, and counts sends reported back by another screen. onCreate parses the contact, and
 * onCreateView binds the views, attaches the search listener and starts loadCards. loadCards posts
 * a list request to the card-list URL, and CardListResultListener receives the reply and reaches
 * back into this fragment through the static accessors. The cards field holds the full set.
 * filterCards and showCards only change which list CardAdapter displays, while markCardSent edits
 * items in the full list.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardSearchQueryListener;
import unnamed.CardListResultListener;
import unnamed.CardSendOptionsClickListener;

public class CardListFragment extends Fragment {
    public SearchView searchView;
    public ListView listView;
    public DialogLoading loadingDialog;
    /**
     * Full card list read by filterCards and markCardSent; the adapter may be showing a filtered
     * sublist that holds these same item objects instead.
     */
    public List<CardsItem> cards = new ArrayList<CardsItem>();
    public CardAdapter adapter;
    /**
     * Page number sent by loadCards, starting at 1.
     */
    public int page = 1;
    public int requestId = 1;
    /**
     * Kept as the raw JSON string so the listener classes can pass it on through getContactJson.
     */
    public String contactJson = "";
    public ContactsItem contactInfo = new ContactsItem();

    // Accessors used by the listener classes
    public static void filterCards(CardListFragment fragment, String queryText) {
        fragment.filterCards(queryText);
    }

    public static ContactsItem getContactInfo(CardListFragment fragment) {
        return fragment.contactInfo;
    }

    public static void markCardSent(CardListFragment fragment, String cardId) {
        fragment.markCardSent(cardId);
    }

    public static CardAdapter getAdapter(CardListFragment fragment) {
        return fragment.adapter;
    }

    public static String getContactJson(CardListFragment fragment) {
        return fragment.contactJson;
    }

    /**
     * Stores the contact JSON under CONTACT_INFO, which onCreate reads back without a null check,
     * so the fragment expects this argument to be present.
     */
    public static CardListFragment newInstance(String contactInfo) {
        CardListFragment fragment = new CardListFragment();
        Bundle args = new Bundle();
        args.putString("CONTACT_INFO", contactInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactJson = getArguments().getString("CONTACT_INFO");
        // Gson turns the JSON into the ContactsItem whose item id and type scope every card
        // request.
        contactInfo = new Gson().fromJson(contactJson, ContactsItem.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_card_list, container, false);

        bindViews(rootView);
        setupSearch();
        loadResources();

        return rootView;
    }

    public final void bindViews(View view) {
        searchView = view.findViewById(R.id.search_card);
        searchView.setFocusable(false);
        // The SearchView's internal text field
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(searchTextViewId);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));
        listView = view.findViewById(R.id.listView);
    }

    public final void setupSearch() {
        searchView.setOnQueryTextListener(new CardSearchQueryListener(this));
    }

    public final void loadResources() {
        if (Global.getMaxCardNum(getActivity()) == 100) {
            // Card search is shown only when the max card number is 100
            searchView.setVisibility(View.VISIBLE);
        } else {
            searchView.setVisibility(View.GONE);
        }

        loadingDialog = new DialogLoading(getActivity());
        loadingDialog.show();
        loadCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result that carries data is handled, and only for request code 2001;
        // the returned card_id picks the card whose send count rises by one, and the list then
        // redraws to show it.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2001) {
                String cardId = data.getStringExtra("card_id");
                markCardSent(cardId);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear search over the full list. Only the first card with a matching card_id is
     * incremented, and an unknown id changes nothing. A filtered list shares the same CardsItem
     * objects, so the new count also appears there.
     */
    public final void markCardSent(String cardId) {
        for (CardsItem it: cards) {
            if (it.card_id.equals(cardId)) {
                it.total_sent++;
                break;
            }
        }
    }

    /**
     * Builds the list request: ordered by date with order_up "0", filter type "my", 20 per page at
     * the current page, and scoped to the contact's item id and type; Gson serialises it as the
     * POST body. The reply comes back in CardListResultListener, so nothing here touches the list,
     * and any exception while building or sending is only passed to Global.error.
     */
    public final void loadCards() {
        try {
            JSONGetList jsonGetList = new JSONGetList();
            jsonGetList.order = "date";
            jsonGetList.order_up = "0";
            jsonGetList.filter = "";
            jsonGetList.filter_type = "my";
            jsonGetList.page = page;
            jsonGetList.page_size = 20;
            jsonGetList.item_id = contactInfo.getItem_id();
            jsonGetList.item_type = contactInfo.getItem_type();

            Gson gson = new Gson();
            String jsonString = gson.toJson(jsonGetList);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_LIST(), "");
            taskConnectionHttp.setListener(new CardListResultListener(this));
            taskConnectionHttp.sendPost(jsonString);
        } catch (Exception x) {
            Global.error(x);
        }
    }

    /**
     * Does nothing while adapter is still null, so results passed in before the adapter exists are
     * dropped rather than queued.
     */
    public final void showCards(List<CardsItem> cards) {
        if (adapter != null) {
            adapter.updateCards(cards);
        }
    }

    /**
     * Case-insensitive substring match of the trimmed query against the card title and job title.
     * For example, " Sales " becomes "sales" and matches the job title "Area Sales Lead". An empty
     * query restores the full list.
     */
    public final void filterCards(String queryText) {
        try {
            List<CardsItem> filteredCards = new ArrayList<CardsItem>();
            queryText = queryText.trim().toLowerCase();
            if (queryText.length() > 0) {
                for (CardsItem card: cards) {
                    // When Global.isDataExist rejects a field, it stays an empty string, which
                    // never contains the non-empty query, so that card can only match on its other
                    // field.
                    String name = "";
                    if (Global.isDataExist(card.card_title))  {
                        name = card.card_title.toLowerCase();
                    }

                    String jobTitle = "";
                    if (Global.isDataExist(card.job_title)) {
                        jobTitle = card.job_title.toLowerCase();
                    }

                    if (name.contains(queryText) || jobTitle.contains(queryText)) {
                        filteredCards.add(card);
                    }
                }

                // When nothing matches, the adapter is not touched, so the list keeps showing its
                // previous results rather than going blank.
                if (filteredCards.size() > 0) {
                    showCards(filteredCards);
                }
            } else {
                showCards(cards);
            }
        } catch (Exception x) {
            Global.error(x);
        }
    }

    /**
     * Displays whichever list it was last given. It keeps the reference rather than a copy, so
     * changes to the item objects show after notifyDataSetChanged.
     */
    public class CardAdapter extends BaseAdapter {
        public List<CardsItem> cards;
        public final CardListFragment fragment = CardListFragment.this;

        public CardAdapter(List<CardsItem> cards) {
            this.cards = cards;
        }

        public void updateCards(List<CardsItem> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        /**
         * No item lookup or stable ids are offered here; each row's click listener is handed its
         * CardsItem directly in getView.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled. A new row is inflated and its child views are cached in a
            // CardViewHolder stored as the view's tag, while a reused row takes its holder back
            // from the tag. Every field is set again below, because a reused row still shows the
            // previous card.
            CardViewHolder holder;
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater().inflate(R.layout.card_list_item, parent, false);
                holder = new CardViewHolder();
                holder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
                holder.titleText = (TextView) convertView.findViewById(R.id.name);
                holder.sendText = (TextView) convertView.findViewById(R.id.send);
                holder.viewText = (TextView) convertView.findViewById(R.id.view);
                holder.cardNumText = (TextView) convertView.findViewById(R.id.txt_card_num);
                holder.vbcNameText = (TextView) convertView.findViewById(R.id.txt_vbc_name);
                holder.displayNameText = (TextView) convertView.findViewById(R.id.txt_display_name);
                holder.companyText = (TextView) convertView.findViewById(R.id.txt_company);
                holder.jobTitleText = (TextView) convertView.findViewById(R.id.txt_job_title);
                holder.sentCountText = (TextView) convertView.findViewById(R.id.txt_sent_card);
                holder.viewedCountText = (TextView) convertView.findViewById(R.id.txt_viewed_card);
                holder.vbcPicImage = (RoundedImageView) convertView.findViewById(R.id.img_vbc_pic);
                holder.userInfoLayout = (LinearLayout) convertView.findViewById(R.id.linear_user_info);
                holder.defaultTextColors = holder.displayNameText.getTextColors();
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }

            try {
                CardsItem item = cards.get(position);
                holder.swipeLayout.setSwipeEnabled(false);
                if (Global.isDataExist(item.card_title)) {
                    holder.titleText.setText(item.card_title);
                } else {
                    holder.titleText.setText(R.string.no_title);
                }

                // Both this header line and sentCountText below read total_sent, so a markCardSent
                // increment shows in two places after the redraw.
                holder.sendText.setText(item.total_sent + " send(s)");
                holder.viewText.setText(item.total_opened + " view(s)");
                holder.cardNumText.setText(String.valueOf(item.getCardNum()));

                // A card colour is used only when it starts with '#'; for example, "#1A73E8"
                // recolours all three name lines. Otherwise the saved default is restored, so a
                // recycled row does not keep another card's colour. A value that starts with '#'
                // but cannot be parsed makes Color.parseColor throw, and the catch below then ends
                // binding for that row.
                if (Global.isDataExist(item.text_color) && item.text_color.startsWith("#")) {
                    holder.displayNameText.setTextColor(Color.parseColor(item.text_color));
                    holder.companyText.setTextColor(Color.parseColor(item.text_color));
                    holder.jobTitleText.setTextColor(Color.parseColor(item.text_color));
                } else {
                    holder.displayNameText.setTextColor(holder.defaultTextColors);
                    holder.companyText.setTextColor(holder.defaultTextColors);
                    holder.jobTitleText.setTextColor(holder.defaultTextColors);
                }

                // Same '#' rule for the info panel background, falling back to the
                // card_default_color resource.
                if (Global.isDataExist(item.button_color) && item.button_color.startsWith("#")) {
                    holder.userInfoLayout.setBackgroundColor(Color.parseColor(item.button_color));
                } else {
                    holder.userInfoLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_default_color));
                }

                holder.vbcNameText.setText(item.card_title);
                holder.vbcNameText.setText("");
                holder.vbcPicImage.setVisibility(View.GONE);
                Global.setAvatarImage(getActivity(), item.photo, holder.vbcPicImage, R.drawable.ic_loading_card);
                holder.displayNameText.setText(item.first_name + " " + item.last_name);
                holder.companyText.setText(item.company_name);
                holder.jobTitleText.setText(item.job_title);
                // sentCountText and viewedCountText show the bare numbers, while sendText and
                // viewText above carry the same values with their labels.
                holder.sentCountText.setText(String.valueOf(item.total_sent));
                holder.viewedCountText.setText(String.valueOf(item.total_opened));

                // A new listener is attached on every bind, so a recycled row acts on the card it
                // shows now, not the one it was inflated for.
                convertView.setOnClickListener(new CardSendOptionsClickListener(this, item));
            } catch (Exception x) {
                Global.error(x);
            }

            return convertView;
        }

        /**
         * Caches one row's child views, so findViewById runs only when a row is first inflated.
         */
        class CardViewHolder {
            public LinearLayout userInfoLayout;
            public SwipeLayout swipeLayout;
            public TextView titleText;
            public TextView sendText;
            public TextView viewText;
            public TextView cardNumText;
            public TextView vbcNameText;
            public TextView displayNameText;
            public TextView companyText;
            public TextView jobTitleText;
            public TextView sentCountText;
            public TextView viewedCountText;
            public RoundedImageView vbcPicImage;
            // The text colour of a freshly inflated row (its three name lines share it), put back
            // on a reused row whose card has none.
            public ColorStateList defaultTextColors;

            public CardViewHolder() {}
        }
    }
}
