/*
 * Lists either chat groups or tags as targets for a broadcast message; the "broad_type" argument
 * stored by newInstance and read in onCreate chooses which. loadGroups builds the group list from
 * ChatHelper.mGroups, keeping the current account's rooms and sorting them with the comparator.
 * loadPage fetches tags page by page from the tag search endpoint, 30 per page. Each path ends in
 * a TagListAdapter bound to the list view, after which updateViewState swaps the refresh layout
 * and the no-data panel and stops the spinner. onCreateView runs bindViews, setListeners and
 * loadResources in that order.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.TagListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.model.TagListItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.BroadcastGroupScrollListener;
import unnamed.GroupTagsEmptyClickListener;
import unnamed.GroupTagsRefreshListener;
import unnamed.TagDialogYesListener;
import unnamed.TagGroupItemClickListener;
import unnamed.TagNameComparator;
import unnamed.BroadcastTagsResultListener;

/**
 * Lists groups or tags that a broadcast message can be sent to
 */
public class BroadcastGroupTagsFragment extends Fragment {

    public static final String TAG = BroadcastGroupTagsFragment.class.getSimpleName();

    // Page display variables
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;
    public FrameLayout noDataLayout;
    public TextView noDataText;

    // Global variables required for binding data
    public int tagType = R.string.groups;
    /**
     * Set in loadResources; loadGroups and showTagDialog both build ids from it.
     */
    public String accountId = "";

    // Values required for paging
    public int lastPage = 0;
    public int nextPage = 1;

    // Adapter and items data/comparator
    public TagListAdapter adapter = null;
    public List<TagListItem> items = new ArrayList<>();
    /**
     * Used by loadGroups to sort the group items before binding.
     */
    public Comparator<TagListItem> comparator = new TagNameComparator(this);

    // Accessors used by the listener classes
    public static void loadGroups(BroadcastGroupTagsFragment fragment) {
        fragment.loadGroups();
    }

    /**
     * getTagType and getListType return the same field, and loadTags and loadPage forward to the
     * same method.
     */
    public static int getTagType(BroadcastGroupTagsFragment fragment) {
        return fragment.tagType;
    }

    public static void loadPage(BroadcastGroupTagsFragment fragment, boolean loadingCalled, int page) {
        fragment.loadPage(loadingCalled, page);
    }

    public static int getLastPage(BroadcastGroupTagsFragment fragment) {
        return fragment.lastPage;
    }

    public static int setLastPage(BroadcastGroupTagsFragment fragment, int lastPage) {
        fragment.lastPage = lastPage;
        return lastPage;
    }

    public static int getNextPage(BroadcastGroupTagsFragment fragment) {
        return fragment.nextPage;
    }

    public static int setNextPage(BroadcastGroupTagsFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
        return nextPage;
    }

    public static List<TagListItem> setItems(BroadcastGroupTagsFragment fragment, List<TagListItem> items) {
        fragment.items = items;
        return items;
    }

    public static List<TagListItem> getItems(BroadcastGroupTagsFragment fragment) {
        return fragment.items;
    }

    // Holds R.string.groups or R.string.tags.
    public static int getListType(BroadcastGroupTagsFragment fragment) {
        return fragment.tagType;
    }

    public static TextView getEmptyText(BroadcastGroupTagsFragment fragment) {
        return fragment.noDataText;
    }

    public static void loadTags(BroadcastGroupTagsFragment fragment, boolean loadingCalled, int page) {
        fragment.loadPage(loadingCalled, page);
    }

    public static int getAndIncrementNextPage(BroadcastGroupTagsFragment fragment) {
        return fragment.nextPage++;
    }

    /**
     * Besides stopping the spinner, this also applies the empty or non-empty visibility again.
     */
    public static void stopRefreshing(BroadcastGroupTagsFragment fragment) {
        fragment.updateViewState();
    }

    public static void bindAdapter(BroadcastGroupTagsFragment fragment, List<TagListItem> data) {
        fragment.bindAdapter(data);
    }

    public static void setAdapterData(BroadcastGroupTagsFragment fragment, List<TagListItem> data) {
        fragment.setAdapterData(data);
    }

    /**
     * The type is stored in the arguments Bundle, which the framework restores when it re-creates
     * the fragment, whereas plain fields are not restored.
     */
    public static BroadcastGroupTagsFragment newInstance(int broadType) {
        BroadcastGroupTagsFragment fragment = new BroadcastGroupTagsFragment();
        Bundle args = new Bundle();
        args.putInt("broad_type", broadType);
        fragment.setArguments(args);
        return fragment;
    }

    public final void updateViewState() {

        try {

            // This depends on bindAdapter having created the adapter; before that, the exception
            // is printed and neither the visibility nor the spinner changes.
            if (adapter.getData().size() > 0) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);

        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    public final void bindViews(@NonNull View view){
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_list);
        listView = view.findViewById(R.id.list_view_data);
        noDataLayout = view.findViewById(R.id.layoutNoData);
        noDataText = view.findViewById(R.id.txtNoData);
    }

    public final void showTagDialog(TagListItem listItem) {

        // Groups use the group description and the id as given. Tags switch to the tag description
        // and prefix the id, so accountId "A7" and tag id "12" give chatId "A7_tag_12".
        String broadCastMsg = String.format(getString(R.string.broadcast_msg_group_desc_),
                listItem.getTag_name());

        String chatId = listItem.getTag_id();

        if (tagType == R.string.tags) {
            broadCastMsg = String.format(getString(R.string.broadcast_msg_tag_desc_),
                    listItem.getTag_name());

            chatId = accountId + "_tag_" + listItem.getTag_id();

        }

        DialogBroadcastMsg dialogBroadcastMsg = new DialogBroadcastMsg(getActivity(),
                broadCastMsg, chatId);

        dialogBroadcastMsg.setYesClickListener(new TagDialogYesListener(this));
        dialogBroadcastMsg.show();

    }

    public final void bindAdapter(List<TagListItem> data){

        // Every call creates a new adapter that replaces the previous one, then sets visibility
        // from its data.
        adapter = new TagListAdapter(getActivity(), data);
        listView.setAdapter(adapter);

        updateViewState();

    }

    public final void loadPage(boolean loadingCalled, int page) {

        try {

            // The items already held are rebound before the request, so the list and empty state
            // show them while the page is fetched.
            bindAdapter(items);

            JSONGetList json = new JSONGetList();
            // This is the same query shape as the broadcast list, but with an empty filter, action
            // "u" and pages of 30.
            json.order = "date";
            json.order_up = "1";
            json.filter = "";
            json.filter_type = "all";
            json.page = page;
            json.page_size = 30;
            json.action = "u";

            Gson gson = new Gson();
            String postData = gson.toJson(json);

            String loadingMsg = "";
            if (loadingCalled)
                loadingMsg = getString(R.string.msg_loading_please_wait);

            String url = GetURL.URL_TAG_SEARCH();

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), url, loadingMsg);
            // The result listener receives the page number so it can handle the response for that
            // specific page.
            taskConnectionHttp.setListener(new BroadcastTagsResultListener(BroadcastGroupTagsFragment.this, page));
            taskConnectionHttp.sendPost(postData);

        } catch (Exception error) {
            Global.error(error);
        }

    }

    public final void setListeners(){
        swipeRefreshLayout.setOnRefreshListener(new GroupTagsRefreshListener(this));
        listView.setOnScrollListener(new BroadcastGroupScrollListener(this));
        listView.setOnItemClickListener(new TagGroupItemClickListener(this));
        noDataLayout.setOnClickListener(new GroupTagsEmptyClickListener(this));
    }

    public final void setAdapterData(List<TagListItem> data){

        // Without an adapter the data is dropped and only the visibility check runs.
        if (adapter != null)
            adapter.setData(data);

        updateViewState();

    }

    public final void loadGroups(){

        List<TagListItem> tagItems = new ArrayList<>();

        for (GroupChatItem groupChatItem : ChatHelper.mGroups) {
            // The trailing underscore in the prefix stops account "A7" from matching a room such
            // as "room_A70_5".
            if (groupChatItem.item_id.startsWith("room_" + accountId + "_")) {

                TagListItem item = new TagListItem();
                item.setTag_id(groupChatItem.item_id);
                item.setTag_name(groupChatItem.display_name);
                item.setItem_count(groupChatItem.member_count);

                tagItems.add(item);
            }
        }

        Collections.sort(tagItems, comparator);

        // A new adapter replaces whatever tag page was shown before.
        bindAdapter(tagItems);

    }

    public final void loadResources(){
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        // The account id is read before performClick, so any load the click triggers already sees
        // it.
        accountId = Global.getUserInfo(getActivity()).account_id;

        // This fires the no-data listener installed in setListeners, so setListeners must run
        // first.
        noDataLayout.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If arguments exist but lack the key, getInt returns 0; that matches neither resource id,
        // and showTagDialog then takes the group path.
        if (getArguments() != null)
            tagType = getArguments().getInt("broad_type");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_broadcast_group_tags, container, false);

        try {

            bindViews(view);
            setListeners();
            loadResources();

        } catch (Exception error) {
            // Setup errors are logged and the inflated view is still returned.
            Global.error(error);
        }

        return view;

    }
}
