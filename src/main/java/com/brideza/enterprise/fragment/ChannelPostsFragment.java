/*
 * Shows the posts of one channel, which arrives as JSON, in a list that switches to a no-data
 * panel while it is empty. onCreateView binds the views, attaches ChannelPostsScrollListener,
 * fills in the channel name and description, installs an adapter over the still-empty posts list
 * and requests page 1. ChannelPostsResultListener receives each reply together with its page
 * number and works through the static accessors, while currentPage and loadedPage hold the paging
 * state that the listeners read and advance.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.ChannelPostsAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.ChannelPostItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelPostsScrollListener;
import unnamed.ChannelPostsResultListener;

public class ChannelPostsFragment extends Fragment {
    public static final String TAG = "ChannelPostsFragment";
    public TextView channelNameText;
    public TextView channelDescText;
    public FrameLayout emptyLayout;
    public ListView postsList;

    public ChannelPostsAdapter adapter;
    /**
     * Stays null when no arguments were given; loadResources and loadPosts then throw, and the
     * exception only reaches Global.error.
     */
    public ChannelListItem channel = null;
    public List<ChannelPostItem> posts = new ArrayList<>();
    public int loadedPage = 0;
    /**
     * Page most recently requested; it starts at 1 to match the first loadPosts(1) call, and
     * nextPage advances it.
     */
    public int currentPage = 1;

    // Accessors used by the listener classes
    public static List<ChannelPostItem> setPosts(ChannelPostsFragment fragment, List<ChannelPostItem> posts) {
        fragment.posts = posts;
        return posts;
    }

    public static void setupAdapter(ChannelPostsFragment fragment) {
        fragment.setupAdapter();
    }

    public static List<ChannelPostItem> getPosts(ChannelPostsFragment fragment) {
        return fragment.posts;
    }

    public static void updateAdapter(ChannelPostsFragment fragment) {
        fragment.updateAdapter();
    }

    public static int getLoadedPage(ChannelPostsFragment fragment) {
        return fragment.loadedPage;
    }

    public static int setLoadedPage(ChannelPostsFragment fragment, int loadedPage) {
        fragment.loadedPage = loadedPage;
        return loadedPage;
    }

    public static int getCurrentPage(ChannelPostsFragment fragment) {
        return fragment.currentPage;
    }

    // loadedPage is the item count at the last page request.
    public static int setOffset(ChannelPostsFragment fragment, int loadedPage) {
        fragment.loadedPage = loadedPage;
        return loadedPage;
    }

    public static int setPage(ChannelPostsFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
        return currentPage;
    }

    /**
     * Pre-increments, so it returns the new value: a currentPage of 1 becomes 2, and 2 is
     * returned.
     */
    public static int nextPage(ChannelPostsFragment fragment) {
        return ++fragment.currentPage;
    }

    public static void loadPosts(ChannelPostsFragment fragment, int page) {
        fragment.loadPosts(page);
    }

    public static ChannelPostsFragment newInstance(String channel_item) {
        ChannelPostsFragment fragment = new ChannelPostsFragment();
        Bundle args = new Bundle();
        args.putString("channel_item", channel_item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Decides from the posts field rather than from the adapter, so it must run after posts is
     * replaced; setupAdapter and updateAdapter both call it.
     */
    public final void updateEmptyState() {
        if (posts.size() > 0) {
            postsList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            postsList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests up to 100 posts of the given page of this channel's broadcast history, ordered by
     * name with order_up "1" and more "true". The page number is also given to the result
     * listener, so it knows which page the reply answers.
     */
    public final void loadPosts(int page) {
        try {
            JSONGetList post = new JSONGetList();
            post.order = "name";
            post.order_up = "1";
            post.filter_type = "all";
            post.page = page;
            post.page_size = 100;
            post.action = "all";
            post.more = "true";
            post.channel_id = channel.getChannel_id();

            Gson gson = new Gson();
            String jsonParam = gson.toJson(post);

            TaskConnectionHttp http = new TaskConnectionHttp(getActivity(),
                    GetURL.URL_CHANNEL_BROADCAST_HISTORY(),
                    getString(R.string.msg_loading_please_wait)
            );
            http.setListener(new ChannelPostsResultListener(this, page));
            http.sendPost(jsonParam);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String channelItem = getArguments().getString("channel_item");
            Gson gson = new Gson();
            channel = gson.fromJson(channelItem, ChannelListItem.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_channel_posts, container, false);

        try {
            bindViews(rootView);
            setupScrollListener();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    public final void bindViews(View view) {
        channelNameText = view.findViewById(R.id.txt_channel_name);
        channelDescText = view.findViewById(R.id.txt_channel_desc);
        postsList = view.findViewById(R.id.channel_posts_list);
        emptyLayout = view.findViewById(R.id.layoutNoData);

        TextView noDataText = view.findViewById(R.id.txtNoData);
        noDataText.setText(R.string.no_channel_posts);
        TextView tapToRefreshText = view.findViewById(R.id.txtTapToRefresh);
        // The tap-to-refresh hint is hidden, so the empty panel shows only the no-posts text.
        tapToRefreshText.setVisibility(View.GONE);
    }

    public final void setupScrollListener() {
        postsList.setOnScrollListener(new ChannelPostsScrollListener(this));
    }

    public final void setupAdapter() {
        // Wraps the posts list as it is at the time of the call; from loadResources that list is
        // still empty, so the no-data panel shows until posts arrive.
        adapter = new ChannelPostsAdapter(getActivity(), posts);
        postsList.setAdapter(adapter);
        updateEmptyState();
    }

    /**
     * Hands the current posts to the existing adapter, then refreshes the empty state even when no
     * adapter exists yet.
     */
    public final void updateAdapter() {
        if (adapter != null) {
            adapter.setData(posts);
        }
        updateEmptyState();
    }

    /**
     * Needs the channel parsed in onCreate and must run after bindViews, because it writes to the
     * bound text views and list.
     */
    public final void loadResources() {
        channelNameText.setText(channel.getChannel_name());
        channelDescText.setText(channel.getDescription());
        setupAdapter();
        loadPosts(1);
    }
}
