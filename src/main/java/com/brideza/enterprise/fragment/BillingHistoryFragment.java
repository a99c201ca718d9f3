/*
 * Fetches the user's billing history with an HTTP GET and shows it as a list, or shows a no-data
 * panel when there is nothing to list. When the view is created, the fragment binds its views,
 * makes the no-data panel clickable, renders the current items (empty at first), and then starts
 * the request. The `items` field is the shared state: the static helpers let listener objects swap
 * it out and trigger a refresh or a new fetch. `refreshList` builds a new adapter over `items`
 * each time it runs.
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
import com.brideza.enterprise.adapter.BillingHistoryListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.BillingHistoryItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillingHistoryClickListener;
import unnamed.BillingHistoryResponseListener;

public class BillingHistoryFragment extends Fragment {
	public static final String TAG = "BillingHistoryFragment";
	
	public ListView listView;
	public FrameLayout noDataLayout;
	
	/**
	 * Starts empty so the first `refreshList` shows the no-data panel while the request is still
	 * pending.
	 */
	public List<BillingHistoryItem> items = new ArrayList<>();
	
	// Accessors used by the listener classes
	public static List setItems(BillingHistoryFragment fragment, List items) {
		// Stores the given reference as is, so the caller and the fragment share one list; the
		// argument is returned to the caller unchanged.
		fragment.items = items;
		return items;
	}
	
	public static void callLoadBillingHistory(BillingHistoryFragment fragment) {
		fragment.loadBillingHistory();
	}
	
	public static void callRefreshList(BillingHistoryFragment fragment) {
		fragment.refreshList();
	}

	public static void onViewClicked(BillingHistoryFragment fragment) {
		// Has the same effect as `callLoadBillingHistory`: it starts a new fetch.
		fragment.loadBillingHistory();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Passing `false` leaves attaching the view to the container to the fragment framework.
		View view = inflater.inflate(R.layout.fragment_billing_history, container, false);
		
		// Any exception during setup goes to `Global.error` and the view is still returned, even
		// if it is only partly wired.
		try {
			// `bindViews` must run first, because `setListeners` and `refreshList` dereference
			// `listView` and `noDataLayout`.
			bindViews(view);
			setListeners();
			loadResources();
		} catch (Exception e) {
			Global.error(e);
		}
		
		return view;
	}
	
	public final void bindViews(View view) {
		listView = (ListView) view.findViewById(R.id.list_view);
		noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		
		TextView noDataText = (TextView) view.findViewById(R.id.txtNoData);
		noDataText.setText(R.string.no_billing_history);
	}
	
	public final void updateVisibility() {
		// A null list and an empty list are handled alike: 0 items shows the panel, while 3 items
		// shows the list.
		if (items != null && items.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	public final void setListeners() {
		// A tap on the empty-state panel is handled by a listener that holds this fragment.
		noDataLayout.setOnClickListener(new BillingHistoryClickListener(this));
	}
	
	public final void refreshList() {
		updateVisibility();
		
		BillingHistoryListAdapter adapter = new BillingHistoryListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
	}
	
	public final void loadResources() {
		// Rendering before the fetch means the empty state is visible until a response arrives.
		refreshList();
		loadBillingHistory();
	}
	
	public final void loadBillingHistory() {
		try {
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(), GetURL.URL_BILLING_HISTORY(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BillingHistoryResponseListener(this));
			connection.sendGet();
		} catch (Exception e) {
			Global.error(e);
		}
	}
	
}
