/*
 * Shows the user's scanned cards as a paged, searchable, sortable swipe list, and asks the server
 * for a single card when a card link is left pending. onCreateView binds the views, hands each
 * widget to a listener object from the unnamed package, and then loads resources; those listeners
 * call back into the fragment through the static accessors. The fragment and its CardAdapter share
 * one cards list, and page and listOffset track paging until rebuildAdapter resets them. The sort
 * choice is held in sortId, which is persisted through Global, and in sortAscending; loadCardList
 * turns both into the order fields of each list request. refreshEmptyState makes sure only one of
 * the list and the no-data panel is visible.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SwipeDoubleClickListener;
import unnamed.DeleteCardClickListener;
import unnamed.QRDexCardListResponseListener;
import unnamed.QRDexMenuItemListener;
import unnamed.QRDexDeleteListener;
import unnamed.ConfirmDeleteListener;
import unnamed.QrScanClickListener;
import unnamed.QRDexSortClickListener;
import unnamed.QueryTextListener;
import unnamed.SearchCloseClickListener;
import unnamed.QRDexRefreshListener;
import unnamed.QRItemClickListener;
import unnamed.QRDexScrollListener;
import unnamed.QRDexNoDataClickListener;
import unnamed.QRDexPendingCardResponseListener;
import unnamed.SwipeStateListener;

public class QRDexFragment extends Fragment {

    public static final String TAG = "QRDexFragment";

    public SearchView searchView;
    public ImageView searchCloseIcon;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public FrameLayout noDataLayout;
    public ImageButton qrScanButton;
    public ImageButton sortButton;

    /**
     * Menu item id of the chosen sort, read from Global in loadResources; 0 means none is saved
     * and falls back to date order.
     */
    public int sortId;
    /**
     * Sort direction as the string "0" or "1", sent as order_up; onSortSelected flips it and
     * loadCardList may invert it again for one request.
     */
    public String sortAscending = "0";
    public int listOffset = 0;

    /**
     * Page number that rebuildAdapter restores when paging restarts.
     */
    public final int startPage = 1;
    public int page = startPage;

    /**
     * Null until rebuildAdapter runs in loadResources, hence the null check in refreshAdapter.
     */
    public QRDexFragment.CardAdapter adapter;
    /**
     * The same list object is passed to each CardAdapter, so changes made through getCards or
     * getCardItems reach the adapter once it is notified.
     */
    public List<CardsItem> cards = new ArrayList<>();

    public int pageSize = 1;

    // Accessors used by the listener classes
    public static List<CardsItem> getCards(QRDexFragment fragment) {
        return fragment.cards;
    }

    public static int getPage(QRDexFragment fragment) {
        return fragment.page;
    }

    public static SearchView getSearchView(QRDexFragment fragment) {
        return fragment.searchView;
    }

    public static List<CardsItem> getCardItems(QRDexFragment fragment) {
        return fragment.cards;
    }

    public static void notifyListChanged(QRDexFragment fragment) {
        fragment.refreshAdapter();
    }

    // Paging: listOffset is the item count at the last page request; rebuildAdapter resets it.
    public static int getPreviousTotal(QRDexFragment fragment) {
        return fragment.listOffset;
    }

    public static int setPreviousTotal(QRDexFragment fragment, int total) {
        fragment.listOffset = total;
        return total;
    }

    /**
     * Pre-increments, so a page of 1 becomes 2 and 2 is returned.
     */
    public static int incrementPage(QRDexFragment fragment) {
        return ++fragment.page;
    }

    /**
     * Passes page through unchanged; the paging fields are updated only by the separate accessors
     * above.
     */
    public static void loadContacts(QRDexFragment fragment, boolean showDialog, int page, String searchKey) {
        fragment.loadCardList(showDialog, page, searchKey);
    }

    public QRDexFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qr_dex, container, false);

        // Order matters: bindListeners and loadResources use fields set by bindViews. An exception
        // in any step is logged and skips the steps after it, but the inflated view is still
        // returned.
        try {
            bindViews(view);
            bindListeners();
            loadResources();
        } catch (Exception ex) {
            Global.error(ex);
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result that carries data counts; for request codes 2000 and 2001 the
        // no-data panel's click listener is triggered, the same path loadResources takes when no
        // card link is pending.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 2000:
                case 2001:
                    noDataLayout.performClick();
                    break;
                default:
                    break;
            }
        }
    }

    public final void bindViews(View view) {
        qrScanButton = view.findViewById(R.id.btn_qr_scan);
        sortButton = view.findViewById(R.id.btn_sort_by);

        searchView = view.findViewById(R.id.search_card);
        searchView.setFocusable(false);
        // The close button and the text field are framework views inside SearchView, looked up by
        // name at run time. If a lookup finds no view, the calls that follow throw and
        // onCreateView logs the error, leaving the listeners unbound.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        searchCloseIcon = searchView.findViewById(id);

        id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = searchView.findViewById(id);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
        listView = view.findViewById(R.id.listView);
        noDataLayout = view.findViewById(R.id.layoutNoData);

        TextView textView2 = view.findViewById(R.id.txtNoData);
        textView2.setText(R.string.no_data);
    }

    public final void bindListeners() {
        qrScanButton.setOnClickListener(new QrScanClickListener(this));
        sortButton.setOnClickListener(new QRDexSortClickListener(this));

        searchView.setOnQueryTextListener(new QueryTextListener(this));
        searchCloseIcon.setOnClickListener(new SearchCloseClickListener(this));

        swipeRefresh.setOnRefreshListener(new QRDexRefreshListener(this));
        listView.setOnItemClickListener(new QRItemClickListener(this));
        listView.setOnScrollListener(new QRDexScrollListener(this));

        noDataLayout.setOnClickListener(new QRDexNoDataClickListener(this));
    }

    public final void loadResources() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        // sortId must be restored before the first load, since loadCardList reads it to build each
        // request.
        sortId = Global.getQRDexSortId(getActivity());
        rebuildAdapter();

        // A pending card link takes priority; otherwise a simulated click runs the no-data panel's
        // listener set in bindListeners.
        String cardLinkId = Global.getQRDexCardUrl(getActivity());
        if (Global.isDataExist(cardLinkId)) {
            loadCardByUrl(cardLinkId);
        } else {
            noDataLayout.performClick();
        }

    }

    public final void loadCardByUrl(String cardLinkId) {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("action", "url");
            params.addProperty("card_id", "0");
            params.addProperty("url", cardLinkId);

            Gson gson = new Gson();
            String paramString = gson.toJson(params);

            // Cleared before the request is sent, so the link is used only once even if the
            // request then fails.
            Global.clearQRDexCardUrl(getActivity());

            // The response goes to QRDexPendingCardResponseListener; this method itself changes no
            // list state.
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_GET_INFO(), getString(R.string.msg_loading_please_wait));
            task.setListener(new QRDexPendingCardResponseListener(this));
            task.sendPost(paramString);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void loadCardList(boolean showDialog, Integer page, String searchKey) {
        try {
            // Copied so the last-scanned case can invert the direction for this request without
            // changing the stored value.
            String orderUp = sortAscending;
            JSONGetList params = new JSONGetList();
            params.action = "info";
            params.filter = searchKey;
            params.filter_type = "1qr";
            params.page = page;
            // Fixed at 20 per request, independent of the pageSize field.
            params.page_size = 20;
            params.item_id = "0";
            params.item_type = "q";

            String orderBy = "date";
            // Sort mapping: first and last name change the order field. "Last scanned" keeps
            // "date" but inverts sortAscending for order_up. Any other id, including 0 when nothing
            // is saved, sorts by date with order_up taken from sortAscending.
            switch (sortId) {
                case R.id.action_first_name:
                    orderBy = "first_name";
                    break;
                case R.id.action_last_name:
                    orderBy = "last_name";
                    break;
                case R.id.action_last_scanned:
                    orderUp = sortAscending.equals("0") ? "1" : "0";
                    break;
                default:
                    break;
            }

            // Example: last scanned with sortAscending "0" sends order "date" and order_up "1";
            // first name with "0" sends "first_name" and "0".
            params.order = orderBy;
            params.order_up = orderUp;

            Gson gson = new Gson();
            String paramString = gson.toJson(params);

            // An empty message is passed when showDialog is false, as in onSortSelected, where the
            // swipe spinner shows progress instead.
            String msg = "";
            if (showDialog) {
                msg = getString(R.string.msg_loading_please_wait);
            }

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(),GetURL.URL_CARD_THEIR_LIST(), msg);
            // The listener receives the requested page along with the fragment.
            task.setListener(new QRDexCardListResponseListener(this, page));
            task.sendPost(paramString);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Builds a confirm dialog whose yes button is wired to ConfirmDeleteListener with the same
     * position, which indexes the fragment's cards list.
     */
    public final void showDeleteDialog(final int position) {
        DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
        dialogConfirm.setTitleText(getString(R.string.delete_qr_dex));
        // The message is the msg_delete_qr_dex format filled with the display name plus the
        // _s_card suffix, the same label each row shows.
        dialogConfirm.setMessageText(String.format(getString(R.string.msg_delete_qr_dex), cards.get(position).display_name + getString(R.string._s_card)));
        dialogConfirm.setYesText(R.string.delete);
        dialogConfirm.setNoText(R.string.cancel);
        dialogConfirm.setYesClickListener(new ConfirmDeleteListener(this, position));
    }

    /**
     * The card at position supplies shared_link_id; an out-of-range position throws inside the try
     * and is only logged, so no request is sent.
     */
    public final void removeCard(int position) {
        try {
            JsonObject params = new JsonObject();
            params.addProperty("shared_link_id", cards.get(position).shared_link_id);

            Gson gson = new Gson();
            String paramString = gson.toJson(params);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_1QR_THEIR_LINK_REMOVE(), getString(R.string.msg_loading_please_wait));
            // position is handed to QRDexDeleteListener together with the fragment.
            task.setListener(new QRDexDeleteListener(this, position));
            task.sendPost(paramString);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void onSortSelected(MenuItem item) {
        try {
            // selecting the current sort again toggles the direction
            sortAscending = sortId == item.getItemId() && sortAscending.equals("0") ? "1" : "0";

            sortId = item.getItemId();
            // Saved before reloading so that loadResources restores the same sort next time.
            Global.setQRDexSortId(getActivity(), sortId);

            item.setIcon(R.drawable.ic_done_green);

            // The spinner replaces the loading dialog, since loadCardList is called with
            // showDialog false; refreshEmptyState turns it off.
            swipeRefresh.setRefreshing(true);
            // Reloads page 1 with the current search text; page and listOffset are not reset here.
            loadCardList(false, 1, searchView.getQuery().toString());

            searchView.clearFocus();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void rebuildAdapter() {
        // Runs first so that visibility matches the current list before the new adapter is
        // attached.
        refreshEmptyState();
        adapter = new QRDexFragment.CardAdapter(getActivity(), cards);
        listView.setAdapter(adapter);

        // Resetting listOffset and page restarts paging for whatever list is loaded next.
        listOffset = 0;
        page = startPage;
    }

    public final void refreshAdapter() {
        refreshEmptyState();
        if (adapter != null) {
            // Passes the same list again; setData reassigns it and tells the ListView to redraw.
            adapter.setData(cards);
        }
    }

    public void showPopupMenu(View view) {
        //Creating the instance of PopupMenu
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        MyPopupMenu popupMenu = new MyPopupMenu(wrapper, view);

        //Inflating the Popup using xml file
        popupMenu.getMenuInflater().inflate(R.menu.popup_qr_dex_sort, popupMenu.getMenu());

        // Marks the saved sort with a check icon; a sortId of 0, or an id that is not in this
        // menu, leaves every item unmarked.
        if (sortId != 0 && popupMenu.getMenu().findItem(sortId) != null) {
            popupMenu.getMenu().findItem(sortId).setIcon(R.drawable.ic_done_green);
        }

        //registering popup with OnMenuItemClickListener
        popupMenu.setOnMenuItemClickListener(new QRDexMenuItemListener(this));
        popupMenu.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each of the three sort ids goes to onSortSelected and is reported as handled; any other
        // item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.action_first_name:
                onSortSelected(item);
                return true;
            case R.id.action_last_name:
                onSortSelected(item);
                return true;
            case R.id.action_last_scanned:
                onSortSelected(item);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void refreshEmptyState() {
        // A non-empty list shows the swipe list and hides the panel; an empty list does the
        // reverse and also drops search focus.
        if (cards.size() > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            searchView.clearFocus();
            swipeRefresh.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Stops a running refresh spinner, including the one started in onSortSelected.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Row views come from generateView and are filled by fillValues, as BaseSwipeAdapter requires;
     * the listener objects receive the adapter and reach the fragment through getFragment.
     */
    public class CardAdapter extends BaseSwipeAdapter {

        /**
         * Starts as the fragment's list and is replaced by setData.
         */
        public List<CardsItem> cards;
        public LayoutInflater inflater;
        public Context context;
        // The text colour of a freshly inflated row, put back on a reused row whose card has none.
        public ColorStateList defaultTextColors;

        // Accessors used by the listener classes
        public QRDexFragment getFragment() {
            return QRDexFragment.this;
        }

        public CardAdapter(Context context, List<CardsItem> cards) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.cards = cards;
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Every row uses the same swipe layout id.
            return R.id.swipe;
        }

        @Override
        public View generateView(int position, ViewGroup parent) {
            View v = inflater.inflate(R.layout.card_list_item, parent, false);
            // Read from a freshly inflated layout, so each call stores the same layout default.
            defaultTextColors = ((TextView) v.findViewById(R.id.txt_display_name)).getTextColors();

            SwipeLayout swipeLayout = v.findViewById(getSwipeLayoutResourceId(position));
            // Listeners are attached once per inflated row and stay with it when the row is reused
            // for another position.
            swipeLayout.addSwipeListener(new SwipeStateListener(this));
            swipeLayout.setOnDoubleClickListener(new SwipeDoubleClickListener(this));

            TextView nameTextView = v.findViewById(R.id.name);

            ImageView icon = v.findViewById(R.id.image_delete);
            // The delete listener gets the row's name view; fillValues stores the row position in
            // that view's tag, so the tag stays current when the row is reused.
            icon.setOnClickListener(new DeleteCardClickListener(this, swipeLayout, nameTextView));

            return v;
        }

        @Override
        public void fillValues(int position, View convertView) {
            try {
                TextView name = convertView.findViewById(R.id.name);
                TextView company = convertView.findViewById(R.id.company);
                TextView jobTitle = convertView.findViewById(R.id.job_title);
                TextView sentTxtView = convertView.findViewById(R.id.send);
                TextView viewTxtView = convertView.findViewById(R.id.view);

                TextView txtCardNum = convertView.findViewById(R.id.txt_card_num);
                TextView txtVBCTitle = convertView.findViewById(R.id.txt_vbc_name);
                TextView txtDisplayName = convertView.findViewById(R.id.txt_display_name);
                TextView txtCompany = convertView.findViewById(R.id.txt_company);
                TextView txtJobTitle = convertView.findViewById(R.id.txt_job_title);
                TextView txtSentCard = convertView.findViewById(R.id.txt_sent_card);
                TextView txtViewCard = convertView.findViewById(R.id.txt_viewed_card);

                RoundedImageView vbcImageView = convertView.findViewById(R.id.img_vbc_pic);
                LinearLayout linearLayout = convertView.findViewById(R.id.linear_user_info);

                ImageView deleteIcon = convertView.findViewById(R.id.image_delete);
                Global.setImageViewColor(deleteIcon, ContextCompat.getColor(context, R.color.white));

                CardsItem cardsItem = cards.get(position);

                name.setText(cardsItem.display_name + getString(R.string._s_card));
                name.setTag(String.valueOf(position));

                if (Global.isDataExist(cardsItem.company_name)) {
                    company.setVisibility(View.VISIBLE);
                    company.setText(cardsItem.company_name);
                } else {
                    company.setVisibility(View.GONE);
                }

                if (Global.isDataExist(cardsItem.job_title)) {
                    jobTitle.setVisibility(View.VISIBLE);
                    jobTitle.setText(cardsItem.job_title);
                } else {
                    jobTitle.setVisibility(View.GONE);
                }

                // The sent and view counts and the card number are filled in but then hidden.
                sentTxtView.setText(cardsItem.total_sent + " send(s)");
                viewTxtView.setText(cardsItem.total_opened + " view(s)");

                sentTxtView.setVisibility(View.GONE);
                viewTxtView.setVisibility(View.GONE);

                String sCardNum = String.valueOf(cardsItem.getCardNum());
                txtCardNum.setText(sCardNum);
                txtCardNum.setVisibility(View.GONE);

                // Only values starting with "#" reach Color.parseColor, for example "#1A2B3C"; a
                // value that still fails to parse throws, and the catch logs it and leaves the
                // rest of the row unfilled.
                if (Global.isDataExist(cardsItem.text_color) && cardsItem.text_color.startsWith("#")) {
                    txtVBCTitle.setTextColor(Color.parseColor(cardsItem.text_color));
                    txtDisplayName.setTextColor(Color.parseColor(cardsItem.text_color));
                    txtCompany.setTextColor(Color.parseColor(cardsItem.text_color));
                    txtJobTitle.setTextColor(Color.parseColor(cardsItem.text_color));
                } else {
                    // Restores the default so that a reused row does not keep a previous card's
                    // colour.
                    txtVBCTitle.setTextColor(defaultTextColors);
                    txtDisplayName.setTextColor(defaultTextColors);
                    txtCompany.setTextColor(defaultTextColors);
                    txtJobTitle.setTextColor(defaultTextColors);
                }

                String lBGColor;
                // The same "#" rule applies to the background; otherwise the card_default_color
                // resource is used.
                if (Global.isDataExist(cardsItem.button_color) &&
                   cardsItem.button_color.startsWith("#")) {
                    lBGColor = cardsItem.button_color;
                    linearLayout.setBackgroundColor(Color.parseColor(lBGColor));
                } else {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.card_default_color));
                }

                txtVBCTitle.setText(cardsItem.card_title);

                // Hidden before the view is handed to Global.setAvatarImage with the loading
                // drawable.
                vbcImageView.setVisibility(View.GONE);
                Global.setAvatarImage(getActivity(), cardsItem.photo, vbcImageView, R.drawable.ic_loading_card);

                // String concatenation turns a null first or last name into the text "null".
                txtDisplayName.setText(cardsItem.first_name + " " + cardsItem.last_name);
                txtCompany.setText(cardsItem.company_name);
                txtJobTitle.setText(cardsItem.job_title);
                txtSentCard.setText(String.valueOf(cardsItem.total_sent));
                txtViewCard.setText(String.valueOf(cardsItem.total_opened));
            } catch (Exception ex) {
                Global.error(ex);
            }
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
            // Ids are positions, so they shift when cards are added or removed.
            return position;
        }

        public void setData(List<CardsItem> cards) {
            this.cards = cards;
            notifyDataSetChanged();
        }
    }
}
