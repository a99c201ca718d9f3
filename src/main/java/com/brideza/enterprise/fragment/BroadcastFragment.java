/*
 * Shows broadcast messages as a list that the server returns 20 items per page, with a
 * pull-to-refresh layout and a no-data panel that trade visibility depending on whether any items
 * are held. onCreateView runs bindViews, setListeners and loadResources in that order. The last of
 * these binds the adapter and clicks the no-data panel, which fires the listener installed just
 * before. loadPage posts a JSON query and hands the response to a connection listener that
 * receives this fragment and the page number. The static accessors expose the paging counters, the
 * item list and the refresh steps to those listener objects, and the inner adapter renders each
 * row in bold while its broadcast has unread messages.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.BroadcastMsgItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BroadcastNoDataClickListener;
import unnamed.BroadcastItemClickListener;
import unnamed.BroadcastRefreshListener;
import unnamed.BroadcastConnectionListener;
import unnamed.BroadcastEndlessScrollListener;

/**
 * Displays a paged list of broadcast messages
 */
public class BroadcastFragment extends Fragment {

    public static final String TAG = BroadcastFragment.class.getSimpleName();

    // Page display views
    public ListView listView;
    public FrameLayout noDataLayout;
    public SwipeRefreshLayout swipeRefreshLayout;

    // Data related variables
    public List<BroadcastMsgItem> items = new ArrayList<>();
    public BroadcastAdapter adapter;

    // Paging variables for loading
    public int lastPage = 0;
    public int nextPage = 1;

    // Accessors used by the listener classes
    public static void loadPage(BroadcastFragment fragment, boolean loadingCalled, int page) {
        fragment.loadPage(loadingCalled, page);
    }

    public static void updateEmptyState(BroadcastFragment fragment) {
        fragment.updateEmptyState();
    }

    public static void stopRefreshing(BroadcastFragment fragment) {
        fragment.stopRefreshing();
    }

    /**
     * Returns the value just stored, so a caller can assign and use it in one expression;
     * setNextPage and setItems follow the same pattern.
     */
    public static int setLastPage(BroadcastFragment fragment, int lastPage) {
        fragment.lastPage = lastPage;
        return lastPage;
    }

    public static int setNextPage(BroadcastFragment fragment, int nextPage) {
        fragment.nextPage = nextPage;
        return nextPage;
    }

    /**
     * Replaces only the fragment's reference, so the adapter keeps showing the old list until
     * refreshList or bindAdapter passes it the new one.
     */
    public static List<BroadcastMsgItem> setItems(BroadcastFragment fragment, List<BroadcastMsgItem> items) {
        fragment.items = items;
        return items;
    }

    public static void bindAdapter(BroadcastFragment fragment) {
        fragment.bindAdapter();
    }

    public static List<BroadcastMsgItem> getItems(BroadcastFragment fragment) {
        return fragment.items;
    }

    public static void refreshList(BroadcastFragment fragment) {
        fragment.refreshList();
    }

    public static int getLastPage(BroadcastFragment fragment) {
        return fragment.lastPage;
    }

    public static int getNextPage(BroadcastFragment fragment) {
        return fragment.nextPage;
    }

    /**
     * Post-increment returns the page to load now and advances the counter: nextPage 3 returns 3
     * and leaves 4.
     */
    public static int getAndIncrementNextPage(BroadcastFragment fragment) {
        return fragment.nextPage++;
    }

    public final void stopRefreshing() {
        // Any exception, such as one from calling this before bindViews has set the layout, is
        // logged through Global.error rather than propagated.
        try {
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        } catch (Exception error) {
            Global.error(error);
        }
    }

    public final void bindViews(@NonNull View view) {

        FloatingActionButton fabAddNew = view.findViewById(R.id.fabAddNew);
        // The shared layout has an add button that this list does not use, so it is hidden.
        fabAddNew.setVisibility(View.GONE);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        listView = view.findViewById(R.id.introsAllList);

        noDataLayout = view.findViewById(R.id.layoutNoData);
        TextView txtNoData = view.findViewById(R.id.txtNoData);
        txtNoData.setText(R.string.no_announcements);

    }

    /**
     * loadingCalled only decides whether a wait message or an empty string goes to the connection
     * task. The page number goes into the request and is also given to the result listener, so the
     * response can be tied to the page it answers.
     */
    public final void loadPage(boolean loadingCalled, int page) {

        try {
            JSONGetList json = new JSONGetList();
            // Requests items ordered by date with order_up "1", filter_type "all" and pages of 20.
            json.order = "date";
            json.order_up = "1";
            json.filter_type = "all";
            json.page = page;
            json.page_size = 20;

            String postData = new Gson().toJson(json);

            String loadingMsg = "";
            if (loadingCalled)
                loadingMsg = getString(R.string.msg_loading_please_wait);

            String url = GetURL.URL_HELP_BROADCAST_SEARCH();

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(getActivity(), url, loadingMsg);
            taskConnectionHttp.setListener(new BroadcastConnectionListener(BroadcastFragment.this, page));
            taskConnectionHttp.sendPost(postData);

        } catch (Exception error) {
            Global.error(error);
        }

    }

    public final void updateEmptyState() {

        // A null list counts as empty, so the no-data panel replaces the refresh layout.
        if (items != null && items.size() > 0) {
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            swipeRefreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

    }

    public final void setListeners() {

        // Each listener is constructed with this fragment.
        swipeRefreshLayout.setOnRefreshListener(new BroadcastRefreshListener(this));
        listView.setOnItemClickListener(new BroadcastItemClickListener(this));
        listView.setOnScrollListener(new BroadcastEndlessScrollListener(this));
        noDataLayout.setOnClickListener(new BroadcastNoDataClickListener(this));

    }

    /**
     * The new adapter shares the fragment's current list object rather than copying it.
     */
    public final void bindAdapter() {

        updateEmptyState();

        adapter = new BroadcastAdapter(getActivity(), items);
        listView.setAdapter(adapter);
    }

    public final void refreshList() {

        updateEmptyState();

        // Until bindAdapter has run, the adapter is null and only the visibility is updated.
        if (adapter != null)
            adapter.setItems(items);
    }

    public final void loadResources() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
        bindAdapter();
        // This fires the no-data listener set in setListeners, so setListeners must run before
        // this method.
        noDataLayout.performClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // If any of the three setup steps throws, the error is logged and the inflated view is
        // still returned, possibly only partly wired.
        View transactionView = inflater.inflate(R.layout.fragment_intros, container, false);
        try {

            bindViews(transactionView);
            setListeners();
            loadResources();

        } catch (Exception error) {
            Global.error(error);
        }

        return transactionView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the adapter's items are passed in again, which redraws the rows so their
        // bold state uses the current unread counters, and the empty state is checked again.
        refreshList();
    }

    /**
     * Custom adapter for binding broadcast messages in a list view
     */
    private class BroadcastAdapter extends BaseAdapter {

        public Activity activity;
        public LayoutInflater inflater;
        /**
         * The constructor always overwrites this default with the list it is given, held by
         * reference.
         */
        public List<BroadcastMsgItem> items = Collections.emptyList();

        public BroadcastAdapter(Activity activity, List<BroadcastMsgItem> items) {
            this.activity = activity;
            this.inflater = LayoutInflater.from(activity);
            this.items = items;
        }

        public void setItems(List<BroadcastMsgItem> items) {
            this.items = items;
            // notifyDataSetChanged makes the list view call getCount and getView again against the
            // new list.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public BroadcastMsgItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change whenever a reload alters the order or content.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            ViewHolder holder;
            // Rows are recycled: a new row is inflated and its text views cached in a ViewHolder
            // tag, otherwise the cached holder is reused.
            if (view == null) {
                view = inflater.inflate(R.layout.broadcast_list_row, parent, false);
                holder = new ViewHolder();

                holder.titleView = view.findViewById(R.id.txtBroadName);
                holder.descView = view.findViewById(R.id.txtBroadDesc);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                BroadcastMsgItem msgItem = items.get(position);

                // set defaults
                holder.titleView.setTypeface(null, Typeface.NORMAL);
                // The reset is needed because a recycled row may still be bold from an unread
                // message it showed earlier.
                holder.descView.setTypeface(null, Typeface.NORMAL);

                holder.titleView.setText(msgItem.getTitle());
                // The raw create date is set first so that it stays visible if parsing or
                // formatting below throws and the catch skips the rest.
                holder.descView.setText(msgItem.getCreate_date());

                // Any positive unread count for this broadcast id bolds both lines.
                int unreadCount = ChatHelper.getBroadcastCounter(activity, msgItem.getBroadcast_id());

                if(unreadCount > 0){
                    holder.titleView.setTypeface(null, Typeface.BOLD);
                    holder.descView.setTypeface(null, Typeface.BOLD);
                }

                // set time display
                String formattedDate;

                // Today and yesterday are detected by comparing strings in the same "MMM d, yyyy"
                // pattern, so the time of day is ignored. A message from the previous day gets the
                // yesterday template with its time, and older ones get the date, a slash and the
                // time.
                Date convertedDate = Global.getStrToDate("yyyy-MM-dd HH:mm", msgItem.getCreate_date());
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

                String msgDate = simpleDateFormat.format(convertedDate);

                String todayDate = Global.getCurrentDate("MMM d, yyyy");

                if (msgDate.equals(todayDate)) {
                    formattedDate = String.format(getString(R.string.today_at_), Global.getDateToTime(msgItem.getCreate_date()));
                    holder.descView.setText(formattedDate);
                } else if (msgDate.equals(Global.getCustomDateByDay("MMM d, yyyy", -1))) {
                    formattedDate = String.format(getString(R.string.yesterday_at_), Global.getDateToTime(msgItem.getCreate_date()));
                    holder.descView.setText(formattedDate);
                } else {
                    formattedDate = msgDate + " / " + Global.getDateToTime(msgItem.getCreate_date());
                    holder.descView.setText(formattedDate);
                }

            } catch (Exception error) {
                // The row is still returned, carrying whatever text was set before the failure.
                Global.error(error);
            }

            return view;
        }

        class ViewHolder {
            public TextView titleView;
            public TextView descView;
        }

    }

}
