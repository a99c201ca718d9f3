/*
 * Shows one channel's name, description and subscriber count above a paged list of its users. The
 * channel arrives as JSON in the arguments and is parsed in onCreate; onCreateView then binds
 * views, attaches listener objects and fills the header. For an existing channel the first page of
 * users is requested at once. A new channel instead gets a confirm dialog about inviting
 * connections, whose Yes listener receives this fragment. User pages and removals go out as JSON
 * POSTs, and their listener objects receive this fragment and reach its state through the static
 * accessors.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ChannelUserAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONChannelID;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.ChannelUserItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSubsDialogListener;
import unnamed.ChannelSubsHolder;
import unnamed.ChannelUsersListener;
import unnamed.InviteChannelClickListener;
import unnamed.OpenChannelClickListener;
import unnamed.RemoveContactListener;
import unnamed.UserScrollListener;

public class ChannelSubsFragment extends Fragment {
    public static final String TAG = ChannelSubsFragment.class.getSimpleName();

    public TextView channelNameView;
    public TextView channelDescView;
    public TextView channelSubsView;
    public ListView userList;
    public ChannelUserAdapter adapter;
    public Button inviteButton;

    /**
     * Stays null when no arguments were given. loadResources then throws on it, and onCreateView
     * reports the error through Global.error.
     */
    public ChannelListItem channel = null;
    public boolean isNewChannel;
    public List<ChannelUserItem> users = new ArrayList<>();
    /**
     * The listener classes write both page counters through setCurrentPage and setNextPage.
     */
    public int currentPage = 0;
    public int nextPage = 1;

    // Accessors used by the listener classes
    public static ChannelListItem getChannel(ChannelSubsFragment fragment) {
        return fragment.channel;
    }

    public static List<ChannelUserItem> getUsers(ChannelSubsFragment fragment) {
        return fragment.users;
    }

    public static Button getInviteButton(ChannelSubsFragment fragment) {
        return fragment.inviteButton;
    }

    /**
     * Returns the stored value so it can be used inline.
     */
    public static int setCurrentPage(ChannelSubsFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    public static int setNextPage(ChannelSubsFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
        return nextPage;
    }

    public static List<ChannelUserItem> setUsers(ChannelSubsFragment fragment, List<ChannelUserItem> users) {
        fragment.users = users;
        return users;
    }

    public static void removeUserFromChannel(ChannelSubsFragment fragment, ChannelUserItem item, String action) {
        fragment.removeContact(item, action);
    }

    public static void callUpdateAdapter(ChannelSubsFragment fragment) {
        fragment.updateAdapter();
    }

    public static void callUpdateUserList(ChannelSubsFragment fragment) {
        fragment.updateUserList();
    }

    public ChannelSubsFragment() {
    }

    /**
     * The channel is passed as a JSON string, so the new fragment works on its own parsed copy
     * rather than on the caller's object.
     */
    public static ChannelSubsFragment newInstance(String channelJson, boolean newChannel) {
        ChannelSubsFragment subsFragment = new ChannelSubsFragment();
        Bundle args = new Bundle();
        args.putString("channel_item", channelJson);
        args.putBoolean("is_new_channel", newChannel);
        subsFragment.setArguments(args);
        return subsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String channelJson = getArguments().getString("channel_item");
            channel = new Gson().fromJson(channelJson, ChannelListItem.class);
            // A missing flag reads as false, so the channel is treated as an existing one.
            isNewChannel = getArguments().getBoolean("is_new_channel", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_channel_subs, container, false);
        // Any exception in these steps goes to Global.error, and the inflated view is still
        // returned, possibly half set up.
        try {
            bindViews(v);
            setupListeners(v);
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return v;
    }

    public final void bindViews(View v) {
        this.channelNameView = v.findViewById(R.id.txt_channel_name);
        this.channelDescView = v.findViewById(R.id.txt_channel_desc);
        this.channelSubsView = v.findViewById(R.id.txt_channel_subs);
        this.inviteButton = v.findViewById(R.id.btn_invite_subs);
        this.userList = v.findViewById(R.id.channel_user_list);
    }

    public final void setupListeners(View v) {
        v.findViewById(R.id.btn_channel_post).setOnClickListener(new OpenChannelClickListener(this));

        this.inviteButton.setOnClickListener(new InviteChannelClickListener(this));

       this.userList.setOnScrollListener(new UserScrollListener(this));

       this.userList.setOnItemClickListener(new ChannelSubsHolder(this));
    }

    public final void loadResources() {
        this.channelNameView.setText(channel.getChannel_name());
        this.channelDescView.setText(channel.getDescription());
        // The subscribers_ string is a format pattern filled with the channel's user count.
        this.channelSubsView.setText(String.format(getString(R.string.subscribers_), channel.getUser_count()));

        // The adapter is built over the current users list before any page arrives, so on first
        // creation the list starts empty.
        updateAdapter();

        // A new channel skips the initial user load, and the dialog's Yes listener receives this
        // fragment.
        if (isNewChannel) {
            DialogConfirm dialog = new DialogConfirm(getActivity());
            dialog.setMessageText(R.string.msg_confirm_invite_connections);
            dialog.setYesText(R.string.yes);
            dialog.setYesClickListener(new ChannelSubsDialogListener(this));
            dialog.setNoText(R.string.no);
        } else {
            // An existing channel loads page 1 with the progress message.
            loadUsers(true, 1);
        }
    }

    /**
     * Replaces the adapter on every call, unlike updateUserList, which keeps the adapter and swaps
     * its data.
     */
    public final void updateAdapter() {
        adapter = new ChannelUserAdapter(getActivity(), users);
        userList.setAdapter(adapter);
    }

    public final void loadUsers(boolean showProgress, final int page) {
        try {
            JSONGetList request = new JSONGetList();
            // Users are requested 100 per page, sorted by name, with no filter and limited to this
            // channel's id.
            request.order = "name";
            request.order_up = "1";
            request.filter = "";
            request.filter_type = "all";
            request.page = page;
            request.page_size = 100;
            request.action = "all";
            request.channel_id = channel.getChannel_id();

            String params = new Gson().toJson(request);
            String msg = showProgress ? getString(R.string.msg_loading_please_wait) : "";
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_USER_SEARCH(), msg);
            task.setListener(new ChannelUsersListener(this, page));
            task.sendPost(params);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Sends one user removal for this channel, with item_type fixed to u and action sent unchanged
     * as status. The progress message is always shown, and RemoveContactListener is given the
     * removed item for handling the reply.
     */
    public final void removeContact(final ChannelUserItem item, String action) {
        try {
            JSONChannelID request = new JSONChannelID();
            request.channel_id = channel.getChannel_id();
            request.item_id = item.getItem_id();
            request.item_type = "u";
            request.status = action;

            String params = new Gson().toJson(request);
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_REMOVE_CONTACT(),
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new RemoveContactListener(this, item));
            task.sendPost(params);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Does nothing before updateAdapter has created an adapter.
     */
    public final void updateUserList() {
        if (adapter != null) {
            adapter.setData(users);
        }
    }

}
