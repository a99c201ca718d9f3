/*
 * Shows the user's cards in a swipeable, searchable list and routes each row's actions to preview,
 * stats, send and edit flows. Card data comes from MainFragment's shared list. onCreateView must
 * bind views, then attach listeners, then load the list, because loading can fire the no-data
 * click listener. Separate listener classes call back through the static accessors and public
 * methods to page, refresh or open screens. Each network call posts Gson-built JSON through
 * TaskConnectionHttp with a listener for the reply, and cardCount holds the shared list size last
 * shown so onResume can spot changes.
 */
package com.brideza.enterprise.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StatsListResponseListener;
import unnamed.MainListStatsItemClickListener;
import unnamed.MainListSearchQueryListener;
import unnamed.MainListRefreshListener;
import unnamed.MainListItemClickListener;
import unnamed.MainListNoDataClickListener;
import unnamed.MainListAddClickListener;
import unnamed.CardListResponseListener;
import unnamed.CardStatsResponseListener;
import unnamed.MenuSearchQueryListener;
import unnamed.MainListEditCardResponseListener;
import unnamed.CardSwipeListener;
import unnamed.CardDoubleClickListener;
import unnamed.PreviewClickListener;
import unnamed.MainListStatsClickListener;
import unnamed.CardClickListener;
import unnamed.SwipeItemClickListener;
import unnamed.SendsCountClickListener;
import unnamed.ViewsCountClickListener;

public class MainListFragment extends Fragment {

    public static final String TAG = MainListFragment.class.getSimpleName();

    public ListView listView;
    public TextView noDataText;
    public SearchView searchView;
    public DialogLoading loadingDialog;
    public FrameLayout noDataLayout;
    public FloatingActionButton addCardButton;
    /**
     * Replaced by every setCards call and kept by refreshCards and filterCards, which only swap
     * its data; it stays null until setCards runs.
     */
    public CardAdapter adapter = null;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Filled in onCreate from the JSON passed to newInstance, and hasGetInfo is set to true only
     * in that case.
     */
    public CardsItem cardItem = null;
    public boolean hasGetInfo = false ;

    /**
     * Holds -1 until setCards or refreshCards records MainFragment.mCards.size(); onResume
     * compares it with the current size to decide whether to redraw.
     */
    public int cardCount = -1 ;
    /**
     * The page number sent by loadCards, starting at 1 and raised only through nextPage.
     */
    public int page = 1 ;

    // Accessors used by the listener classes
    public static void openSendActivity(MainListFragment fragment, CardsItem item) {
        fragment.openSendActivity(item);
    }

    public static void stopRefreshing(MainListFragment fragment) {
        fragment.stopRefreshing();
    }

    public static FrameLayout getNoDataLayout(MainListFragment fragment) {
        return fragment.noDataLayout;
    }

    public static CardAdapter getAdapter(MainListFragment fragment) {
        return fragment.adapter;
    }

    public static void showCardInfo(MainListFragment fragment, CardsItem cardInfo) {
        fragment.showCardInfo(cardInfo);
    }

    public static void fetchCardInfo(MainListFragment fragment, CardsItem cardItem) {
        fragment.fetchCardInfo(cardItem);
    }

    public static DialogLoading getLoadingDialog(MainListFragment fragment) {
        return fragment.loadingDialog;
    }

    public static int getPage(MainListFragment fragment) {
        return fragment.page;
    }

    public static void setCardList(MainListFragment fragment, List<CardsItem> cardList) {
        fragment.setCards(cardList);
    }

    public static TextView getEmptyText(MainListFragment fragment) {
        return fragment.noDataText;
    }

    public static int nextPage(MainListFragment fragment) {
        // Pre-increments, so the new value is stored and returned: with page 1 this returns 2, and
        // the next loadCards asks for page 2.
        return ++fragment.page;
    }

    public static void requestCards(MainListFragment fragment) {
        // Sends the request for the current page; the reply goes to CardListResponseListener.
        fragment.loadCards();
    }

    public static void onCardsLoaded(MainListFragment fragment, List<CardsItem> cardsList) {
        // Keeps the current adapter and swaps its data, unlike setCardList, which builds a new
        // adapter.
        fragment.refreshCards(cardsList);
    }

    public static MainListFragment newInstance(String vbc) {
        MainListFragment fragment = new MainListFragment();
        Bundle args = new Bundle();
        // The card travels as a JSON string under this key and is parsed back into cardItem in
        // onCreate.
        args.putString("vbc_get_info", vbc);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Swipe-enabled row adapter: generateView builds a row and wires its listeners once, while
     * fillValues writes one card's data into a row, new or reused.
     */
    public class CardAdapter extends BaseSwipeAdapter {

        public LayoutInflater inflater;
        public List<CardsItem> cards;
        public final MainListFragment fragment = MainListFragment.this;
        // The text colour of a freshly inflated row, put back on a reused row whose card has none.
        public ColorStateList defaultTextColors;

        // Accessors used by the listener classes
        public static List<CardsItem> getCards(CardAdapter adapter) {
            return adapter.cards;
        }

        public CardAdapter(List<CardsItem> cards) {
            inflater = LayoutInflater.from(getActivity());
            this.cards = cards;
        }

        public List<CardsItem> getData() {
            return cards;
        }

        public void setData(List<CardsItem> data) {
            cards = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return cards.size();
        }

        @Override
        public CardsItem getItem(int position) {
            return cards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id names a place in the current list rather than a
            // specific card.
            return position;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }

        @Override
        public View generateView(final int position, ViewGroup parent) {
            @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.card_row, parent, false);
            defaultTextColors = ((TextView) v.findViewById(R.id.txt_display_name)).getTextColors();

            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

            // Each listener gets this adapter, so it can reach the card list through getCards and
            // the fragment through the fragment field.
            swipeLayout.addSwipeListener(new CardSwipeListener(this));

            swipeLayout.setOnDoubleClickListener(new CardDoubleClickListener(this));

            TextView vbcName = (TextView) v.findViewById(R.id.txt_vbc_name);

            // Each of the four action views gets the row's swipe layout and title view; the
            // title's tag is rewritten in fillValues, so it gives the row's current position even
            // after reuse.
            v.findViewById(R.id.ripple_layout_preview).setOnClickListener(new PreviewClickListener(this, swipeLayout, vbcName));

            v.findViewById(R.id.ripple_layout_stats).setOnClickListener(new MainListStatsClickListener(this, swipeLayout, vbcName));

            v.findViewById(R.id.ripple_layout_send).setOnClickListener(new CardClickListener(this, swipeLayout, vbcName));

            v.findViewById(R.id.ripple_layout_edit).setOnClickListener(new SwipeItemClickListener(this, swipeLayout, vbcName));
            return v;
        }

        @Override
        public void fillValues(int position, View v) {
            // Any failure, such as Color.parseColor throwing on a malformed value like "#GG", is
            // logged, and the fields after that point keep whatever the reused row showed before.
            try {

                LinearLayout dataLayout = (LinearLayout) v.findViewById(R.id.linear_user_info);

                RoundedImageView avatar = (RoundedImageView) v.findViewById(R.id.img_vbc_pic);

                TextView vbcName = (TextView) v.findViewById(R.id.txt_vbc_name);
                TextView displayName = (TextView) v.findViewById(R.id.txt_display_name);
                TextView companyName = (TextView) v.findViewById(R.id.txt_company);
                TextView jobTitle = (TextView) v.findViewById(R.id.txt_job_title);
                TextView sentCard = (TextView) v.findViewById(R.id.txt_sent_card);
                TextView viewsCard = (TextView) v.findViewById(R.id.txt_viewed_card);
                TextView txtNo = (TextView) v.findViewById(R.id.txt_card_num);

                TextView txtTitle = (TextView) v.findViewById(R.id.txtTitle);

                TextView txtSends = (TextView) v.findViewById(R.id.txtSends);
                TextView txtViews = (TextView) v.findViewById(R.id.txtViews);


                final CardsItem item = cards.get(position);

                // A colour is used only if it is non-empty and starts with "#": "#FF0000" is
                // parsed, while "red" falls back to the default card colour.
                if (Global.isDataExist(item.button_color) && item.button_color.startsWith("#")) {
                    dataLayout.setBackgroundColor(Color.parseColor(item.button_color));
                } else {
                    dataLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_default_color));
                }

                if (Global.isDataExist(item.text_color) && item.text_color.startsWith("#")) {
                    displayName.setTextColor(Color.parseColor(item.text_color));
                    companyName.setTextColor(Color.parseColor(item.text_color));
                    jobTitle.setTextColor(Color.parseColor(item.text_color));
                } else {
                    displayName.setTextColor(defaultTextColors);
                    companyName.setTextColor(defaultTextColors);
                    jobTitle.setTextColor(defaultTextColors);
                }

                vbcName.setText(item.card_title);

                vbcName.setText("");
                // The tag is refreshed on every fill because ListView reuses rows, so a stored
                // position would otherwise point at the row's earlier card.
                vbcName.setTag(String.valueOf(position));

                // Hidden first so a reused row does not show the previous card's picture;
                // Global.setAvatarImage then gets the card's photo and a loading placeholder.
                avatar.setVisibility(View.GONE);
                Global.setAvatarImage(getActivity(), item.photo, avatar, R.drawable.ic_loading_card);

                displayName.setText(item.first_name + " " + item.last_name);
                companyName.setText(item.company_name);
                jobTitle.setText(item.job_title);

                sentCard.setText(String.valueOf(item.total_sent));
                viewsCard.setText(String.valueOf(item.total_opened));
                txtNo.setText(String.valueOf(item.getCardNum()));

                // An empty card_title shows the no_title string instead of blank text.
                if (Global.isDataExist(item.card_title))
                    txtTitle.setText(item.card_title);
                else
                    txtTitle.setText(R.string.no_title);

                txtSends.setText(getString(R.string.sends) + ": " + item.total_sent);

                txtViews.setText(getString(R.string.total_views) + ": " + item.total_opened);

                // New listeners are attached on each fill, so a reused row's counts act on the
                // card it shows now, not the one it was built for.
                txtSends.setOnClickListener(new SendsCountClickListener(this, item));

                txtViews.setOnClickListener(new ViewsCountClickListener(this, item));

            } catch (Exception e) {
                Global.error(e);
            }
        }
    }

    public final void stopRefreshing() {
        try {
            // Called from the refresh and response listeners; any exception, such as swipeRefresh
            // not yet bound, is logged instead of thrown.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindViews(View v) {
        searchView = (SearchView) v.findViewById(R.id.search_card);

        searchView.setFocusable(false);

        // Tint the platform SearchView's inner text field
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);

        listView = (ListView) v.findViewById(R.id.card_list_view);

        addCardButton = (FloatingActionButton) v.findViewById(R.id.add_new_card);

        noDataLayout = (FrameLayout) v.findViewById(R.id.layoutNoData);
        noDataText = (TextView) v.findViewById(R.id.txtNoData);

        noDataText.setText(R.string.cards);
    }

    /**
     * Needs bindViews and setListeners to have run: it uses swipeRefresh and listView and relies
     * on the no-data layout's click listener already being set.
     */
    public final void loadResources() {

        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        loadingDialog = new DialogLoading(getActivity());

        // An empty adapter is installed first, so the list and visibility are set even when the
        // shared list is empty.
        setCards(new ArrayList<CardsItem>());

        if (MainFragment.mCards.size() == 0) {
            // With no cards in the shared list, this fires MainListNoDataClickListener as if the
            // user had tapped the empty view.
            noDataLayout.performClick();
        } else {
            setCards(MainFragment.getCardsList(false));
        }
    }

    public final void setListeners() {

        searchView.setOnQueryTextListener(new MainListSearchQueryListener(this));

        swipeRefresh.setOnRefreshListener(new MainListRefreshListener(this));

        listView.setOnItemClickListener(new MainListItemClickListener(this));

        noDataLayout.setOnClickListener(new MainListNoDataClickListener(this));

        addCardButton.setOnClickListener(new MainListAddClickListener(this));

    }

    /**
     * Used when the backing data changes; it records the new shared list size, unlike filterCards.
     */
    public final void refreshCards(List<CardsItem> cardsList) {
        updateVisibility(cardsList);

        if (adapter != null)
            adapter.setData(cardsList);

        cardCount = MainFragment.mCards.size();
    }

    public final void updateVisibility(List<CardsItem> cardList) {
        // Only one of the list and the empty view is visible at a time, chosen by the list being
        // shown, which may be a search result.
        if (cardList.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            swipeRefresh.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // The add button is judged on the full shared list, not the filtered one: with a limit of
        // 5 and 5 cards it is hidden even while a search shows only 2.
        if (MainFragment.getCardsList(false).size() >= Global.getMaxCardNum(getActivity())) {
            addCardButton.setVisibility(View.GONE);
        } else
            addCardButton.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves cardCount alone, so a filtered view does not look to onResume like a change in the
     * shared list.
     */
    public final void filterCards(List<CardsItem> cardList) {
        updateVisibility(cardList);

        if (adapter != null)
            adapter.setData(cardList);
    }

    public final void setCards(List<CardsItem> cardList) {
        updateVisibility(cardList);
        // A new adapter is built on every call, which also resets the list's scroll position.
        adapter = new CardAdapter(cardList);
        listView.setAdapter(adapter);

        cardCount = MainFragment.mCards.size();
    }

    public final void openPreview(CardsItem item) {
        Intent intent = new Intent(getActivity(), VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCPreviewFragment.TAG);
        // The card crosses to the new activity as Gson JSON, since it is passed as a string extra.
        intent.putExtra("CARD_ITEM", new Gson().toJson(item));
        startActivity(intent);
    }

    public final void openStats(CardsItem item) {

        // Global.isPremiumVbc gets the upgrade message to show; when it returns false, no screen
        // is opened.
        if (!Global.isPremiumVbc(getActivity(), "Stats is a Pro Feature. With Card Stats, discover how well your card is performing. View your card open rates, see what links your contacts are clicking on, and much more. Upgrade to Pro today! Click to learn more."))
            return;

        Intent intent = new Intent(getActivity(), VBCMoreActivity.class);
        intent.putExtra("FRAGMENT_SHOW", VBCStatsFragment.TAG);
        intent.putExtra("CARD_ITEM", new Gson().toJson(item));
        startActivity(intent);
    }

    public final void openSendActivity(CardsItem item) {
        Intent intent = new Intent(getActivity(), SendVBCActivity.class);
        intent.putExtra("CARD_ITEM", new Gson().toJson(item));

        // Request code 315 links this launch to the check in onActivityResult; the bundle adds a
        // slide-up animation.
        startActivityForResult(intent, 315,
                ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(), R.anim.slide_in_up, R.anim.slide_out_up).toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the send screen refreshes stats, for the card id it sends
        // back under "card_id".
        if (resultCode == Activity.RESULT_OK && requestCode == 315) {

            fetchCardStats(data.getStringExtra("card_id"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Arguments without the key leave hasGetInfo false and cardItem null.
        if (getArguments() != null && getArguments().containsKey("vbc_get_info")) {

            hasGetInfo = true;
            String vbc = getArguments().getString("vbc_get_info");
            cardItem = new Gson().fromJson(vbc, CardsItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_list, container, false);
        // A failure in any of the three steps is logged and the inflated view is still returned,
        // possibly only partly set up.
        try {

            bindViews(view);
            setListeners();
            loadResources();

        } catch (final Exception ex) {
            Global.error(ex);
        }
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_main, menu);

        try {
            MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
            // The menu's search action uses the AndroidX SearchView, unlike the platform
            // SearchView bound in bindViews, so its inner views are found by app resource ids.
            androidx.appcompat.widget.SearchView mSearchView = (androidx.appcompat.widget.SearchView) MenuItemCompat.getActionView(mSearchMenuItem);

            if (mSearchView != null) {
                mSearchView.setQueryHint(getString(R.string.search_));

                EditText editText = (EditText) mSearchView.findViewById(R.id.search_src_text);
                editText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));
                editText.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.grey));

                ImageView searchClose = (ImageView) mSearchView.findViewById(R.id.search_close_btn);
                searchClose.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_dark));

                mSearchView.setOnQueryTextListener(new MenuSearchQueryListener(this, mSearchMenuItem, mSearchView));
            }
        } catch (Exception e) {
            Global.error(e);
        }

        // Reached even when the setup above throws, since the catch only logs.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            // Consumed here because the action view expands the search field on its own.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        List<CardsItem> cardList = MainFragment.getCardsList(false);
        // Compares sizes only, so an edit that keeps the count the same is not redrawn here.
        if (cardCount != MainFragment.mCards.size()) {
            refreshCards(cardList);
        }

        // Fires only when this fragment is the selected one and holds 1 to 10 cards: with 3 cards
        // it calls onTabChanged("tab_cards"), with 0 or 11 it does not.
        if (((MainActivity) getActivity()).selectedFragment instanceof MainListFragment && cardList.size() != 0 && cardList.size() < 11) {
            ((MainActivity) getActivity()).tabHostListener.onTabChanged("tab_cards");
        }
    }

    public final void search(String query) {
        try {
            List<CardsItem> cardList = new ArrayList<>();

            // Matching is case-insensitive and ignores surrounding spaces: "  Dev " becomes "dev"
            // and matches a job title of "Developer".
            String search = query.trim().toLowerCase();
            if (search.length() > 0) {
                for (CardsItem item : MainFragment.getCardsList(false)) {

                    // Missing fields become empty strings, so a card without a title can still
                    // match on its job title.
                    String name = Global.isDataExist(item.card_title) ? item.card_title.toLowerCase() : "";
                    String job_title = Global.isDataExist(item.job_title) ? item.job_title.toLowerCase() : "";

                    if (name.contains(search) || job_title.contains(search)) {
                        cardList.add(item);
                    }
                }

                // With no match the list is left as it was, since filterCards is not called.
                if (cardList.size() > 0) {
                    filterCards(cardList);
                }
            } else {
                // A blank query restores the full shared list.
                filterCards(MainFragment.getCardsList(false));
            }

        } catch (Exception e) {
            Global.error(e);
        }

    }

    public final void showCardInfo(CardsItem cardInfo) {
        Global.getCardInfo(getActivity(), cardInfo.card_id, "");
    }

    public final void loadCards() {
        try {
            JSONGetList get = new JSONGetList();
            get.order = "date";
            // Requests newest-first pages of 10 cards for the current page; order_up is "1" in
            // loadStatsList.
            get.order_up = "0";
            get.filter = "";
            get.filter_type = "all";
            get.page = page;
            get.page_size = 10;

            String data = new Gson().toJson(get);

            // Passes an empty message, where fetchCardInfo passes the please-wait string.
            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_LIST(), "");

            http.setListener(new CardListResponseListener(this));
            http.sendPost(data);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void fetchCardInfo(CardsItem cardItem) {

        JsonObject object = new JsonObject();
        object.addProperty("action", "id");
        object.addProperty("card_id", cardItem.card_id);

        String data = new Gson().toJson(object);

        TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(), getString(R.string.msg_loading_please_wait));
        // The listener keeps the original cardItem, so the reply can be handled against the card
        // that was tapped.
        http.setListener(new MainListEditCardResponseListener(this, cardItem));
        http.sendPost(data);
    }

    public final void fetchCardStats(String card_id) {
        try {

            JsonObject object = new JsonObject();
            object.addProperty("card_id", card_id);

            String data = new Gson().toJson(object);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_STATS(), "");

            // card_id is also passed to the listener, because the reply must be matched to the
            // card whose stats were asked for.
            http.setListener(new CardStatsResponseListener(this, card_id));
            http.sendPost(data);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void showStatsDialog(CardsItem cardItem, int identifier, List<ContactsItem> sentList) {

        String title = "";

        // Adds " Card" only when the title lacks "card" in any case: "Sales" gives "Sales Card
        // Sends", while "My card" gives "My card Views".
        String cardTitle = cardItem.card_title.toLowerCase().contains("card") ? cardItem.card_title : (cardItem.card_title + " Card");

        // 2 = sends, 3 = views
        if (identifier == 2) {
            title = cardTitle + " Sends";
        } else if (identifier == 3) {
            title = cardTitle + " Views";
        }

        // A null or empty list shows no dialog, even when the title was built.
        if (sentList == null || sentList.size() == 0)
            return;

        DialogStatsMore statsMore = new DialogStatsMore(getActivity(), title, sentList, identifier);
        // The listener keeps the card, so a tap on a contact in the dialog can be tied back to it.
        statsMore.setYesClickListener(new MainListStatsItemClickListener(this, cardItem));
        statsMore.show();
    }

    public final void loadStatsList(CardsItem cardItem, int identifier) {

        try {

            JSONGetList get = new JSONGetList();
            get.order = "date";
            get.order_up = "1";
            get.filter_type = "all";
            get.page = 1;
            get.page_size = 20;
            get.action = "card";

            get.card_id = cardItem.card_id;

            // Identifier 2 asks for sends and 3 for opens, the same codes showStatsDialog uses;
            // any other value leaves more unset.
            if (identifier == 2) {
                get.more = "sents";
            } else if (identifier == 3) {
                get.more = "opens";
            }

            String data = new Gson().toJson(get);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(), GetURL.URL_STATS_USER_LIST(), getString(R.string.msg_loading_please_wait));
            // The listener keeps the card and identifier, so the reply can be handled for the same
            // card and list type.
            http.setListener(new StatsListResponseListener(this, cardItem, identifier));
            http.sendPost(data);

        } catch (Exception e) {
            Global.error(e);
        }

    }
}
