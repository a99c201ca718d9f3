/*
 * Lists channels page by page from a channel search endpoint and offers create or edit, delete,
 * broadcast and detail actions on them. onCreate reads the channel_type argument, which selects
 * one of two adapters over the shared channels list; onCreateView binds the views, attaches
 * listeners built from this fragment, sets up the adapter and fires the empty layout's click
 * listener. Each network call is a JSON POST through TaskConnectionHttp whose response goes to a
 * listener constructed with this fragment, and public static accessors expose channels, loadedPage
 * and nextPage to code outside the class. refreshAdapter and updateEmptyState switch between the
 * list and the empty view depending on whether channels holds any items.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ChannelListAdapter;
import com.brideza.enterprise.adapter.ChannelMyListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogNewChannel;
import com.brideza.enterprise.json.JSONAddEditChannel;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelGetListener;
import unnamed.MyChannelsRefreshListener;
import unnamed.ChannelsScrollListener;
import unnamed.NoDataClickListener;
import unnamed.MyChannelsClickListener;
import unnamed.ChannelSearchListener;
import unnamed.NewChannelNameListener;
import unnamed.MyChannelsBroadcastClickListener;
import unnamed.ChannelDeleteListener;
import unnamed.ChannelsResultListener;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyChannelsFragment extends Fragment {

    public static final String TAG = "MyChannelsFragment";

    public TextView emptyText;

    public SwipeRefreshLayout refreshLayout;
    public ListView listView;
    public FrameLayout emptyLayout;
    public FloatingActionButton addButton;

    /**
     * Holds a string resource id used as a mode key; only R.string.my_channels and
     * R.string.channel make setupAdapter install an adapter, so any other value leaves the list
     * without one from this class.
     */
    public int channelType = R.string.my_channels;
    /**
     * Filled in loadResources from the stored user info and used to build broadcast feed ids.
     */
    public String accountId = "";

    /**
     * Paging counters start at 0 loaded and 1 next; searchChannelList takes its page number as an
     * argument, so these change only through the static accessors.
     */
    public int loadedPage = 0, nextPage = 1;
    public List<ChannelListItem> channels = new ArrayList<>();
    public ChannelListAdapter channelAdapter = null;
    public ChannelMyListAdapter myChannelAdapter = null;

    // Static accessors for the fragment state
    public static int getLoadedPage(MyChannelsFragment fragment) {
        return fragment.loadedPage;
    }

    public static int setLoadedPage(MyChannelsFragment fragment, int loadedPage) {
        fragment.loadedPage = loadedPage;
        return loadedPage;
    }

    public static List<ChannelListItem> setChannels(MyChannelsFragment fragment, List<ChannelListItem> channels) {
        fragment.channels = channels;
        return channels;
    }

    public static void callShowEditDialog(MyChannelsFragment fragment, ChannelListItem item) {
        fragment.showEditDialog(item);
    }

    public static void callGetChannel(MyChannelsFragment fragment, String channelId) {
        fragment.getChannel(channelId);
    }

    public static void callSearchChannelList(MyChannelsFragment fragment, boolean isLoadingVisible, int pageNo) {
        fragment.searchChannelList(isLoadingVisible, pageNo);
    }

    public static int getNextPage(MyChannelsFragment fragment) {
        return fragment.nextPage;
    }

    public static int setNextPage(MyChannelsFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
        return nextPage;
    }

    public static void callDeleteChannel(MyChannelsFragment fragment, String channelId) {
        fragment.deleteChannel(channelId);
    }

    // Returns the current next page and then increments it
    public static int incrementNextPage(MyChannelsFragment fragment) {
        // Postfix increment: when nextPage is 3 the call returns 3 and leaves 4.
        return fragment.nextPage++;
    }

    public static List<ChannelListItem> getChannels(MyChannelsFragment fragment) {
        return fragment.channels;
    }

    public static void callSetupAdapter(MyChannelsFragment fragment) {
        fragment.setupAdapter();
    }

    public static void callRefreshAdapter(MyChannelsFragment fragment) {
        fragment.refreshAdapter();
    }

    public static void callUpdateEmptyState(MyChannelsFragment fragment) {
        fragment.updateEmptyState();
    }

    /**
     * This method and the three after it forward to the same methods as callSearchChannelList,
     * callDeleteChannel, callGetChannel and callShowEditDialog.
     */
    public static void searchChannels(MyChannelsFragment fragment, boolean isLoadingVisible, int pageNo) {
        fragment.searchChannelList(isLoadingVisible, pageNo);
    }

    public static void removeChannel(MyChannelsFragment fragment, String channelId) {
        fragment.deleteChannel(channelId);
    }

    public static void fetchChannel(MyChannelsFragment fragment, String channelId) {
        fragment.getChannel(channelId);
    }

    public static void openEditChannel(MyChannelsFragment fragment, ChannelListItem item) {
        fragment.showEditDialog(item);
    }

    public static MyChannelsFragment newInstance(int channelType) {
        MyChannelsFragment fragment = new MyChannelsFragment();
        Bundle b = new Bundle();
        // The type is stored in the arguments Bundle so that onCreate can read it back, including
        // when the framework recreates the fragment.
        b.putInt("channel_type", channelType);
        fragment.setArguments(b);

        return fragment;
    }

    public final void updateEmptyState() {
        try {
            // The list is shown when at least one channel exists; otherwise the empty layout is
            // shown, which carries the click listener set in bindListeners.
            if (channels.size() > 0) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // Also ends any swipe-refresh spinner, so every path that updates the data clears it.
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        } catch (Exception e) {
            // For example, a call before bindViews, when refreshLayout is still null, only prints
            // the stack trace.
            e.printStackTrace();
        }
    }

    public MyChannelsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_my_channels, container, false);

        try {
            bindViews(view);

            bindListeners();

            loadResources();
        }
        catch (Exception e) {
            Global.error(e);
        }

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the default my_channels mode stays; with arguments but no such key,
        // getInt gives 0, which selects no adapter.
        if (getArguments() != null) {
            channelType = getArguments().getInt("channel_type");
        }
    }

    public final void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.swipe_refresh_list);
        listView = view.findViewById(R.id.list_view_channel);
        emptyLayout = view.findViewById(R.id.layoutNoData);
        emptyText = view.findViewById(R.id.txtNoData);
        addButton = view.findViewById(R.id.fab_new_channel);
    }

    public final void showEditDialog(ChannelListItem item) {

        final DialogNewChannel dialog = new DialogNewChannel(getActivity(), item);
        dialog.setYesClickListener(new NewChannelNameListener(this, item));
        // Colour 0 is fully transparent, so only the dialog's own layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.show();
    }

    public final void deleteChannel(String channelId) {
        try {
            // The delete and get requests both send a body holding only channel_id.
            JSONAddEditChannel jsonAddEditChannel = new JSONAddEditChannel();
            jsonAddEditChannel.channel_id = channelId;
            String postString = new Gson().toJson(jsonAddEditChannel);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_DELETE(), getString(R.string.msg_loading_please_wait));
            task.setListener(new ChannelsResultListener(this));
            task.sendPost(postString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void searchChannelList(boolean isLoadingVisible, int pageNo) {

        try {
            JSONGetList param = new JSONGetList();
            // Fixed search settings; only the page number changes between calls, with up to 50
            // channels per page.
            param.order = "most";
            param.order_up = "1";
            param.filter = "";
            param.filter_type = "all";
            param.page = pageNo;
            param.page_size = 50;
            param.action = "all";

            String postParam = new Gson().toJson(param);

            // An empty message is passed when isLoadingVisible is false, as on silent page loads.
            String msg = isLoadingVisible ? getString(R.string.msg_loading_please_wait) : "";

            TaskConnectionHttp taskConnection = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_SEARCH(), msg);
            // The listener receives pageNo, which lets it tell a first page from a further page.
            taskConnection.setListener(new ChannelSearchListener(this, pageNo));
            taskConnection.sendPost(postParam);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindListeners() {
        refreshLayout.setOnRefreshListener(new MyChannelsRefreshListener(this));
        listView.setOnScrollListener(new ChannelsScrollListener(this));
        emptyLayout.setOnClickListener(new NoDataClickListener(this));
        addButton.setOnClickListener(new MyChannelsClickListener(this));
    }

    public final void getChannel(String channelId) {
        try {
            JSONAddEditChannel jsonAddEditChannel = new JSONAddEditChannel();
            jsonAddEditChannel.channel_id = channelId;
            String postString = new Gson().toJson(jsonAddEditChannel);

            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_GET(), getString(R.string.msg_loading_please_wait));
            task.setListener(new ChannelGetListener(this));
            task.sendPost(postString);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setupAdapter() {
        // Both adapters are built over the current channels list and this fragment.
        if (channelType == R.string.my_channels) {
            myChannelAdapter = new ChannelMyListAdapter(getActivity(), channels, this);
            listView.setAdapter(myChannelAdapter);
        } else if (channelType == R.string.channel) {
            channelAdapter = new ChannelListAdapter(getActivity(), channels, this);
            listView.setAdapter(channelAdapter);
        }

        updateEmptyState();
    }

    public final void refreshAdapter() {
        if (channelType == R.string.my_channels) {
            if (myChannelAdapter != null)
                myChannelAdapter.setData(channels);
        } else if (channelType == R.string.channel) {
            if (channelAdapter != null)
                channelAdapter.setData(channels);
        }

        updateEmptyState();
    }

    public final void loadResources() {
        refreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        accountId = Global.getUserInfo(getActivity()).account_id;
        emptyText.setText(R.string.no_channels);
        setupAdapter();
        // Fires the NoDataClickListener set in bindListeners, so this must come after
        // bindListeners and after setupAdapter has attached an adapter.
        emptyLayout.performClick();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 41 matches showSubscribersChannel; on success the parent ChannelsFragment,
        // if present, refreshes its tab data and page 1 is reloaded with a loading message.
        if (resultCode == Activity.RESULT_OK && requestCode == 41) {
            if (getParentFragment() instanceof ChannelsFragment)
                ((ChannelsFragment) getParentFragment()).refreshChannelTabData();

            searchChannelList(true, 1);
        }
    }

    public void showSubscribersChannel(ChannelListItem channelItem, boolean isFromNew) {
        Intent detailIntent = new Intent(getActivity(), ChannelActivity.class);
        detailIntent.putExtra("FRAGMENT_CHANNEL", ChannelSubsFragment.TAG);
        detailIntent.putExtra("CHANNEL_ITEM", new Gson().toJson(channelItem));
        detailIntent.putExtra("IS_NEW_CHANNEL", isFromNew);
        startActivityForResult(detailIntent, 41);
    }

    public void showEditChannel(int position) {
        // The position indexes channels directly and must be within its range.
        showEditDialog(channels.get(position));
    }

    public void showBroadCastDialogChannel(int position) {
        String channelId = channels.get(position).getChannel_id();
        String channelName = channels.get(position).getChannel_name();
        String message = String.format(getString(R.string.broadcast_msg_channel_desc_), channels.get(position).getChannel_name());
        // For account id a1 and channel id c9 the feed id is a1_channel_c9.
        String feedId = accountId + "_channel_" + channelId;

        DialogBroadcastMsg dlg = new DialogBroadcastMsg(
                getActivity(), message, feedId, channelId, channelName);
        dlg.setYesClickListener(new MyChannelsBroadcastClickListener(this));
        dlg.show();
    }

    public void showDeleteChannel(int position) {

        String msg = String.format(getString(R.string.msg_confirm_delete), channels.get(position).getChannel_name());

        DialogConfirm dlg = new DialogConfirm(getActivity());
        dlg.setMessageText(msg);
        dlg.setYesText(R.string.yes);
        // The listener is given the list position rather than the channel id.
        dlg.setYesClickListener(new ChannelDeleteListener(this, position));
        dlg.setNeutralText(R.string.no);
        dlg.show();
    }

    public void showChannelPosts(ChannelListItem channelListItem) {
        Intent detailIntent = new Intent(getActivity(), ChannelActivity.class);
        detailIntent.putExtra("FRAGMENT_CHANNEL", ChannelPostsFragment.TAG);
        detailIntent.putExtra("CHANNEL_ITEM", new Gson().toJson(channelListItem));
        // Started without a result code, so returning from the posts screen does not reload the
        // list.
        startActivity(detailIntent);
    }
}
