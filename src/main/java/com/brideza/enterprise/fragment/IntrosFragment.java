/*
 * Shows the intros attached to one card in a pull-to-refresh list and keeps the in-memory intros
 * list in step with the server and with the add/edit screen. onCreateView binds views, wires the
 * listener objects and then loads: setupAdapter binds the adapter to the intros list and
 * loadIntros posts a search whose IntrosResultListener receives the response. Adding and editing
 * go through AddNewIntro with request codes 30 and 31; onActivityResult applies the returned item
 * to the intros list, and the edit case relies on editIndex being set first by editIntro. The
 * listener classes reach back into the fragment through the public static accessors, so intros,
 * editIndex and the adapter are state shared with them.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewIntro;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.IntrosListAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.IntrosListItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.IntroDeleteListener;
import unnamed.IntroDialogConfirmListener;
import unnamed.IntrosClickListener;
import unnamed.IntrosItemClickListener;
import unnamed.IntrosRefreshListener;
import unnamed.IntrosResultListener;
import unnamed.NoDataIntrosClickListener;

public class IntrosFragment extends Fragment {
	public static final String TAG = "IntrosFragment";
	
	/**
	 * Lifecycle callbacks and the listener classes reach these view fields directly, so they stay
	 * public.
	 */
	public SwipeRefreshLayout swipeRefresh;
	public IntrosListAdapter introsAdapter;
	public FloatingActionButton fabButton;
	public ListView introsListView;
	public FrameLayout noDataLayout;
	/**
	 * Stays "" when no usable card_item argument was supplied; it is passed to the adapter and to
	 * AddNewIntro as CARD_ID.
	 */
	public String cardId = "";
	public boolean isGetIntro = false;
	/**
	 * Shared with the adapter and the listeners; setIntros can swap the reference, and the adapter
	 * only sees the new list after setData or setupAdapter.
	 */
	public List<IntrosListItem> intros = new ArrayList<IntrosListItem>();
	
	/**
	 * Row position recorded by editIntro so that a request-31 result replaces the correct entry.
	 */
	public int editIndex = 0;
	
	/**
	 * Leaves is_get_intro out of the arguments, so onCreate keeps isGetIntro at its default of
	 * false.
	 */
	public static IntrosFragment newInstance(String item) {
		IntrosFragment fragment = new IntrosFragment();
		Bundle args = new Bundle();
		args.putString("card_item", item);
		fragment.setArguments(args);
		return fragment;
	}
	public static IntrosFragment newInstance(boolean isGetIntro, String item) {
		IntrosFragment fragment = new IntrosFragment();
		Bundle args = new Bundle();
		args.putBoolean("is_get_intro", isGetIntro);
		args.putString("card_item", item);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Reads the card from its JSON form in the arguments and keeps only card_id; a missing or
	 * empty card_item leaves cardId as "".
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() != null) {
			if(getArguments().containsKey("card_item")) {
				String cardItem = getArguments().getString("card_item");
				if(Global.isDataExist(cardItem)) {
					CardsItem item = new Gson().fromJson(cardItem, CardsItem.class);
					cardId = item.card_id;
				}
			}
			if(getArguments().containsKey("is_get_intro")) {
				isGetIntro = getArguments().getBoolean("is_get_intro");
			}
		}
	}

	/**
	 * Order matters: listeners need the bound views, and loadResources needs both. Any exception
	 * is passed to Global.error and the inflated view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_intros, container, false);
		try {
			bindViews(view);
			setListeners();
			loadResources();
		} catch(Exception e) {
			Global.error(e);
		}
		return view;
	}
	
	public final void bindViews(View view) {
		fabButton = (FloatingActionButton) view.findViewById(R.id.fabAddNew);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		introsListView = (ListView) view.findViewById(R.id.introsAllList);
		noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
		
		TextView noDataText = (TextView) view.findViewById(R.id.txtNoData);
		noDataText.setText(R.string.no_intros);
	}
	public final void setListeners() {
		fabButton.setOnClickListener(new IntrosClickListener(this));
		swipeRefresh.setOnRefreshListener(new IntrosRefreshListener(this));
		introsListView.setOnItemClickListener(new IntrosItemClickListener(this));
		noDataLayout.setOnClickListener(new NoDataIntrosClickListener(this));
	}
	/**
	 * Request code 30 marks an add, so the returned item is put at the top of the list.
	 */
	public final void openAddIntro() {
		Intent intent = new Intent(getActivity(), AddNewIntro.class);
		intent.putExtra("CARD_ID", cardId);
		startActivityForResult(intent, 30);
	}
	public final void loadResources() {
		swipeRefresh.setColorSchemeColors(getResources().getIntArray(R.array.swipe_refresh_colors));
		setupAdapter();
		loadIntros(true);
	}
	
	// Load Intros list
	public final void loadIntros(boolean isRefreshing) {
		// Asks for page 1 of 20 intros, ordered by date with order_up "1". The loading message is
		// only filled in for a refresh; otherwise an empty message is passed to
		// TaskConnectionHttp. The result is handled by IntrosResultListener, which also receives
		// isRefreshing.
		try {
			JSONGetList searchItem = new JSONGetList();
			searchItem.order = "date";
			searchItem.order_up = "1";
			searchItem.filter = "";
			searchItem.filter_type = "all";
			searchItem.action = "all";
			searchItem.page = 1;
			searchItem.page_size = 20;

			String dataSend = new Gson().toJson(searchItem);
			String loadingMessage = "";
			if(isRefreshing) {
				loadingMessage = getString(R.string.msg_loading_please_wait);
			}
			TaskConnectionHttp connect = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_INTROS_SEARCH(), loadingMessage);
			connect.setListener(new IntrosResultListener(this, isRefreshing));
			connect.sendPost(dataSend);
		} catch (Exception e) {
			Global.error(e);
		}
	}
	public final void hideRefreshing() {
		try {
			// Only stops the spinner when it is running, so this is harmless after a load that was
			// not started by a pull.
			if(swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(false);
			}
		} catch (Exception e) {
			Global.error(e);
		}
	}
	// Setup adapter for listview
	public final void setupAdapter() {
		// Creates a new adapter over the current intros list; refreshAdapter is the path that
		// reuses the existing adapter.
		updateVisibility();
		
		introsAdapter = new IntrosListAdapter(getActivity(), intros, this, cardId);
		introsListView.setAdapter(introsAdapter);
		
		// Hide refresh loading
		hideRefreshing();
	}
	// Refresh adapter for listview
	public final void refreshAdapter() {
		// Hands the current list to the existing adapter; before setupAdapter has run there is no
		// adapter and only visibility is updated.
		updateVisibility();
		
		if(introsAdapter != null) {
			introsAdapter.setData(intros);
		}
	}
	// Update listview/nodata view visibility
	public final void updateVisibility() {
		// A null or empty list shows the no-data layout instead of the list and leaves the add
		// button as it was.
		if(intros != null && intros.size() > 0) {
			swipeRefresh.setVisibility(View.VISIBLE);
			noDataLayout.setVisibility(View.GONE);
			fabButton.setVisibility(View.VISIBLE);
			
			// More than 19 intros hides the add button: with 19 it stays visible, with 20 (the
			// search page size) it is gone.
			if(intros.size() > 19) {
				fabButton.setVisibility(View.GONE);
			}
		} else {
			swipeRefresh.setVisibility(View.GONE);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Both request codes read RES_INTRO_ITEM: code 30 inserts the item at index 0, code 31
	 * replaces the entry at editIndex. Any other code with RESULT_OK changes nothing but still
	 * refreshes the adapter.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK && data != null) {
			String dataString = data.getStringExtra("RES_INTRO_ITEM");
			IntrosListItem item = new Gson().fromJson(dataString, IntrosListItem.class);
			if(requestCode == 30) {
				intros.add(0, item);
			} else if(requestCode == 31) {
				intros.set(editIndex, item);
			}
			
			refreshAdapter();
		}
	}
	// Static accessors for the listeners
	public static List<IntrosListItem> getIntros(IntrosFragment fragment) {
		// These wrappers let the listener classes read and drive the fragment's state and methods.
		return fragment.intros;
	}
	public static List<IntrosListItem> setIntros(IntrosFragment fragment, List<IntrosListItem> intros) {
		fragment.intros = intros;
		return intros;
	}
	public static void callSendDeleteIntro(IntrosFragment fragment, int pos, IntrosListItem item) {
		fragment.sendDeleteIntro(pos, item);
	}
	public static void callAddIntro(IntrosFragment fragment) {
		fragment.openAddIntro();
	}
	public static boolean isGetIntro(IntrosFragment fragment) {
		return fragment.isGetIntro;
	}
	public static void callSetupAdapter(IntrosFragment fragment) {
		fragment.setupAdapter();
	}
	public static void callRefreshAdapter(IntrosFragment fragment) {
		fragment.refreshAdapter();
	}
	public static void callHideRefreshing(IntrosFragment fragment) {
		fragment.hideRefreshing();
	}
	public static void callUpdateVisibility(IntrosFragment fragment) {
		fragment.updateVisibility();
	}
	/**
	 * editIndex must be set before the activity starts, because onActivityResult uses it to place
	 * the edited item. Passes INTRO_ID where an add passes CARD_ID.
	 */
	public void editIntro(int pos) {
		editIndex = pos;
		
		Intent intent = new Intent(getActivity(), AddNewIntro.class);
		intent.putExtra("INTRO_ID", intros.get(pos).getIntro_id());
		startActivityForResult(intent, 31);
	}
	/**
	 * Builds the confirmation dialog; the yes listener carries pos so the delete acts on the
	 * chosen row.
	 */
	public void deleteIntro(int pos) {
		DialogConfirm dialog = new DialogConfirm(getActivity());
		dialog.setTitleText(getString(R.string.delete_intro));
		dialog.setMessageText(getString(R.string.msg_delete_intro));
		dialog.setYesText(getString(R.string.delete));
		dialog.setNoText(getString(R.string.cancel));
		dialog.setYesClickListener(new IntroDialogConfirmListener(this, pos));
	}
	public static void callLoadIntros(IntrosFragment fragment, boolean isRefreshing) {
		fragment.loadIntros(isRefreshing);
	}

	public static void openAddIntroFor(IntrosFragment fragment) {
		fragment.openAddIntro();
	}

	public static void updateVisibilityFor(IntrosFragment fragment) {
		fragment.updateVisibility();
	}

	public static void hideRefreshingFor(IntrosFragment fragment) {
		fragment.hideRefreshing();
	}

	public static void setupAdapterFor(IntrosFragment fragment) {
		fragment.setupAdapter();
	}

	public static void refreshAdapterFor(IntrosFragment fragment) {
		fragment.refreshAdapter();
	}

	public static void sendDeleteIntroFor(IntrosFragment fragment, int pos, IntrosListItem item) {
		fragment.sendDeleteIntro(pos, item);
	}

	public static boolean getIsGetIntro(IntrosFragment fragment) {
		return fragment.isGetIntro;
	}
	/**
	 * Posts only intro_id to the delete endpoint; IntroDeleteListener gets pos to act on the
	 * response.
	 */
	public final void sendDeleteIntro(int pos, IntrosListItem item) {
		try {
			JsonObject dataObj = new JsonObject();
			dataObj.addProperty("intro_id", item.getIntro_id());

			String dataSend = new Gson().toJson(dataObj);
			TaskConnectionHttp connect = new TaskConnectionHttp(getActivity(), GetURL.URL_CARD_INTROS_DELETE(), getString(R.string.msg_loading_please_wait));
			connect.setListener(new IntroDeleteListener(this, pos));
			connect.sendPost(dataSend);
		} catch (Exception e) {
			Global.error(e);
		}
	}
}
