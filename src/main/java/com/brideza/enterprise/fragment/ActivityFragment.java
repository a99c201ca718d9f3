/*
 * Shows a paged, month-grouped list of activity entries fetched from the server, narrowed by
 * search text, a sort category and optionally by one card, campaign, contact or beacon set through
 * the factory methods. onCreate copies the argument bundle into fields, and onCreateView binds the
 * views, attaches the listener objects and calls loadResources. loadResources picks the sort,
 * builds an adapter over the current items, reacts to push-style arguments such as the reminder
 * dialog, a channel or a contact, then clicks the no-data layout to start the first load. Each
 * request goes through TaskConnectionHttp with a listener object that calls back through the
 * public static accessors, which read and write the shared items list and the paging counters.
 * setupAdapter serves a first-page result because it resets paging; refreshAdapter serves later
 * pages.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.activity.CardPreviewActivity;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.adapter.ActivityListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.ActivityItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityFetchCallback;
import unnamed.ActivityFragmentConnectionListener;
import unnamed.ActivityFragmentSnoozeConnectionListener;
import unnamed.ActivityHost;
import unnamed.ActivityMenuItemListener;
import unnamed.ActivityRefreshListener;
import unnamed.ActivitySearchListener;
import unnamed.ClearSearchClickListener;
import unnamed.CompleteButtonListener;
import unnamed.ActivityContactLoadListener;
import unnamed.DeleteActivityConfirmListener;
import unnamed.DeleteResponseListener;
import unnamed.EndlessScrollListener;
import unnamed.ReminderDurationListener;
import unnamed.SearchClearClickListener;
import unnamed.SortButtonClickListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class ActivityFragment extends Fragment {

    public static final String TAG = "ActivityFragment";

    /**
     * Code of the activity that produced the launch arguments; loadResources compares it with the
     * two channel codes to choose the channel screen title.
     */
    public String activityCode = "";

    /**
     * Set only when the launch bundle carries a non-zero reminder id together with a contact or
     * friend key; while non-zero, loadResources opens the complete-or-snooze dialog, and snooze
     * and markFollowUpComplete send it.
     */
    public String reminderId = "";

    public String contactId = "";

    public String friendUserId = "";

    public String reminderDescription = "";

    /**
     * True only when a friend-user launch came with the "card_request_user" code, and passed on to
     * loadContact.
     */
    public boolean isCardRequest = false;

    public String tagId = "";

    public String cardId = "";

    public String campaignId = "";

    /**
     * Non-null while the list is scoped to one contact: the search request then uses action
     * "info", the sort choice is not saved, and the contacts-search menu item is hidden.
     */
    public ContactsItem contactInfo = null;

    public String beaconId = "";

    /**
     * Set only by newInstanceOnlyBeacon; it forces the request's "more" value to "beacon" whatever
     * sort is chosen.
     */
    public boolean onlyBeacon = false;

    /**
     * The options menu last passed to onPrepareOptionsMenu, kept so changeSortOrder can reset the
     * previous item's check icon.
     */
    public Menu menu = null;

    /**
     * Cleared by every scoped factory method; loadResources then hides the sort button.
     */
    public boolean showSortButton = true;

    public PinnedSectionListView listView;

    public ImageButton sortButton;

    public SearchView searchView;

    public ActivityListAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    public FrameLayout noDataLayout;

    /**
     * Item count recorded at the last page request; setupAdapter sets it back to 0.
     */
    public int pageOffset = 0;

    public final int initialPageNumber = 1;

    /**
     * Page last requested, starting at 1; incrementPage advances it and setupAdapter resets it.
     */
    public int pageNumber = initialPageNumber;

    /**
     * Menu item id of the current sort, where 0 means none has been chosen; searchActivities maps
     * it to the request's "more" value.
     */
    public int sortId;

    public ImageView searchCloseButton;

    /**
     * Every loaded entry in server order, without month entries; both adapter methods rebuild the
     * shown list from it, so later pages have to be appended here rather than replace it.
     */
    public List<ActivityItem> items = new ArrayList<>();

    // Accessors used by the listener classes
    public static SearchView getSearchView(ActivityFragment fragment) {
        return fragment.searchView;
    }

    public static SwipeRefreshLayout getRefreshLayout(ActivityFragment fragment) {
        return fragment.swipeRefreshLayout;
    }

    // Its click listener reloads the list.
    public static FrameLayout getRefreshButton(ActivityFragment fragment) {
        return fragment.noDataLayout;
    }

    /**
     * Runs searchActivities; page is the server page number and searchQuery goes into the
     * request's filter field.
     */
    public static void loadActivities(ActivityFragment fragment, boolean showLoading, Integer page, String searchQuery) {
        fragment.searchActivities(showLoading, page, searchQuery);
    }

    public static void deleteActivity(ActivityFragment fragment, ActivityItem item) {
        fragment.deleteActivity(item);
    }

    public static List<ActivityItem> getActivityList(ActivityFragment fragment) {
        return fragment.items;
    }

    /**
     * Replaces the list reference and returns the same list, so a caller can assign and use it in
     * one expression.
     */
    public static List<ActivityItem> setActivityList(ActivityFragment fragment, List<ActivityItem> items) {
        fragment.items = items;
        return items;
    }

    /**
     * For a first-page result: a new adapter is built and the paging counters go back to their
     * start.
     */
    public static void showFirstPage(ActivityFragment fragment) {
        fragment.setupAdapter();
    }

    /**
     * For a later page: the existing adapter gets the rebuilt list and the paging counters stay as
     * they are.
     */
    public static void showNextPage(ActivityFragment fragment) {
        fragment.refreshAdapter();
    }

    public static void stopLoading(ActivityFragment fragment) {
        fragment.updateEmptyState();
    }

    // Paging: pageOffset is the item count at the last page request; setupAdapter resets both.
    public static int getLoadedTotal(ActivityFragment fragment) {
        return fragment.pageOffset;
    }

    public static int setLoadedTotal(ActivityFragment fragment, int total) {
        fragment.pageOffset = total;
        return total;
    }

    /**
     * Pre-increments and returns the new page, so a page number of 1 gives 2.
     */
    public static int incrementPage(ActivityFragment fragment) {
        return ++fragment.pageNumber;
    }

    public static int getPage(ActivityFragment fragment) {
        return fragment.pageNumber;
    }

    // The follow-up reminder dialog: complete or snooze.
    public static void onCompleteSelected(ActivityFragment fragment) {
        fragment.markFollowUpComplete();
    }

    public static void onOtherOptionSelected(ActivityFragment fragment) {
        fragment.showSnoozeDialog();
    }

    /**
     * minutesToAdd is counted from the current time, not from the reminder's earlier time.
     */
    public static void setTimeMinutes(ActivityFragment fragment, int minutesToAdd) {
        fragment.snooze(minutesToAdd);
    }

    // The reminder's contact is reloaded as loadResources first opened it: by contact id, else by
    // friend user id.
    public static String getPrimaryData(ActivityFragment fragment) {
        return fragment.contactId;
    }

    public static void loadPrimary(ActivityFragment fragment, String contactId) {
        fragment.openContactInfo(contactId);
    }

    public static String getSecondaryData(ActivityFragment fragment) {
        return fragment.friendUserId;
    }

    public static void loadSecondary(ActivityFragment fragment, String userId, boolean isCardRequest) {
        fragment.loadContact(userId, isCardRequest);
    }

    /**
     * Same call as loadPrimary, under a second name for a different caller.
     */
    public static void openContact(ActivityFragment fragment, String contactId) {
        fragment.openContactInfo(contactId);
    }

    public static void openFriend(ActivityFragment fragment, String userId, boolean isCardRequest) {
        fragment.loadContact(userId, isCardRequest);
    }

    public ActivityFragment() {

    }

    /**
     * The bundle keeps the keys that onCreate reads, such as "reminder_id", "contact_id",
     * "friend_user_id", "tag_id", "card_id", "description" and "activity_code".
     */
    public static ActivityFragment newInstancePushData(Bundle pushInfo) {
        ActivityFragment fragment = new ActivityFragment();
        fragment.setArguments(pushInfo);
        return fragment;
    }

    /**
     * cardDetail is card JSON; only its card_id is kept, under "card_id_arg", which onCreate
     * copies into cardId and searchActivities sends with action "card".
     */
    public static ActivityFragment newInstanceCardId(String cardDetail) {
        ActivityFragment fragment = new ActivityFragment();
        Gson gson = new Gson();
        CardsItem cardsItem = gson.fromJson(cardDetail, CardsItem.class);
        Bundle bundle = new Bundle();
        bundle.putString("card_id_arg", cardsItem.card_id);
        fragment.setArguments(bundle);
        fragment.showSortButton = false;
        return fragment;
    }

    public static ActivityFragment newInstanceCampaignId(String campaignId) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("campaign_id_arg", campaignId);
        fragment.setArguments(bundle);
        fragment.showSortButton = false;
        return fragment;
    }

    /**
     * The contact travels as JSON under "con_info" and is parsed back into contactInfo in
     * onCreate.
     */
    public static ActivityFragment newInstanceContact(ContactsItem contactInfo) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("con_info", gson.toJson(contactInfo));
        fragment.setArguments(bundle);
        fragment.showSortButton = false;
        return fragment;
    }

    public static ActivityFragment newInstanceBeaconId(String beaconId) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("beacon_id", beaconId);
        fragment.setArguments(bundle);
        fragment.showSortButton = false;
        return fragment;
    }

    /**
     * No arguments are set, so onCreate skips its bundle parsing and only the onlyBeacon flag
     * scopes the list.
     */
    public static ActivityFragment newInstanceOnlyBeacon() {
        ActivityFragment fragment = new ActivityFragment();
        fragment.onlyBeacon = true;
        fragment.showSortButton = false;
        return fragment;
    }

    /**
     * Moves the current reminder by sending a follow-up edit of type "remind_at", whose time is
     * now plus minutesToAdd as formatted by Global.getCurrentDateTime; the result goes to the
     * snooze listener.
     */
    public final void snooze(int minutesToAdd) {
        try {
            JSONAddFollowUp jsonAddFollowUp = new JSONAddFollowUp();
            jsonAddFollowUp.follow_up_id = reminderId;
            jsonAddFollowUp.type = "remind_at";
            jsonAddFollowUp.remind_at = Global.getCurrentDateTime(minutesToAdd);
            String jsonObject = new Gson().toJson(jsonAddFollowUp);
            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_FOLLOW_UP_EDIT(), getString(R.string.msg_loading_please_wait));
            taskSetDeclineIntro.setListener(new ActivityFragmentSnoozeConnectionListener(this));
            taskSetDeclineIntro.sendPost(jsonObject);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Used for options-menu sort choices: the previous item gets the grey check and the new one
     * the green check, then page 1 is reloaded with the current query.
     */
    public final void changeSortOrder(MenuItem item) {
        try {
            // sortId 0 or an id missing from this menu means there is no previous check to reset.
            if (sortId != 0 && menu.findItem(sortId) != null) {
                menu.findItem(sortId).setIcon(R.drawable.ic_done_grey);
            }
            sortId = item.getItemId();

            // Only the unscoped list saves its sort; a contact-scoped list always opens on "all"
            // (see loadResources).
            if (contactInfo == null) {
                Global.setActivitySortId(getActivity(), sortId);
            }
            item.setIcon(R.drawable.ic_done_green);
            // The request is sent with showLoading false, so the swipe spinner is the only
            // progress shown; updateEmptyState stops it later.
            swipeRefreshLayout.setRefreshing(true);
            searchActivities(false, 1, searchView.getQuery().toString());
            searchView.clearFocus();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Has to run before bindListeners and loadResources, which use every view found here.
     */
    public final void bindViews(View view) {
        sortButton = view.findViewById(R.id.btnSortBy);
        searchView = view.findViewById(R.id.searchActivity);
        // Keeps the search field from taking focus, and so opening the keyboard, when the screen
        // appears.
        searchView.setFocusable(false);
        // The close button and text field belong to the platform SearchView layout, so their ids
        // are looked up by resource name rather than through the app's R class.
        int id = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        searchCloseButton = searchView.findViewById(id);
        int textId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchText = searchView.findViewById(textId);
        searchText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        listView = view.findViewById(R.id.activity_list);
        noDataLayout = view.findViewById(R.id.layoutNoData);
        TextView textViewNoData = view.findViewById(R.id.txtNoData);
        textViewNoData.setText(R.string.no_activities);
    }

    /**
     * Opens the card preview for a shared card, passing the friend id, card id and shared link id
     * from the entry.
     */
    public final void openSharedCard(ActivityItem item) {
        Intent i = new Intent(getActivity(), CardPreviewActivity.class);
        i.putExtra("friend_user_id", item.getFriend_id());
        i.putExtra("card_id", item.getCard_id());
        i.putExtra("shared_link_id", item.getShared_link_id());
        startActivity(i);
    }

    public final void openContactInfo(String contactId) {
        // The "c" type marks contactId as a contact id, in contrast to the "u" user id that
        // loadContact sends.
        GlobalContacts.getContactInfo(getActivity(), contactId, "c");
    }

    /**
     * Requests the first 30 entries of one activity summary; reminder is the clicked entry's
     * description and is handed to the result listener along with the response.
     */
    public final void loadSummary(String summaryId, String reminder) {
        try {
            JSONGetList jsonGetList = new JSONGetList();
            jsonGetList.order = "date";
            jsonGetList.order_up = "1";
            jsonGetList.filter_type = "all";
            jsonGetList.action = "all";
            jsonGetList.more = "start";
            jsonGetList.page = 1;
            jsonGetList.page_size = 30;
            jsonGetList.summary_id = summaryId;
            String jsonObject = new Gson().toJson(jsonGetList);
            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_ACTIVITY_SUMMARY_SEARCH(), getString(R.string.msg_loading_please_wait));
            taskSetDeclineIntro.setListener(new ActivityHost(this, reminder));
            taskSetDeclineIntro.sendPost(jsonObject);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Fetches the contact for a user id; no request is sent when Global.isDataExist rejects
     * userId.
     */
    public final void loadContact(String userId, boolean isCardRequest) {
        try {
            if (!Global.isDataExist(userId)) {
                return;
            }
            JSONItemIdType jsonItemIdType = new JSONItemIdType();
            jsonItemIdType.item_id = userId;
            jsonItemIdType.item_type = "u";
            String jsonObject = new Gson().toJson(jsonItemIdType);
            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
            taskSetDeclineIntro.setListener(new ActivityContactLoadListener(this, isCardRequest));
            taskSetDeclineIntro.sendPost(jsonObject);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Builds the list request from the current state: fixed date order, search text as filter, 30
     * entries per page, a "more" category from sortId, then an action and id from whichever scope
     * field is set.
     */
    public final void searchActivities(final boolean showLoading, final Integer page, String searchQuery) {
        try {
            JSONGetList jsonGetList = new JSONGetList();
            jsonGetList.order = "date";
            jsonGetList.order_up = "1";
            jsonGetList.filter = searchQuery;
            jsonGetList.filter_type = "all";
            jsonGetList.action = "all";
            jsonGetList.page = page;
            jsonGetList.page_size = 30;
            // "start" stays for any sortId not listed below, which includes action_all and the
            // unset value 0.
            String order = "start";
            switch (sortId) {
                case R.id.action_card_requests:
                    order = "card_requests";
                    break;
                case R.id.action_follow_ups:
                    order = "follow_ups";
                    break;
                case R.id.action_sent:
                    order = "sent";
                    break;
                case R.id.action_new_contacts:
                    order = "new_contacts";
                    break;
                case R.id.action_shared_contacts:
                    order = "shared_contacts";
                    break;
                case R.id.action_viewed:
                    order = "opened";
                    break;
                case R.id.action_campaigns:
                    order = "campaigns";
                    break;
                case R.id.action_invite_link:
                    order = "invite_links";
                    break;
                case R.id.action_note_created:
                    order = "note_created";
                    break;
                case R.id.action_leads_captured:
                    order = "lead_captured";
                    break;
            }

            jsonGetList.more = order;

            if (onlyBeacon) {
                jsonGetList.more = "beacon";
            }

            // These scope checks run in sequence and each sets action, so the last one that
            // applies wins: with both a campaign and a beacon id the request goes out as action
            // "beacon" with the beacon id as item_id.
            if (Global.isDataExist(cardId)) {
                jsonGetList.action = "card";
                jsonGetList.card_id = cardId;
            }

            if (Global.isDataExist(campaignId)) {
                jsonGetList.action = "campaign";
                jsonGetList.item_id = campaignId;
            }

            if (contactInfo != null) {
                jsonGetList.action = "info";
                jsonGetList.item_id = contactInfo.getItem_id();
                jsonGetList.item_type = contactInfo.getItem_type();
            }

            if (Global.isDataExist(beaconId)) {
                jsonGetList.action = "beacon";
                jsonGetList.item_id = beaconId;
            }
            String jsonObject = new Gson().toJson(jsonGetList);

            // An empty message is passed when showLoading is false, so the connection task shows
            // no loading text.
            String loadingText = "";
            if (showLoading) {
                loadingText = getString(R.string.msg_loading_please_wait);
            }

            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_ACTIVITY_SEARCH(), loadingText);
            // The page travels with the callback so the response handler knows whether it holds
            // the first page or a later one.
            taskSetDeclineIntro.setListener(new ActivityFetchCallback(this, page));
            taskSetDeclineIntro.sendPost(jsonObject);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Returns a new list in which the first entry of each run of equal month keys (the first seven
     * characters of create_date) is added twice; items itself is not changed.
     */
    public final List<ActivityItem> buildItemsWithMonthHeaders() {
        List<ActivityItem> newItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ActivityItem activityItem = items.get(i);
            String checkDate = "";
            // The first entry compares against an empty string, so it always starts a new month
            // and is doubled.
            if (i != 0) {
                checkDate = items.get(i - 1).getCreate_date().substring(0, 7);
            }
            String currentMonth = activityItem.getCreate_date().substring(0, 7);
            // Example: entries whose keys are A, A, B give A, A, A, B, B, five entries for three,
            // the extra ones standing at each month change.
            if (!checkDate.equals(currentMonth)) {
                newItems.add(activityItem);
            }
            newItems.add(activityItem);
        }
        return newItems;
    }

    /**
     * Sends the entry's activity_id to the delete endpoint; the item goes to the response listener
     * so it can act on that entry once the reply arrives.
     */
    public final void deleteActivity(ActivityItem item) {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("activity_id", item.getActivity_id());
            String jsonString = new Gson().toJson(jsonObject);
            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_ACTIVITY_DELETE(), getString(R.string.msg_loading_please_wait));
            taskSetDeclineIntro.setListener(new DeleteResponseListener(this, item));
            taskSetDeclineIntro.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Shows the list when items is non-empty and the no-data layout otherwise; either way it ends
     * a running swipe refresh, which is how the spinner started by a refresh or sort change stops.
     */
    public final void updateEmptyState() {
        try {
            if (items.size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                // Focus is cleared so the keyboard does not stay up over the empty screen.
                searchView.clearFocus();
                swipeRefreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindListeners() {
        sortButton.setOnClickListener(new SortButtonClickListener(this));
        searchView.setOnQueryTextListener(new ActivitySearchListener(this));
        searchCloseButton.setOnClickListener(new ClearSearchClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ActivityRefreshListener(this));
        listView.setOnScrollListener(new EndlessScrollListener(this));
        // The no-data layout's click listener is the reload path: loadResources, onActivityResult
        // and onResume start a load by calling performClick on it.
        noDataLayout.setOnClickListener(new SearchClearClickListener(this));
    }

    /**
     * Builds a new adapter over the month-grouped items and resets pageOffset and pageNumber, so
     * it is meant for a first-page result, not for appending.
     */
    public final void setupAdapter() {
        try {
            updateEmptyState();
            adapter = new ActivityListAdapter(getActivity(), buildItemsWithMonthHeaders(), this);
            listView.setAdapter(adapter);
            listView.setShadowVisible(false);
            pageOffset = 0;
            pageNumber = initialPageNumber;
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Marks the current reminder done by sending status 1 for reminderId.
     */
    public final void markFollowUpComplete() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("follow_up_id", reminderId);
            jsonObject.addProperty("status", 1);
            String jsonString = new Gson().toJson(jsonObject);
            TaskConnectionHttp taskSetDeclineIntro = new TaskConnectionHttp(getActivity(), GetURL.URL_FOLLOW_UP_MARK_IS_COMPLETE(), getString(R.string.msg_loading_please_wait));
            taskSetDeclineIntro.setListener(new ActivityFragmentConnectionListener(this));
            taskSetDeclineIntro.sendPost(jsonString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Keeps the adapter and paging counters and swaps in a rebuilt month-grouped list; before
     * setupAdapter has made an adapter, only the empty state is updated.
     */
    public final void refreshAdapter() {
        updateEmptyState();
        if (adapter != null) {
            List<ActivityItem> newItems = buildItemsWithMonthHeaders();
            adapter.setData(newItems);
        }
    }

    /**
     * Offers four snooze lengths in a fixed order that the duration listener maps to minutes; the
     * dialog cannot be cancelled, so the user has to choose one.
     */
    public final void showSnoozeDialog() {
        List<String> items = new ArrayList<>();
        items.add("15 minutes");
        items.add("30 minutes");
        items.add("1 hour");
        items.add("Tomorrow");
        DialogString dialogString = new DialogString(getActivity(), getString(R.string.snooze) + "\n" + reminderDescription, items, false);
        dialogString.setCancelable(false);
        dialogString.setYesClickListener(new ReminderDurationListener(this, dialogString));
        dialogString.show();
    }

    /**
     * Called from onCreateView after the views are bound; the order of the branches below gives
     * the launch arguments their priority: reminder, then channel, then contact, then friend user.
     */
    public final void loadResources() {
        if (contactInfo == null) {
            // Unscoped lists start with the saved sort, contact lists always with "all".
            sortId = Global.getActivitySortId(getActivity());
        } else {
            sortId = R.id.action_all;
        }

        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        if (!showSortButton) {
            sortButton.setVisibility(View.GONE);
        }
        // Called while items is still empty, so the adapter starts empty and paging starts at page
        // 1.
        setupAdapter();
        if (Global.isDataNotZero(reminderId)) {
            List<String> items = new ArrayList<>();
            items.add(getString(R.string.complete));
            items.add(getString(R.string.snooze));

            DialogString dialogString = new DialogString(getActivity(), reminderDescription, items, false);
            dialogString.setCancelable(false);
            dialogString.setYesClickListener(new CompleteButtonListener(this, dialogString));
            dialogString.show();
        } else if (Global.isDataNotZero(tagId)) {
            // Any other activity code leaves a non-zero tagId with no screen to open.
            if (activityCode.equals("channel_i_user")) {
                ChannelActivity.getChannelInfo(getActivity(), tagId, R.string._connection_channel);
            } else if (activityCode.equals("channel_o_user")) {
                ChannelActivity.getChannelInfo(getActivity(), tagId, R.string.my_channels);
            }
        } else if ((Global.isDataNotZero(contactId) && Global.isDataNotZero(friendUserId)) || Global.isDataNotZero(contactId)) {
            openContactInfo(contactId);
        } else if (Global.isDataNotZero(friendUserId)) {
            loadContact(friendUserId, isCardRequest);
        }
        // Runs even when a dialog or another screen was opened above, so the list always starts
        // loading on creation.
        noDataLayout.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, and other request codes, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 73: contact picked from the contacts search screen
            if (requestCode == 73) {
                String json = data.getStringExtra("CONTACT_ITEM");
                Gson gson = new Gson();
                // contactInfo is set only around the click, so only work done synchronously inside
                // the click handler, such as searchActivities building its request, sees the
                // picked contact; later loads are unscoped again.
                contactInfo = gson.fromJson(json, ContactsItem.class);
                noDataLayout.performClick();
                contactInfo = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the host calls onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            activityCode = bundle.getString("activity_code", "");
            /*
             * reminder_id and (contact_id || friend_user_id) is not empty open Reminder dialog
             * */
            if (bundle.containsKey("reminder_id") && Global.isDataNotZero(bundle.getString("reminder_id")) && (bundle.containsKey("contact_id") || bundle.containsKey("friend_user_id"))) {
                reminderId = bundle.getString("reminder_id");
                contactId = bundle.getString("contact_id");
                friendUserId = bundle.getString("friend_user_id");
                reminderDescription = bundle.getString("description");
            }
            /*
             * tag_id is not empty and activity code is channel_i_user or channel_o_user open the channel info
             * */
            else if (bundle.containsKey("tag_id") && Global.isDataNotZero(bundle.getString("tag_id")) && (activityCode.equals("channel_i_user") || activityCode.equals("channel_o_user"))) {
                tagId = bundle.getString("tag_id");
            }
            /*
             * contains card_id and friend_user_id and they are not empty load the friend's contact
             * */
            else if (bundle.containsKey("card_id") && Global.isDataNotZero(bundle.getString("card_id")) && bundle.containsKey("friend_user_id") && Global.isDataNotZero(bundle.getString("friend_user_id"))) {
                friendUserId = bundle.getString("friend_user_id");
            }
            /*
             * contains contact_id and friend_user_id and they are not empty open Contact info screen
             * */
            else if (bundle.containsKey("contact_id") && Global.isDataNotZero(bundle.getString("contact_id")) && bundle.containsKey("friend_user_id") && Global.isDataNotZero(bundle.getString("friend_user_id"))) {
                contactId = bundle.getString("contact_id");
                friendUserId = bundle.getString("friend_user_id");
            }
            /*
             * contains friend_user_id and it is not empty load the friend's contact
             * */
            else if (bundle.containsKey("friend_user_id") && Global.isDataNotZero(bundle.getString("friend_user_id"))) {
                friendUserId = bundle.getString("friend_user_id");
                if (activityCode.equals("card_request_user")) {
                    isCardRequest = true;
                }
            }
            // The empty default keeps cardId and campaignId non-null when the factory keys are
            // absent.
            cardId = bundle.getString("card_id_arg", "");

            campaignId = bundle.getString("campaign_id_arg", "");

            if (bundle.containsKey("con_info")) {
                String json = bundle.getString("con_info");
                Gson gson = new Gson();
                contactInfo = gson.fromJson(json, ContactsItem.class);
            }

            if (bundle.containsKey("beacon_id")) {
                beaconId = bundle.getString("beacon_id", "");
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Premium users get the full sort menu; everyone else gets the basic one.
        int menuToInflate = R.menu.menu_sort_by;
        if (Global.isPremiumVbc(getActivity())) {
            menuToInflate = R.menu.menu_activity_sort;
        }
        inflater.inflate(menuToInflate, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity, container, false);
        try {
            bindViews(view);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search_contacts:
                Intent i = new Intent(getActivity(), VBCMoreActivity.class);
                i.putExtra("FRAGMENT_SHOW", ContactsFragment.TAG);
                // Request code 73 is matched in onActivityResult to read the picked contact.
                startActivityForResult(i, 73);
                return true;
            case R.id.action_sort_by:
                // The handled flag is whatever the premium check returns for the upgrade message.
                return Global.isPremiumVbc(getActivity(), "Sorting Vantix Activity is a Pro Feature. Sort your Activity by Cards Sent or Viewed, by Campaign Activity, Contacts, or Follow Up Reminders. Sorting makes navigating your Vantix Activity easier than ever. Upgrade to Pro today! Click to learn more.");
            case R.id.action_all:
            case R.id.action_follow_ups:
            case R.id.action_sent:
            case R.id.action_shared_contacts:
            case R.id.action_viewed:
            case R.id.action_campaigns:
            case R.id.action_invite_link:
            case R.id.action_note_created:
            case R.id.action_card_requests:
            case R.id.action_new_contacts:
            case R.id.action_leads_captured:
                // Every sort item goes through changeSortOrder, which rechecks the menu and
                // reloads page 1.
                changeSortOrder(item);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Kept so changeSortOrder can uncheck this item later without waiting for another prepare
        // pass.
        this.menu = menu;
        if (sortId != 0 && menu.findItem(sortId) != null) {
            menu.findItem(sortId).setIcon(R.drawable.ic_done_green);
        }
        // Searching for another contact is hidden when the list is already scoped to one contact.
        if (contactInfo != null) {
            MenuItem searchMenu = menu.findItem(R.id.action_search_contacts);
            searchMenu.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getActivity() instanceof MainActivity) {
                Fragment fragment = ((MainActivity) getActivity()).selectedFragment;
                // Reloads only when the host is MainActivity, its selected fragment is an
                // ActivityFragment and Global.isRefreshActivity is set.
                if (fragment instanceof ActivityFragment && Global.isRefreshActivity) {
                    noDataLayout.performClick();
                }
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * position indexes the adapter's month-grouped list, not items, since the doubled month
     * entries shift positions.
     */
    public void showClickItem(int position) {
        ActivityItem item = adapter.getData().get(position);

        // These locals shadow the fields of the same names, so nothing here changes the fragment's
        // launch-argument state.
        String activityCode = item.getActivity_code();

        String description = item.getDescription();

        String summaryId = item.getSummary_id();
        String contactId = item.getContact_id();
        String friendId = item.getFriend_id();
        String tagId = item.getTag_id();
        String introId = item.getIntro_id();
        String cardId = item.getCard_id();

        // Entries whose description contains "deleted", "canceled" or "declined", in any letter
        // case, do nothing when tapped.
        if (description.toLowerCase().contains("deleted") || description.toLowerCase().contains("canceled") || description.toLowerCase().contains("declined")) {
            return;
        }

        // The branches are tried in order and at most one runs: fixed codes first, then the first
        // non-zero id among summary, contact, friend, tag, intro and card.
        if (activityCode.equals("term_off_service")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vantix.example/legal"));
            startActivity(i);
        } else if (activityCode.equals("card_shuffle_user") || activityCode.equals("card_notification_user")) {
            openSharedCard(item);
        } else if (activityCode.equals("channel_i_user")) {
            ChannelActivity.getChannelInfo(getActivity(), tagId, R.string._connection_channel);
        } else if (activityCode.equals("channel_o_user")) {
            ChannelActivity.getChannelInfo(getActivity(), tagId, R.string.my_channels);
        } else if (Global.isDataNotZero(summaryId)) {
            loadSummary(summaryId, description);
        } else if (Global.isDataNotZero(contactId)) {
            openContactInfo(contactId);
        } else if (Global.isDataNotZero(friendId)) {
            loadContact(friendId, activityCode.equals("card_request_user"));
        } else if (Global.isDataNotZero(tagId) && !activityCode.startsWith("channel_")) {
            Intent intent = new Intent(getActivity(), TagsMoreActivity.class);
            intent.putExtra("TAG_ID", tagId);
            startActivity(intent);
        } else if (Global.isDataNotZero(introId)) {
            Intent intent = new Intent(getActivity(), AddNewIntro.class);
            intent.putExtra("INTRO_ID", introId);
            startActivity(intent);
        } else if (Global.isDataNotZero(cardId)) {
            Global.getCardInfo(getActivity(), cardId, "");
        }
    }

    /**
     * The confirm dialog is given a delete message, button labels and a yes listener that carries
     * the chosen entry.
     */
    public void showDeleteActivity(final ActivityItem item) {
        DialogConfirm dialogConfirm = new DialogConfirm(getActivity());
        dialogConfirm.setMessageText(getString(R.string.msg_delete_activity));
        dialogConfirm.setYesText(getString(R.string.delete));
        dialogConfirm.setNoText(getString(R.string.cancel));
        dialogConfirm.setYesClickListener(new DeleteActivityConfirmListener(this, item));
    }

    public void showPopupMenu(View v) {
        // The wrapper applies the popup menu style to this menu only, leaving the activity theme
        // unchanged.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        MyPopupMenu popup = new MyPopupMenu(wrapper, v);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_activity_sort, popup.getMenu());
        // Marks the current sort with the green check when this popup contains that item.
        if (sortId != 0 && popup.getMenu().findItem(sortId) != null) {
            popup.getMenu().findItem(sortId).setIcon(R.drawable.ic_done_green);
        }
        popup.setOnMenuItemClickListener(new ActivityMenuItemListener(this));
        popup.show();
    }
}
