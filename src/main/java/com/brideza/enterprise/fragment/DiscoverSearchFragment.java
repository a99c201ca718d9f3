/*
 * Lists contacts for one discover tab, paging through results from either a search endpoint or,
 * for the "blocked" type, a blocked-users endpoint. The screen also has pull-to-refresh, a search
 * box and an empty-state panel. onCreate reads rType and searchWord from the arguments, and
 * onCreateView then runs bindViews, bindListeners and loadResources, which builds the adapter and
 * either starts the first load or fills in the initial query. Network replies and UI events are
 * handled by separate listener classes, which call back through the static accessors to replace
 * contacts, set nextPage and rebuild or refresh the adapter. openContactMore starts ContactsMore
 * with request code 19, and onActivityResult reloads when a global refresh flag is set.
 */
package com.brideza.enterprise.fragment;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.DiscoverConnectionsAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.model.ContactsItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverSearchConnectionListener;
import unnamed.DiscoverSearchQueryListener;
import unnamed.DiscoverSearchCloseClickListener;
import unnamed.SearchRefreshListener;
import unnamed.DiscoverContactItemClickListener;
import unnamed.DiscoverSearchScrollListener;
import unnamed.NoDataRetryClickListener;
import unnamed.DiscoverSearchResponseListener;
import unnamed.ContactsSearchCallback;
import unnamed.DiscoverSearchResultListener;

public class DiscoverSearchFragment extends Fragment {

	public static final String TAG = DiscoverSearchFragment.class.getSimpleName();

	public SwipeRefreshLayout swipeRefreshLayout;
	public ListView contactsList;
	public FrameLayout noDataLayout;
	public SearchView searchView;
	public ImageView clearButton;
	/**
	 * rType chooses the endpoint and the filter_type: "blocked" switches to the blocked-users
	 * request, and "suggestions" is widened to "all" when search text is present.
	 */
	public String rType = "", searchWord = "";
	public DiscoverConnectionsAdapter contactsAdapter;
	public List<ContactsItem> contacts = new ArrayList<>();
	/**
	 * setupAdapter resets currentPage to 0; the listeners set nextPage through setNextPage; each
	 * fresh load asks for firstPage.
	 */
	public int currentPage = 0, nextPage = 1;
	public final int firstPage = 1;

	// Accessors used by the listener classes
	public static void openContactMoreFor(DiscoverSearchFragment fragment, String conResponse) {
		fragment.openContactMore(conResponse);
	}

	public static SearchView getSearchView(DiscoverSearchFragment fragment) {
		return fragment.searchView;
	}

	public static FrameLayout getNoDataLayout(DiscoverSearchFragment fragment) {
		return fragment.noDataLayout;
	}

	public static void updateEmptyViewFor(DiscoverSearchFragment fragment) {
		fragment.updateEmptyView();
	}

	/**
	 * Replaces only the list reference. The adapter keeps the old list until setupAdapter or
	 * updateAdapterData passes it the new one.
	 */
	public static List<ContactsItem> setContacts(DiscoverSearchFragment fragment, List<ContactsItem> contacts) {
		fragment.contacts = contacts;
		return contacts;
	}

	public static void setupAdapterFor(DiscoverSearchFragment fragment) {
		fragment.setupAdapter();
	}

	public static List<ContactsItem> getContacts(DiscoverSearchFragment fragment) {
		return fragment.contacts;
	}

	public static void search(DiscoverSearchFragment fragment, boolean isLoadNeeded, int page, String searchRes) {
		fragment.loadSearchPage(isLoadNeeded, page, searchRes);
	}

	public static int setNextPage(DiscoverSearchFragment fragment, int nextPage) {
		fragment.nextPage = nextPage;
		return nextPage;
	}

	public static void refreshAdapterFor(DiscoverSearchFragment fragment) {
		fragment.updateAdapterData();
	}

	public static DiscoverSearchFragment newInstance(String rType, String searchWord) {

		DiscoverSearchFragment fragment = new DiscoverSearchFragment();
		Bundle args = new Bundle();
		args.putString("r_type", rType);
		args.putString("search_word", searchWord);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Decides from the adapter's data rather than the contacts field. It also clears search focus
	 * when the result is empty and always stops the refresh spinner. Errors, such as a missing
	 * adapter before setup, are caught and reported.
	 */
	public final void updateEmptyView() {

		try {

			if (contactsAdapter.getData().size() > 0) {
				swipeRefreshLayout.setVisibility(View.VISIBLE);
				noDataLayout.setVisibility(View.GONE);

			} else {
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

	/**
	 * The platform SearchView's close button and text field are found by name through
	 * getIdentifier, and their ids are then used to look them up. The empty-state message is
	 * chosen according to Global.isDataExist(rType). The add button in this layout is hidden.
	 */
	public final void bindViews(View view) {

		searchView = (SearchView) view.findViewById(R.id.searchContacts);
		searchView.setFocusable(false);
		int search_plate_id = searchView.getContext().getResources()
				.getIdentifier("android:id/search_close_btn", null, null);
		clearButton = (ImageView) searchView.findViewById(search_plate_id);

		int searchEdit_id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView searchEdit = (TextView) searchView.findViewById(searchEdit_id);
		searchEdit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dark));

		swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		contactsList = (ListView) view.findViewById(R.id.contactsAllList);
		noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		TextView txtNoData = (TextView) view.findViewById(R.id.txtNoData);
		txtNoData.setText(Global.isDataExist(rType) ? R.string.no_connections : R.string.search_connections);

		FloatingActionButton fabAdd = (FloatingActionButton) view.findViewById(R.id.fabNewContact);
		fabAdd.setVisibility(View.GONE);
	}

	/**
	 * Posts the contact's item_id and item_type to the contact endpoint;
	 * DiscoverSearchConnectionListener handles the reply.
	 */
	public final void loadContactDetail(ContactsItem contact) {

		try {
			JSONItemIdType param = new JSONItemIdType();
			param.item_id = contact.getItem_id();
			param.item_type = contact.getItem_type();

			Gson gson = new Gson();
			String jsonStr = gson.toJson(param);
			TaskConnectionHttp conn = new TaskConnectionHttp(
					getActivity(),
					GetURL.URL_CONTACT_GET(),
					getString(R.string.msg_loading_please_wait));
			DiscoverSearchConnectionListener listener
					= new DiscoverSearchConnectionListener(this);
			conn.setListener(listener);
			conn.sendPost(jsonStr);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Passes the raw response string on as CON_RESPONSE. Request code 19 is not checked in
	 * onActivityResult.
	 */
	public final void openContactMore(String conResponse) {

		Intent intent = new Intent(getActivity(), ContactsMore.class);
		intent.putExtra("CON_RESPONSE", conResponse);
		startActivityForResult(intent, 19);
	}

	/**
	 * Requests 50 blocked users per page, ordered by name, with no search filter. A loading
	 * message is passed only when isLoadNeeded is true, and the page number goes to the callback.
	 */
	public final void loadBlockedUsers(boolean isLoadNeeded, int page) {

		try {
			JSONGetList param = new JSONGetList();
			param.order = "name";
			param.order_up = "0";
			param.page = page;
			param.page_size = 50;

			Gson gson = new Gson();
			String jsonStr = gson.toJson(param);
			String loadingMsg = "";
			if (isLoadNeeded) {
				loadingMsg = getString(R.string.msg_loading_please_wait);
			}
			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(),
					GetURL.URL_DISCOVER_BLOCK_USER_SEARCH(), loadingMsg);
			ContactsSearchCallback callback = new ContactsSearchCallback(
					this,
					page
			);
			conn.setListener(callback);
			conn.sendPost(jsonStr);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * For "blocked" the search text is ignored; every other type goes through searchContacts.
	 */
	public final void loadSearchPage(boolean isLoadNeeded, int page, String searchRes) {

		if (rType.equals("blocked")) {
			loadBlockedUsers(isLoadNeeded, page);

		} else {
			searchContacts(isLoadNeeded, page, searchRes);
		}
	}

	/**
	 * Must run after bindViews, because every target view is looked up there.
	 */
	public final void bindListeners() {

		searchView.setOnQueryTextListener(new DiscoverSearchQueryListener(this));

		clearButton.setOnClickListener(new DiscoverSearchCloseClickListener(this));

		swipeRefreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

		contactsList.setOnItemClickListener(new DiscoverContactItemClickListener(this));

		contactsList.setOnScrollListener(new DiscoverSearchScrollListener(this));

		noDataLayout.setOnClickListener(new NoDataRetryClickListener(this));
	}

	/**
	 * Posts the user id with status 0 to the block endpoint; DiscoverSearchResultListener handles
	 * the reply.
	 */
	public final void blockUser(String userID) {

		try {
			JsonObject jobject = new JsonObject();
			jobject.addProperty("user_id", userID);
			jobject.addProperty("status", 0);

			String jsonStr = new Gson().toJson(jobject);
			TaskConnectionHttp conn = new TaskConnectionHttp(
					getActivity(),
					GetURL.URL_DISCOVER_BLOCK_USER(),
					getString(R.string.msg_loading_please_wait));
			DiscoverSearchResultListener listener = new DiscoverSearchResultListener(this);
			conn.setListener(listener);
			conn.sendPost(jsonStr);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Sends 50 results per page, ordered by name, with the trimmed search text as filter. A null
	 * searchRes throws at trim and is reported through Global.error.
	 */
	public final void searchContacts(boolean isLoadNeeded, int page, String searchRes) {

		try {
			JSONGetList param = new JSONGetList();
			param.order = "name";
			param.order_up = "0";
			param.filter = searchRes.trim();
			if (Global.isDataExist(rType)) {
				param.filter_type = rType;
			} else {
				param.filter_type = "all";
			}
			param.more = "start";
			param.page = page;
			param.page_size = 50;

			// Example: rType "suggestions" with searchRes " ann " sends filter "ann" with
			// filter_type "all" instead of "suggestions".
			if (rType.equals("suggestions") && Global.isDataExist(searchRes)) {
				param.filter_type = "all";
			}

			Gson gson = new Gson();
			String jsonStr = gson.toJson(param);
			String loadingMsg = "";
			if (isLoadNeeded) {
				loadingMsg = getString(R.string.msg_loading_please_wait);
			}
			TaskConnectionHttp conn = new TaskConnectionHttp(getActivity(),
					GetURL.URL_DISCOVER_SEARCH(), loadingMsg);
			DiscoverSearchResponseListener listener = new DiscoverSearchResponseListener(
					this,
					page
			);
			conn.setListener(listener);
			conn.sendPost(jsonStr);

		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Creates a new adapter over the current contacts list, updates the empty state, and resets
	 * currentPage to 0.
	 */
	public final void setupAdapter() {

		try {
			contactsAdapter = new DiscoverConnectionsAdapter(getActivity(), contacts);
			contactsList.setAdapter(contactsAdapter);

			updateEmptyView();
			currentPage = 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the existing adapter and swaps in the current contacts list. The empty state is
	 * updated even when the adapter is null.
	 */
	public final void updateAdapterData() {

		try {
			if (contactsAdapter != null) {
				contactsAdapter.setData(contacts);
			}

			updateEmptyView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The blocked list has no search box. With a search word, the text is placed in the box
	 * without submitting and no load starts here; otherwise page 1 is fetched with an empty
	 * filter.
	 */
	public final void loadResources() {

		swipeRefreshLayout.setColorSchemeColors(
				getResources().getIntArray(R.array.swipe_refresh_colors));

		if (rType.equals("blocked")) {
			searchView.setVisibility(View.GONE);
		} else {
			searchView.setVisibility(View.VISIBLE);
		}

		setupAdapter();

		if (Global.isDataExist(searchWord)) {
			searchView.setQuery(searchWord, false);

		} else {
			loadSearchPage(true, firstPage, "");
		}
	}

	/**
	 * Handles every request code. Only when Global.isRefreshActivity is set does it refresh the
	 * parent tabs and reload page 1 with the current query. The flag is cleared every time
	 * afterward.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (Global.isRefreshActivity) {
			// Assumes the parent fragment is a DiscoverFragment; with no parent, only the local
			// reload runs.
			DiscoverFragment fragment = (DiscoverFragment) getParentFragment();
			if (fragment != null) {
				fragment.refreshTabData();
			}

			loadSearchPage(true, firstPage, searchView.getQuery().toString());
		}
		Global.isRefreshActivity = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Missing entries fall back to empty strings, which sends searches with filter_type "all".
		if (getArguments() != null) {

			rType = getArguments().getString("r_type", "");
			searchWord = getArguments().getString("search_word", "");
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_contacts, container, false);

		// A failure in any setup step is reported, and the view is still returned.
		try {
			bindViews(view);
			bindListeners();
			loadResources();
		} catch (Exception e) {
			Global.error(e);
		}
		return view;
	}
}
