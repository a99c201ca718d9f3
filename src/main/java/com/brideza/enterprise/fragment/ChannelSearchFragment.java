/*
 * Shows a paged list of channels in one of two modes, picked by the show_type argument: subscribed
 * channels with the search box hidden, or all channels with a visible search box. onCreateView
 * binds views, attaches the listener objects and then loads resources. That last step ends by
 * clicking the empty-state layout, which runs the SearchButtonClickListener attached just before.
 * Channel requests go out through requestChannels with a page number, and ChannelSearchCallback
 * receives this fragment together with that page. The list, page counters and adapter live in
 * public fields, and the listener objects read and replace them through the static accessors;
 * updateAdapter or refreshAdapter then redraws the list and the empty state.
 */
package com.brideza.enterprise.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.brideza.enterprise.adapter.ChannelActionAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChannelListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelSearchCallback;
import unnamed.ChannelSearchHolder;
import unnamed.ChannelMoreItemClickListener;
import unnamed.ChannelSearchRefreshListener;
import unnamed.ScrollListener;
import unnamed.SearchButtonClickListener;
import unnamed.ChannelSearchClearClickListener;

public class ChannelSearchFragment extends Fragment {
    public static final String TAG = ChannelSearchFragment.class.getSimpleName();

    public FrameLayout noDataLayout;
    public SearchView searchView;
    public ListView channelList;
    public ImageView closeButton;
    public ChannelActionAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Holds a string resource id used only as a mode key and compared with R.string.subscribed and
     * R.string.search. Any other value leaves the no-data text, the search box visibility and
     * filter_type at their defaults.
     */
    public int showType = R.string.subscribed;
    /**
     * createAdapter resets this to 0 on each call. nextPage starts at 1 and is moved by the
     * listener classes through setNextPage.
     */
    public int currentPage = 0;
    public int nextPage = 1;
    public final int firstPage = 1;
    /**
     * Backing list for the adapter. setChannels replaces only this field, so the list on screen
     * changes once updateAdapter or createAdapter hands the new list over.
     */
    public List<ChannelListItem> channels = new ArrayList<>();

    // Accessors used by the listener classes
    public static void callUpdateEmptyState(ChannelSearchFragment fragment) {
        fragment.updateEmptyState();
    }

    /**
     * Returns the value it stores, so a caller can assign it and use it in one expression.
     */
    public static int setNextPage(ChannelSearchFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
        return nextPage;
    }

    public static List<ChannelListItem> setChannels(ChannelSearchFragment fragment, List<ChannelListItem> channels) {
        fragment.channels = channels;
        return channels;
    }

    public static void callCreateAdapter(ChannelSearchFragment fragment) {
        fragment.createAdapter();
    }

    public static List<ChannelListItem> getChannels(ChannelSearchFragment fragment) {
        return fragment.channels;
    }

    public static void callUpdateAdapter(ChannelSearchFragment fragment) {
        fragment.updateAdapter();
    }

    public static SearchView getSearchView(ChannelSearchFragment fragment) {
        return fragment.searchView;
    }

    /**
     * Forwards to requestChannels. A null query throws there and is passed to Global.error, so a
     * request with no filter needs an empty string.
     */
    public static void fetchChannels(ChannelSearchFragment fragment, boolean showProgress, int page, String query) {
        fragment.requestChannels(showProgress, page, query);
    }

    public ChannelSearchFragment() {
    }

    /**
     * The type is kept in the arguments bundle so it survives the fragment being recreated, and
     * onCreate copies it back into showType.
     */
    public static ChannelSearchFragment newInstance(int type) {
        ChannelSearchFragment fragment = new ChannelSearchFragment();
        Bundle args = new Bundle();
        args.putInt("show_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, showType keeps its default of subscribed mode.
        if (getArguments() != null) {
            showType = getArguments().getInt("show_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_channel, container, false);
        // Order matters: listeners must be attached before loadResources clicks noDataLayout, or
        // the click reaches no listener. An exception in any step is passed to Global.error, the
        // remaining steps are skipped and the view is still returned.
        try {
            initViews(v);
            setListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return v;
    }

    public final void initViews(View v) {
        this.searchView = v.findViewById(R.id.search_channel);
        // Dosen't allow to focus on text when window opens.
        this.searchView.setFocusable(false);
        // The SearchView's close button and text field are framework views with no public id, so
        // their ids are looked up by name at run time. A name that does not resolve gives 0 and a
        // null view, and the setTextColor call below then throws into onCreateView's catch.
        @SuppressLint("DiscouragedApi") int closeButtonId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        this.closeButton = this.searchView.findViewById(closeButtonId);

        @SuppressLint("DiscouragedApi") int searchEditId = this.searchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchTxtView = this.searchView.findViewById(searchEditId);
        searchTxtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        this.swipeRefresh = v.findViewById(R.id.swipe_refresh_layout);
        this.channelList = v.findViewById(R.id.search_channel_list);
        this.noDataLayout = v.findViewById(R.id.layoutNoData);
        TextView txtNoData = v.findViewById(R.id.txtNoData);

        if (showType == R.string.subscribed) {
            txtNoData.setText(R.string.no_subscribed_channels);
        } else if (showType == R.string.search) {
            txtNoData.setText(R.string.no_channels);
        }
    }

    public final void loadResources() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        if (showType == R.string.subscribed) {
            searchView.setVisibility(View.GONE);
        } else if (showType == R.string.search) {
            searchView.setVisibility(View.VISIBLE);
        }

        createAdapter();
        // Fires the SearchButtonClickListener attached in setListeners, as if the user had tapped
        // the empty state.
        noDataLayout.performClick();
    }

    public final void setListeners() {
        searchView.setOnQueryTextListener(new ChannelSearchHolder(this));

        closeButton.setOnClickListener(new ChannelSearchClearClickListener(this));

        swipeRefresh.setOnRefreshListener(new ChannelSearchRefreshListener(this));

        channelList.setOnScrollListener(new ScrollListener(this));

        channelList.setOnItemClickListener(new ChannelMoreItemClickListener(this));

        noDataLayout.setOnClickListener(new SearchButtonClickListener(this));
    }

    /**
     * Builds a fresh adapter over the current channels list, redraws the empty state and resets
     * currentPage to 0. Any exception is only printed.
     */
    public final void createAdapter() {
        try {
            adapter = new ChannelActionAdapter(getActivity(), channels, true);
            channelList.setAdapter(adapter);

            updateEmptyState();
            currentPage = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the existing adapter and only pushes the current list into it. If createAdapter has
     * not run yet, only updateEmptyState is called, which fails on the null adapter and reports to
     * Global.error.
     */
    public final void updateAdapter() {
        try {
            if (adapter != null) {
                adapter.setData(channels);
            }

            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateEmptyState() {
        try {
            // The size check reads the adapter's data, not the channels field, so the two can
            // differ until setData runs. For example, with 0 items the list is hidden, focus
            // leaves the search box and the no-data layout shows.
            if (adapter.getData().size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                this.searchView.clearFocus();
                swipeRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }

            // Stopping the spinner here ends a pull-to-refresh whatever the result, including an
            // empty reply.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void requestChannels(boolean showProgress, int page, String query) {
        try {
            JSONGetList request = new JSONGetList();

            // Subscribed mode sends filter_type subscribed and search mode sends all. The other
            // fields are the same for both modes.
            if (showType == R.string.subscribed) {
                request.filter_type = "subscribed";
            } else if (showType == R.string.search) {
                request.filter_type = "all";
            }

            // trim strips surrounding spaces, so "  abc " and "abc" send the same filter. A null
            // query throws here.
            request.filter = query.trim();
            request.action = "all";
            request.order = "date";
            request.order_up = "1";
            request.page = page;
            // Each request asks for 50 channels of the given page, ordered by date.
            request.page_size = 50;

            String params = new Gson().toJson(request);
            // An empty message is passed when no progress indicator is wanted.
            String msg = showProgress ? getString(R.string.msg_loading_please_wait) : "";
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_CHANNEL_DISCOVER_SEARCH(), msg);
            task.setListener(new ChannelSearchCallback(this, page));
            task.sendPost(params);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Unlike updateAdapter, this redraws the adapter's current data without replacing it. It then
     * updates the empty state and, when nested in ChannelsFragment, has the tab titles recomputed,
     * whose counters come from Global.
     */
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyState();
        // Keeps the tab title counters of the parent in sync
        if (getParentFragment() instanceof ChannelsFragment) {
            ((ChannelsFragment) getParentFragment()).refreshChannelTabData();
        }
    }

}
