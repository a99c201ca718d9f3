/*
 * Shows a searchable, pull-to-refresh list of tags through TagListAdapter, with a panel for when
 * the list is empty and a button to create a tag. onCreateView inflates the layout and then runs
 * bindViews, bindListeners and loadResources in that order. Each listener class is given the
 * fragment itself and reaches its views and paging counters through the static accessors.
 * requestTags posts a paged search to the tag endpoint and hands the reply, along with its page
 * number, to TagsResponseListener. showList and refreshList feed the adapter, and updateVisibility
 * then chooses between the list and the empty panel.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.TagListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.TagListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.TagsCreateTagClickListener;
import unnamed.RefreshListener;
import unnamed.SearchQueryListener;
import unnamed.TagsItemClickListener;
import unnamed.TagsResponseListener;
import unnamed.TagsScrollListener;
import unnamed.TagsSearchClickListener;
import unnamed.TagsNoDataClickListener;

public class TagsFragment extends Fragment {
    public static final String TAG = TagsFragment.class.getSimpleName();

    /**
     * Variables
     */
    public TagListAdapter adapter = null;
    /**
     * Starts empty, so on first creation loadResources shows an empty adapter and fires the
     * no-data click.
     */
    public List<TagListItem> tags = new ArrayList<TagListItem>();
    /**
     * Only written through setLastPage; nothing in this class reads it apart from getLastPage.
     */
    public int lastPage = 0;
    /**
     * Starts at 1, and only takeNextPage moves it forward.
     */
    public int nextPage = 1;

    /**
     * Views
     */
    public SearchView searchView;
    public ImageView closeButton;
    public SwipeRefreshLayout swipeRefresh;
    public ListView listView;
    public FrameLayout noDataLayout;
    public FloatingActionButton createButton;

    // Accessors used by the listener classes
    public static SearchView getSearchView(TagsFragment fragment) {
        return fragment.searchView;
    }

    public static void requestTagsOf(TagsFragment fragment, boolean showLoading, int pageNumber, String keyword) {
        fragment.requestTags(showLoading, pageNumber, keyword);
    }

    public static int getLastPage(TagsFragment fragment) {
        return fragment.lastPage;
    }

    /**
     * Returns the value it was given rather than the old one, so a caller can store the value and
     * use it in one expression.
     */
    public static int setLastPage(TagsFragment fragment, int lastPage) {
        fragment.lastPage = lastPage;
        return lastPage;
    }

    public static int getNextPage(TagsFragment fragment) {
        return fragment.nextPage;
    }

    public static TagListAdapter getAdapter(TagsFragment fragment) {
        return fragment.adapter;
    }

    public static SwipeRefreshLayout getSwipeRefresh(TagsFragment fragment) {
        return fragment.swipeRefresh;
    }

    public static FrameLayout getNoDataLayout(TagsFragment fragment) {
        return fragment.noDataLayout;
    }

    /**
     * Pre-increments, so the first call on a new fragment moves nextPage from 1 to 2 and returns
     * 2.
     */
    public static int takeNextPage(TagsFragment fragment) {
        return ++fragment.nextPage;
    }

    public TagsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_tags, container, false);
        // bindListeners needs the fields set by bindViews, and loadResources may click the no-data
        // layout, which needs its listener. The order therefore matters. A failure at any step is
        // passed to Global.error, and the inflated view is still returned.
        try {
            bindViews(fragmentView);
            bindListeners();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return fragmentView;
    }

    public final void bindViews(View fragmentView) {
        searchView = fragmentView.findViewById(R.id.searchTags);
        // Keeps the search field from taking focus on its own when the view is built.
        searchView.setFocusable(false);
        // The close button and the text field are internal to the platform SearchView, so they are
        // found by their framework id names through getIdentifier instead of R.id.
        int closeButtonId = searchView.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        closeButton = (ImageView) searchView.findViewById(closeButtonId);

        int id = searchView.getContext()
                .getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) searchView.findViewById(id);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

        swipeRefresh = (SwipeRefreshLayout) fragmentView.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) fragmentView.findViewById(R.id.listViewTag);
        noDataLayout = (FrameLayout) fragmentView.findViewById(R.id.layoutNoData);
        TextView txtNoData = fragmentView.findViewById(R.id.txtNoData);
        // The no-data layout is a shared layout, so its message is set here to the tag-specific
        // string.
        txtNoData.setText(R.string.no_tags);
        createButton = (FloatingActionButton) fragmentView.findViewById(R.id.btnCreateTag);
    }

    public final void bindListeners() {
        // Every listener holds this fragment and calls back into it through the public fields and
        // static accessors.
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        closeButton.setOnClickListener(new TagsSearchClickListener(this));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        listView.setOnScrollListener(new TagsScrollListener(this));
        listView.setOnItemClickListener(new TagsItemClickListener(this));
        noDataLayout.setOnClickListener(new TagsNoDataClickListener(this));
        createButton.setOnClickListener(new TagsCreateTagClickListener(this));
    }

    public final void loadResources() {
        swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));

        showList(tags);
        // With no tags loaded, a programmatic click runs the TagsNoDataClickListener bound in
        // bindListeners.
        if (tags.size() == 0) {
            noDataLayout.performClick();
        }
    }

    /**
     * Functions
     */
    public final void showList(List<TagListItem> items) {
        // Replaces any existing adapter with a new one each call, unlike refreshList, which reuses
        // the adapter.
        adapter = new TagListAdapter(getActivity(), items);
        listView.setAdapter(adapter);
        updateVisibility();
    }

    public final void refreshList(List<TagListItem> items) {
        // If showList has never run there is no adapter to update, but visibility is still
        // re-evaluated.
        if (adapter != null) {
            adapter.setData(items);
        }
        updateVisibility();
    }


    public final void updateVisibility() {
        try {
            // If adapter is null, getData throws, the catch below prints the stack trace, and
            // visibility stays as it was.
            if (adapter.getData().size() > 0) {
                swipeRefresh.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                // Clears focus from the search field when the empty panel replaces the list.
                searchView.clearFocus();
                swipeRefresh.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            // Stops the pull-to-refresh spinner after every list update, whether or not anything
            // was found.
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Interactions
     */
    public final void requestTags(final boolean showLoading, final int pageNumber, String keyword) {
        try {
            JSONGetList json = new JSONGetList();
            json.order = "date";
            json.order_up = "1";
            json.filter = keyword;
            json.filter_type = "all";
            json.page = pageNumber;
            // Asks for 30 items per page, ordered by date, with the keyword as an "all" filter.
            json.page_size = 30;
            json.action = "all";
            String payload = new Gson().toJson(json);

            // Passing an empty message when showLoading is false keeps the request silent, for
            // example during scroll paging.
            String loadingMessage = showLoading ? getString(R.string.msg_loading_please_wait) : "";
            TaskConnectionHttp task = new TaskConnectionHttp(getActivity(), GetURL.URL_TAG_SEARCH(), loadingMessage);
            // The page number goes to the listener so it knows which page the reply belongs to.
            task.setListener(new TagsResponseListener(this, pageNumber));
            task.sendPost(payload);

        } catch (Exception e) {
            Global.error(e);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only an OK result with request code 31 reloads the list, by clicking the no-data
            // layout again.
            if (requestCode == 31) {
                noDataLayout.performClick();
            }
        }
    }
}
