/*
 * Shows one chat list tab, whose kind comes from the chat_type argument: chatter, groups or
 * messages. Rows are built from shared ChatHelper state: group entries from ChatHelper.mGroups,
 * and one-to-one entries from ChatHelper.mChatList merged with stored chat bodies, then sorted by
 * date or by name. onCreateView binds views, wires listeners and loads resources, which checks the
 * XMPP connection and then either requests the first chatter page from the server or builds the
 * adapter from cache. refreshData, setRefreshData and setOnlineUsers reload the adapter, and
 * updateEmptyState switches between the list and the no-data layout. Paging counters and
 * searchText are shared with the listener classes through static accessors.
 */
package com.brideza.enterprise.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.adapter.ChatListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.xmpp.ChatBodyItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.jivesoftware.smack.packet.Presence;

import unnamed.AlphaComparator;
import unnamed.ChatDateComparator;
import unnamed.ChatListItemClickListener;
import unnamed.ChatListRefreshListener;
import unnamed.ChatListScrollListener;
import unnamed.ChatPageResultListener;
import unnamed.ChatSearchListener;
import unnamed.ChatListSearchCloseClickListener;
import unnamed.CreateGroupClickListener;
import unnamed.GroupChatInviteListener;
import unnamed.LoadChatListTask;
import unnamed.SearchClickListener;

public class ChatListFragment extends Fragment
{
    public static final String TAG = "ChatListFragment";

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.layoutNoData)
    public FrameLayout layoutNoData;

    @BindView(R.id.btnCreateGroup)
    public FloatingActionButton btnCreateGroup;

    @BindView(R.id.listViewChat)
    public ListView mListView;

    @BindView(R.id.searchChatter)
    public SearchView searchChatter;

    /**
     * Found by its framework id inside the SearchView in bindViews, not by ButterKnife.
     */
    public ImageView clearSearchButton;
    public TextView noDataText;

    /**
     * Sets the tab kind. chatter searches the server and shows no groups, groups shows only
     * groups, and messages shows both. onCreate overwrites it from the chat_type argument.
     */
    public int titleRes = R.string.messages;
    /**
     * Sort menu id passed in by setRefreshData; action_most_recent sorts by date and any other id
     * sorts by name.
     */
    public int sortSelectedId = R.id.action_most_recent;

    public ChatListAdapter adapter = null;
    /**
     * nextPage starts at 1 to match the first request made by loadResources.
     */
    public int lastPage = 0,nextPage = 1;
    /**
     * Last search sent to the server; loadGroupList also filters groups by it.
     */
    public String searchText = "";

    // Accessors used by the listener classes
    public static boolean loadChats(ChatListFragment fragment) {
        // Returns only the connection check; nothing is loaded here.
        return fragment.isXmppConnected();
    }

    public static void prepareGroupChat(ChatListFragment fragment) {
        fragment.refreshData();
    }

    public static void openThread(ChatListFragment fragment, ChatCustomerItem item) {
        fragment.openChat(item);
    }

    // Paging: lastPage is the item count at the last page request.
    public static int getLastTotalCount(ChatListFragment fragment) {
        return fragment.lastPage;
    }

    public static int setLastTotalCount(ChatListFragment fragment, int count) {
        fragment.lastPage = count;
        return count;
    }

    public static int advancePageIndex(ChatListFragment fragment) {
        // Pre-increments, so the returned value is the new page: 1 becomes 2 on the first call.
        return ++fragment.nextPage;
    }

    public static int getPageIndex(ChatListFragment fragment) {
        return fragment.nextPage;
    }

    // Only the chatter tab searches the server; the other tabs list cached chats.
    public static boolean isSearchMode(ChatListFragment fragment) {
        return fragment.titleRes == R.string.chatter;
    }

    /**
     * The title resource is stored under chat_type and read back into titleRes in onCreate;
     * without arguments the tab keeps the messages default.
     */
    public static ChatListFragment newInstance(int titleRes)
    {
        ChatListFragment fragment = new ChatListFragment();
        Bundle args = new Bundle();
        args.putInt("chat_type", titleRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps only entries whose status is available, in the sorted order of loadChatList, then
     * updates the empty state. The adapter changes only if setAdapterAndRefresh has already
     * created it.
     */
    public void setOnlineUsers()
    {
        List<ChatCustomerItem> mRowItems = new ArrayList<>();
        for(ChatCustomerItem item : loadChatList()){
            if(item.getStatusType() == StatusMode.available){
                mRowItems.add(item);
            }
        }
        if(adapter != null)
            adapter.setData(mRowItems);
        updateEmptyState();
    }

    /**
     * Stores the sort id before reloading, so loadChatList picks the matching comparator.
     */
    public void setRefreshData(int sortSelectedId){
        this.sortSelectedId = sortSelectedId;
        refreshData();
    }

    /**
     * Shows the list when the adapter has rows. Otherwise it clears search focus and shows the
     * no-data layout. In both cases the refresh spinner is stopped.
     */
    public final void updateEmptyState(){
        try {
            if(adapter != null && adapter.getData().size() > 0) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.GONE);
            } else {
                searchChatter.clearFocus();
                mSwipeRefreshLayout.setVisibility(View.GONE);
                layoutNoData.setVisibility(View.VISIBLE);
            }

            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);

            // A pending contact key in ChatHelper.Lst_Chat_Contact opens once its entry exists in
            // mChatList and is then cleared, so later updates don't reopen it. If the entry is
            // absent, the key stays pending for the next call.
            if(Global.isDataExist(ChatHelper.Lst_Chat_Contact) && ChatHelper.mChatList.containsKey(ChatHelper.Lst_Chat_Contact)) {
                openChat(ChatHelper.mChatList.get(ChatHelper.Lst_Chat_Contact));
                ChatHelper.Lst_Chat_Contact = "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void bindViews(View rootView){
        // ButterKnife must bind the @BindView fields before any of them is used below or in
        // setListeners.
        ButterKnife.bind(this,rootView);
        searchChatter.setFocusable(false);

        // The platform SearchView doesn't expose its close button or text field, so both are found
        // by their framework id names.
        int searchCloseIconId = searchChatter.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        clearSearchButton = (ImageView) searchChatter.findViewById(searchCloseIconId);
        int textId = searchChatter.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchChatter.findViewById(textId);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        noDataText = (TextView) rootView.findViewById(R.id.txtNoData);
        noDataText.setText(R.string.no_connections);
    }

    public final void openChat(ChatCustomerItem item)
    {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // The whole entry travels to ChatActivity as JSON under CHATTER_INFO.
        intent.putExtra("CHATTER_INFO", new Gson().toJson(item));
        startActivity(intent);
    }

    /**
     * Returns an empty list when XMPP is not connected.
     */
    public final List<ChatCustomerItem> loadChatList()
    {
        List<ChatCustomerItem> mChatList = new ArrayList<>();
        if (MyService.xmpp.getXMPPConnection().isConnected())
        {
            // The chatter tab skips groups and the groups tab skips one-to-one chats; the messages
            // tab gets both.
            if (titleRes != R.string.chatter) {
                mChatList.addAll(loadGroupList());
            }
            if (titleRes != R.string.groups)
            {
                // Stored bodies are merged only when the cache already holds entries.
                if (ChatHelper.mChatList.size() > 0)
                {
                    // Each stored non-group body either updates the last message of its cached
                    // entry or creates a new user entry with current presence. The body is then
                    // removed, so it is merged only once. Group bodies stay stored for
                    // loadGroupList.
                    for (String key : ChatHelper.getChatBodyKeys(getActivity()))
                    {
                        String chatBody = ChatHelper.getChatBodies(getActivity(), key);
                        if (Global.isDataExist(chatBody))
                        {
                            ChatBodyItem item = new Gson().fromJson(chatBody, ChatBodyItem.class);
                            if (!item.isGroupChat)
                            {
                                if (ChatHelper.mChatList.containsKey(key)) {
                                    ChatHelper.mChatList.get(key).setLast_chat_date(item.sDateTime);
                                    ChatHelper.mChatList.get(key).setLst_text(item.bodyMsg);
                                    ChatHelper.mChatList.get(key).setLst_chat_user_id(item.senderID);
                                } else
                                {
                                    ChatCustomerItem aItem = new ChatCustomerItem();
                                    aItem.setItem_id(key);
                                    aItem.setItem_type("u");
                                    aItem.setDisplay_name(item.senderName);
                                    aItem.setFirst_name(item.senderName);
                                    aItem.setLast_chat_date(item.sDateTime);
                                    aItem.setLst_text(item.bodyMsg);
                                    aItem.setLst_chat_user_id(item.senderID);

                                    // Presence is looked up as key plus "@" plus the chat domain;
                                    // a null presence gives an empty status text.
                                    Presence presence = MyService.xmpp.getUserStatus(key + "@" + GetURL.CHAT_URL());
                                    aItem.setStatusType(StatusMode.createStatusMode(presence));
                                    aItem.setStatusText(presence != null ? presence.getStatus() : "");

                                    ChatHelper.mChatList.put(key, aItem);
                                }

                                ChatHelper.removeChatBodies(getActivity(), key);
                            }
                        }
                    }
                }
                // Example: a chatter tab with three cached entries and one stored body for an
                // unknown key returns four entries, and the cache now holds four.
                mChatList.addAll(ChatHelper.mChatList.values());
            }
            // action_most_recent uses recentComparator; any other id, including action_a_z, uses
            // alphaComparator.
            Collections.sort(mChatList, sortSelectedId == R.id.action_most_recent ? recentComparator : alphaComparator);
        }
        return mChatList;
    }

    /**
     * Converts each group in ChatHelper.mGroups into a list entry marked as a group chat, with a
     * status built from its current occupants. An exception ends the loop, is reported, and the
     * entries built so far are returned.
     */
    public final List<ChatCustomerItem> loadGroupList()
    {
        List<ChatCustomerItem> mChatList = new ArrayList<>();
        try
        {
            for (GroupChatItem item : ChatHelper.mGroups)
            {
                ChatCustomerItem aItem = new ChatCustomerItem();
                aItem.setGroupChat(true);
                aItem.setItem_id(item.item_id);
                aItem.setItem_type(item.item_type);
                aItem.setDisplay_name(item.display_name);
                aItem.setDisplay_icon(item.display_icon);
                aItem.setLst_text(item.lst_text);
                aItem.setLast_chat_date(item.last_chat_date);
                aItem.setLst_chat_user_id(item.lst_chat_user_id);
                aItem.setUnread_msg_count(item.unread_msg_count);
                aItem.setIs_mute(item.is_mute);
                aItem.setStatusType(StatusMode.createGroupStatusMode(MyService.xmpp.getGroupOccupants(item.item_id)));

                // A stored body overrides the last-message fields, but unlike one-to-one bodies it
                // is not removed here.
                String chatBody = ChatHelper.getChatBodies(getActivity(), item.item_id);
                if (Global.isDataExist(chatBody))
                {
                    ChatBodyItem body = new Gson().fromJson(chatBody, ChatBodyItem.class);
                    aItem.setLast_chat_date(body.sDateTime);
                    aItem.setLst_text(body.bodyMsg);
                    aItem.setLst_chat_user_id(body.senderID);
                }

                // When searchText is set, a group is kept only if its lowercased name contains
                // the lowercased searchText. A missing name never matches.
                if (Global.isDataExist(searchText)){
                    String displayName = "";
                    if (Global.isDataExist(aItem.getDisplay_name()))
                        displayName = aItem.getDisplay_name().toLowerCase();
                    // Example: searchText "Team" keeps a group named "Sales team" and drops one
                    // named "Sales".
                    if (!displayName.contains(searchText.toLowerCase()))
                        continue;
                }
                mChatList.add(aItem);
            }
        }  catch (Exception ex) {
            Global.error(ex);
        }
        return mChatList;
    }

    /**
     * Both comparators receive this fragment when they are constructed.
     */
    public Comparator<ChatCustomerItem> recentComparator = new ChatDateComparator(this);
    public Comparator<ChatCustomerItem> alphaComparator = new AlphaComparator(this);

    /**
     * Returns true when already connected. Otherwise it restarts the XMPP service through the
     * host, which must be a MainActivity, starts LoadChatListTask and returns false so
     * loadResources skips its immediate load.
     */
    public final boolean ensureConnection()
    {
        if (isXmppConnected()) {
            return true;
        }
        // reconnect the user.
        ((MainActivity)getActivity()).stopXmppService();
        ((MainActivity)getActivity()).startXmppService();

        new LoadChatListTask(this).execute();
        return false;
    }

    public final boolean isXmppConnected() {
        // The checks short-circuit in order, so each later call runs only on a non-null receiver.
        return MyService.xmpp != null
                && MyService.xmpp.getInstance() != null
                && MyService.xmpp.getXMPPConnection() != null
                && MyService.xmpp.getXMPPConnection().isConnected();
    }

    /**
     * Needs bindViews to run first, because clearSearchButton and the bound views must already be
     * set. onResume also triggers the no-data layout's click listener.
     */
    public final void setListeners()
    {
        btnCreateGroup.setOnClickListener(new CreateGroupClickListener(this));

        searchChatter.setOnQueryTextListener(new ChatSearchListener(this));

        clearSearchButton.setOnClickListener(new ChatListSearchCloseClickListener(this));

        mSwipeRefreshLayout.setOnRefreshListener(new ChatListRefreshListener(this));

        mListView.setOnItemClickListener(new ChatListItemClickListener(this));

        mListView.setOnScrollListener(new ChatListScrollListener(this));

        layoutNoData.setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Creates a new adapter, whereas refreshData reuses the existing one and leaves the list
     * untouched while it is null.
     */
    public final void setAdapterAndRefresh() {
        adapter = new ChatListAdapter(getActivity(), loadChatList());
        mListView.setAdapter(adapter);
        updateEmptyState();
    }

    public final void refreshData()
    {
        if(adapter != null)
            adapter.setData(loadChatList());
        updateEmptyState();
    }

    public void showCreateGroup()
    {
        DialogInviteGroupChat dialog = new DialogInviteGroupChat(getActivity());
        dialog.setYesClickListener(new GroupChatInviteListener(this));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    public final void loadResources()
    {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        checkStoragePermission();

        if (titleRes == R.string.chatter) {
            btnCreateGroup.setVisibility(View.GONE);
            noDataText.setText(R.string.no_connections);
        }
        else if (titleRes == R.string.groups) {
            btnCreateGroup.setVisibility(View.VISIBLE);
            noDataText.setText(R.string.no_groups);
        }
        else if (titleRes == R.string.messages) {
            btnCreateGroup.setVisibility(View.GONE);
            noDataText.setText(R.string.no_connections);
        }

        // The no-data layout stays visible until updateEmptyState finds rows.
        mSwipeRefreshLayout.setVisibility(View.GONE);
        layoutNoData.setVisibility(View.VISIBLE);

        if (ensureConnection())
        {
            // An empty cache on the chatter tab requests page 1 from the server with a loading
            // message and no search. Every other case builds the adapter from cached state.
            if (ChatHelper.mChatList.size() == 0 && titleRes == R.string.chatter)
            {
                getChatCustomer(true, 1, "");
            }
            else
            {
                setAdapterAndRefresh();
            }
        }
    }

    /**
     * Returns whether write access to external storage is granted. If it is not, both branches
     * make the same request with request code 0 and the method returns false.
     */
    @TargetApi(23)
    public final boolean checkStoragePermission()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleRes = getArguments().getInt("chat_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_list, container, false);

        try {
            bindViews(rootView);
            setListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When Global.isRefreshChat is set, the no-data layout's click listener runs; otherwise
        // the list is rebuilt from cache. getChatCustomer clears the flag.
        if (Global.isRefreshChat)
            layoutNoData.performClick();
        else
            refreshData();
    }

    /**
     * Posts one request for a page of 15 chatters, ordered by last_view and filtered by search.
     * searchText is updated first, so groups use the same filter. An empty loading text means no
     * loading message is shown. ChatPageResultListener receives the page number to handle the
     * reply, and exceptions are only printed.
     */
    public void getChatCustomer(boolean showLoading,int page,String search) {
        try {
            Global.isRefreshChat = false;
            searchText = search;
            JSONGetList chatJson = new JSONGetList();
            chatJson.order = "last_view";
            chatJson.order_up = "1";
            chatJson.filter = search;
            chatJson.filter_type = "all";
            chatJson.more = "start";
            chatJson.page = page;
            chatJson.page_size = 15;

            String request = new Gson().toJson(chatJson);

            String loading = "";
            if (showLoading) {
                loading = getString(R.string.msg_loading_please_wait);
            }
            TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(), GetURL.URL_CHATTER_SEARCH(), loading);
            conn.setListener(new ChatPageResultListener(this,page));
            conn.sendPost(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
