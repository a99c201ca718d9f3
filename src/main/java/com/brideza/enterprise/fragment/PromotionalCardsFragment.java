/*
 * Shows a contact's promotional cards as pages in a looping pager, with a dot indicator and a menu
 * to share or clone the card on screen. The contact comes from a JSON response passed in the
 * arguments and parsed in onCreate. onCreateView binds the views and attaches listeners, and every
 * onResume posts a card-list request whose listener receives this fragment. initPager rebuilds the
 * adapter from the current cards list. The static accessors expose fields and methods to code that
 * is handed the fragment.
 */
package com.brideza.enterprise.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.LoopViewPager;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.PromoCardsPageChangeListener;
import unnamed.PromoCardsClickListener;
import unnamed.CardListConnectionListener;
import unnamed.CardCloneConnectionListener;
import unnamed.SendVBCDialogBuilder;

public class PromotionalCardsFragment extends Fragment{

    public static final String TAG = "PromotionalCardsFragment";
    public MenuItem moreMenuItem = null;
    public String contactResponse = "";
    public ContactsItem contact = new ContactsItem();
    public List<CardsItem> cards = new ArrayList<>();

    // Views
    public LoopViewPager viewPager;
    public CircleIndicator indicator;
    public FrameLayout errorLayout;
    public FrameLayout noDataLayout;
    public TextView noDataText;
    public CardsPagerAdapter adapter;

    /**
     * The raw contact JSON is stored under "con_response", and onCreate reads it back from the
     * same key and parses it.
     */
    public static PromotionalCardsFragment newInstance(String contactResponse) {
        PromotionalCardsFragment fragment = new PromotionalCardsFragment();

        Bundle args = new Bundle();
        args.putString("con_response", contactResponse);
        fragment.setArguments(args);

        return fragment;
    }

    // Keep only cards that have an id.
    public final List<CardsItem> getFilteredCards(boolean isShowEmptyCard){
        // The loop runs over a copy of cards, so the field can be reassigned without touching the
        // list being iterated.
        List<CardsItem> filtered = new ArrayList<CardsItem>();
        List<CardsItem> temp = new ArrayList<>(cards);

        for (CardsItem item : temp) {
            if (Global.isDataExist(item.card_id)) {
                filtered.add(item);
            }
        }

        // Check appended with empty item
        if (isShowEmptyCard && filtered.size() < 5) {
            // Adding empty card item.for adding new promotional card option.
            CardsItem emptyCard = new CardsItem();
            filtered.add(emptyCard);
        }

        return filtered;
    }

    public final void loadCardList() {
        try {
            // The error view is hidden and the pager shown again before each request, so a retry
            // clears an earlier failure.
            errorLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);

            // Asks for the first page of up to 20 items of filter type "pro", ordered by date, for
            // the contact's item id and type.
            JSONGetList json = new JSONGetList();
            json.order = "date";
            json.order_up = "0";
            json.filter = "";
            json.filter_type = "pro";
            json.page = 1;
            json.page_size = 20;
            json.item_id = contact.getItem_id();
            json.item_type = contact.getItem_type();

            Gson gson = new Gson();
            String req = gson.toJson(json);

            TaskConnectionHttp task_1 = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_LIST(),
                    getString(R.string.msg_loading_please_wait));
            // The listener gets this fragment so the response can be applied to its fields and
            // views.
            task_1.setListener(new CardListConnectionListener(PromotionalCardsFragment.this));
            task_1.sendPost(req);

        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void bindViews(View view) {
        viewPager = (LoopViewPager) view.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) view.findViewById(R.id.circle_indicator);
        errorLayout = (FrameLayout) view.findViewById(R.id.layout_error);
        // The error layout starts hidden and is only shown by code working through the accessors.
        errorLayout.setVisibility(View.GONE);
        noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
        noDataText = (TextView) view.findViewById(R.id.txtNoData);
    }

    public final void fetchCardInfo(CardsItem card) {
        try {
            // The request body has the form {"action":"id","card_id":<id>} for the chosen card.
            JsonObject jo = new JsonObject();
            jo.addProperty("action", "id");
            jo.addProperty("card_id", card.card_id);
            Gson gson = new Gson();
            String req = gson.toJson(jo);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(),
                    getString(R.string.msg_loading_please_wait));
            // The card-info response goes to CardCloneConnectionListener, which handles the clone.
            task.setListener(new CardCloneConnectionListener(PromotionalCardsFragment.this));
            task.sendPost(req);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void setListeners() {

        // Add ViewPager OnPageChangeListener.
        viewPager.addOnPageChangeListener(new PromoCardsPageChangeListener(this));

        noDataLayout.setOnClickListener(new PromoCardsClickListener(this));
    }

    public final void loadResources() {
    }

    /**
     * moreMenuItem stays null until onPrepareOptionsMenu runs, so calls made before the menu
     * exists do nothing.
     */
    public final void setMoreMenuVisible(boolean visible){
        if (moreMenuItem != null){
            moreMenuItem.setVisible(visible);
        }
    }

    /**
     * Initialize ViewPager.
     */
    public final void initPager(){
        // A new adapter is built on each call from the filtered list with its optional blank card,
        // so the pager always shows the latest cards.
        adapter = new CardsPagerAdapter(getChildFragmentManager(), getFilteredCards(true));
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);

        // When the current page is the blank add-card item, it has no card_id and the more menu is
        // hidden.
        CardsItem item = CardsPagerAdapter.getCardAt(adapter, viewPager.getCurrentItem());

        setMoreMenuVisible(Global.isDataExist(item.card_id));
    }

    public class CardsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * The adapter keeps its own filtered list, apart from the fragment's cards field.
         */
        public List<CardsItem> cards;

        public CardsPagerAdapter(FragmentManager fm, List<CardsItem> cards) {
            super(fm);
            this.cards = cards;
        }

        // Get card at position.
        public static CardsItem getCardAt(CardsPagerAdapter adapter, int position){
            return adapter.getCard(position);
        }

        public final CardsItem getCard(int position) {
            return cards.get(wrapIndex(position));
        }

        // Map any position (also a negative one) into the list bounds.
        public final int wrapIndex(int position) {
            // The list must not be empty; the list initPager builds always holds at least one
            // item. With size 4, position -1 gives -1 % 4 = -1, then (4 - 1) % 4 = 3, and position
            // 9 gives 9 % 4 = 1, then 5 % 4 = 1.
            int size = cards.size();
            return (size + (position % size)) % size;
        }

        /**
         * Returning POSITION_NONE makes the pager drop and rebuild every page when the data set
         * changes, instead of keeping old card pages.
         */
        @Override
        public int getItemPosition(Object item) {
            // refresh all fragments when data set changed
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            // Cards with an id open in the card viewer with the contact. The blank card opens the
            // add page, which gets the raw contact JSON instead.
            position = wrapIndex(position);
            if(Global.isDataExist(cards.get(position).card_id)) {
                return VBCViewFragment.newInstancePromotionalCard(cards.get(position), getContact(PromotionalCardsFragment.this));
            }else {
                return VBCViewAddFragment.newInstance(getContactResponse(PromotionalCardsFragment.this));
            }
        }

        @Override
        public int getCount() {
            return cards.size();
        }
    }

    public static ContactsItem getContact(PromotionalCardsFragment fragment){
        return fragment.contact;
    }

    public static LoopViewPager getViewPager(PromotionalCardsFragment fragment){
        return fragment.viewPager;
    }

    public static CircleIndicator getIndicator(PromotionalCardsFragment fragment){
        return fragment.indicator;
    }

    public static FrameLayout getErrorLayout(PromotionalCardsFragment fragment){
        return fragment.errorLayout;
    }

    public static void initPager(PromotionalCardsFragment fragment){
        fragment.initPager();
    }

    public static void loadCardList(PromotionalCardsFragment fragment){
        fragment.loadCardList();
    }

    public static String getContactResponse(PromotionalCardsFragment fragment){
        return fragment.contactResponse;
    }

    public static TextView getNoDataText(PromotionalCardsFragment fragment){
        return fragment.noDataText;
    }

    public static void setMoreMenuVisible(PromotionalCardsFragment fragment, boolean visible){
        fragment.setMoreMenuVisible(visible);
    }

    /**
     * Replaces the fragment's list outright with the given untyped list and returns it. The pager
     * only shows the new list after initPager runs again.
     */
    public static List setCards(PromotionalCardsFragment fragment, List cards){
        fragment.cards = cards;

        return fragment.cards;
    }

    public static CardsPagerAdapter getAdapter(PromotionalCardsFragment fragment){
        return fragment.adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            this.contactResponse = getArguments().getString("con_response");
            // Only the contact field of the parsed response is kept. With no arguments, contact
            // stays the empty default ContactsItem.
            this.contact = new Gson().fromJson(contactResponse, JSONGetContactInfoRes.class).contact;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // Errors while binding views or adding listeners are passed to Global.error, and the
        // inflated view is still returned.
        try {
            bindViews(view);
            setListeners();
            loadResources();
        } catch (Exception ex) {
            Global.error(ex);
        }

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu item is fetched again each time the menu is prepared, so setMoreMenuVisible
        // works on the current menu.
        moreMenuItem = menu.findItem(R.id.action_more);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_promotional_card, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_share: {
                // The share dialog is built for the card shown at the pager's current position.
                sendPromotionalCard(getActivity(), contact, CardsPagerAdapter.getCardAt(adapter, viewPager.getCurrentItem()));

                return true;
            }

            case R.id.action_clone: {
                // Cloning is allowed only below the limit. With 4 cards from MainFragment and a
                // maximum of 5, the card info is fetched; with 5, an error dialog shows the
                // maximum number.
                int cardSize = MainFragment.getCardsList(false).size();
                int allowedCards = Global.getMaxCardNum(getActivity());

                if (cardSize < allowedCards) {
                    fetchCardInfo(CardsPagerAdapter.getCardAt(adapter, viewPager.getCurrentItem()));
                } else {
                    GlobalDialogs.showErrorDialog(getActivity(), String.format(getString(R.string.you_already_reached_max_cards_), allowedCards), true);
                }

                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is requested again on every resume, so cards changed elsewhere show up when the
        // user comes back.
        loadCardList();
    }

    static public void sendPromotionalCard(final Context context, ContactsItem contact, CardsItem item){
        // Prepare list
        List<String> list = new ArrayList<String>();

        // The in-app option appears only for item type "u". Text and e-mail depend on a phone
        // number or address. The link option is always added, so the list is never empty. For
        // example, a contact of another type with only a phone gets text and link.
        if (contact.getItem_type().equals("u")) {
            // Send in-app
            list.add(context.getString(R.string.send_via_elify));
        }

        // Send via text

        if (Global.isDataExist(contact.getPhone()))
            list.add(context.getString(R.string.send_via_text_message));

        // Send via e-mail

        if (Global.isDataExist(contact.getEmail()))
            list.add(context.getString(R.string.send_via_email));

        // Copy link
        list.add(context.getString(R.string.generate_link));

        // Show dialog
        SendVBCDialogBuilder builder = new SendVBCDialogBuilder(R.style.SimpleDialogLight, context, item, contact);
        builder.items(list.toArray(new String[list.size()]), 0);

        builder.title(context.getString(R.string.send_by));
        builder.positiveAction(context.getString(R.string.ok));
        builder.negativeAction(context.getString(R.string.cancel));

        DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
        fragment.setCancelable(true);
        // The context must be a FragmentActivity, because the cast needs it to reach the support
        // fragment manager that shows the dialog.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
    }
}
