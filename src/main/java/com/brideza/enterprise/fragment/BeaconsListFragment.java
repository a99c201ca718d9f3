/*
 * Shows the user's beacons as a pull-to-refresh list with floating buttons for adding beacons.
 * fetchBeacons posts the same page-1, 50-item request as BeaconsFragment but hands the reply to a
 * result listener that receives this fragment. showBeaconList updates the empty state and installs
 * a new adapter. updateFabVisibility decides which add controls and which "available" header to
 * show from totalActive, totalRegistered and the static BeaconsFragment.hasAndroidBeacon. The list
 * is fetched again on resume when Global.isRefreshBeacon is set, and after request code 13 returns
 * OK.
 */
package com.brideza.enterprise.fragment;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.adapter.BeaconsListAdapter;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeaconItemClickListener;
import unnamed.BeaconsListAddBeaconClickListener;
import unnamed.BeaconsRefreshListener;
import unnamed.BeaconsResultListener;
import unnamed.LearnMoreClickListener;
import unnamed.PhoneBeaconClickListener;
import unnamed.RegisterBeaconClickListener;

public class BeaconsListFragment extends Fragment {
	
	public static final String TAG = "BeaconsListFragment";

	public SwipeRefreshLayout swipeRefresh;
	public ListView beaconListView;
	public BeaconsListAdapter adapter;
	public LinearLayout noActiveLayout;
	public TextView availableText;
	public FrameLayout noWaveLayout;
	public Button learnMoreButton;
	public FloatingActionButton newBeaconFab;
	public FloatingActionMenu newBeaconMenu;
	public com.github.clans.fab.FloatingActionButton addNewBeaconFab;
	public com.github.clans.fab.FloatingActionButton turnPhoneBeaconFab;
	/**
	 * Both counts start at zero and change only through the static setters; updateEmptyState and
	 * updateFabVisibility read them.
	 */
	public int totalActive = 0;
	public int totalRegistered = 0;

	/**
	 * Returns the value it stores, so a caller can set and use it in one expression.
	 */
	public static int setTotalActive(BeaconsListFragment fragment, int totalActive) {
		fragment.totalActive = totalActive;
		return totalActive;
	}

	public static void reloadBeacons(BeaconsListFragment fragment) {
		fragment.fetchBeacons();
	}

	public static void showBeaconMore(BeaconsListFragment fragment, BeaconItem item) {
		fragment.openBeaconMore(item);
	}

	/**
	 * Takes a raw List and passes it to showBeaconList unchecked, so the caller must supply
	 * BeaconItem elements.
	 */
	public static void displayBeaconList(BeaconsListFragment fragment, List list) {
		fragment.showBeaconList(list);
	}

	public static int setTotalRegistered(BeaconsListFragment fragment, int totalRegistered) {
		fragment.totalRegistered = totalRegistered;
		return totalRegistered;
	}

	public static BeaconsListAdapter getAdapter(BeaconsListFragment fragment) {
		return fragment.adapter;
	}

	public static FloatingActionMenu getNewBeaconMenu(BeaconsListFragment fragment) {
		return fragment.newBeaconMenu;
	}

	public static FloatingActionButton getNewBeaconFab(BeaconsListFragment fragment) {
		return fragment.newBeaconFab;
	}

	/**
	 * Same as updateFabVisibility(fragment) below; both call the instance method.
	 */
	public static void refreshFabVisibility(BeaconsListFragment fragment) {
		fragment.updateFabVisibility();
	}

	public static void updateFabVisibility(BeaconsListFragment fragment) {
		fragment.updateFabVisibility();
	}

	public static void showBeaconList(BeaconsListFragment fragment, List<BeaconItem> beaconList) {
		fragment.showBeaconList(beaconList);
	}

	public static void openBeaconMore(BeaconsListFragment fragment, BeaconItem beacon) {
		fragment.openBeaconMore(beacon);
	}

	/**
	 * Clears the refresh flag before posting so onResume does not repeat the fetch; unlike
	 * BeaconsFragment, it leaves layout visibility to showBeaconList.
	 */
	public final void fetchBeacons() {
		try {
			Global.isRefreshBeacon = false;
			JSONGetList innerGetList = new JSONGetList();
			innerGetList.order = "date";
			innerGetList.order_up = "1";
			innerGetList.page = 1;
			innerGetList.page_size = 50;
			String post = new Gson().toJson(innerGetList);
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(),
					GetURL.URL_BEACON_USER_BEACONS(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BeaconsResultListener(this));
			connection.sendPost(post);
		} catch (Exception e) {
            Global.error(e);
		}
	}
	
	/**
	 * Same launch as BeaconViewFragment.openMoreActivity, but for whichever beacon the caller
	 * passes.
	 */
	public final void openBeaconMore(BeaconItem beacon) {
		Intent moreIntent = new Intent(getActivity(), BeaconMoreActivity.class);
		moreIntent.putExtra("FRAGMENT_SHOW", BeaconMoreFragment.TAG);
		moreIntent.putExtra("BEACON_ITEM", new Gson().toJson(beacon));
		startActivity(moreIntent, ActivityOptions.makeCustomAnimation(getActivity().getApplicationContext(),
				R.anim.slide_in_up, R.anim.slide_out_up).toBundle());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Only a successful result for request code 13 reloads the list; other codes and
			// cancelled results are ignored.
			if (requestCode == 13) {
				// Refresh the beacon list.
				fetchBeacons();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beacons_list, container, false);
        try {
        	bindViews(view);
        	bindListeners();
			loadResources();
        } catch (Exception e) {
            Global.error(e);
        }
        return view;
    }
	
	@Override
	public void onResume() {
		super.onResume();
		if (Global.isRefreshBeacon) {
			fetchBeacons();
		}
	}

	public final void bindViews(View view) {
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);	
		beaconListView = (ListView) view.findViewById(R.id.beacon_list);
		noActiveLayout = (LinearLayout) view.findViewById(R.id.layoutNoActiveWave);
		availableText = (TextView) view.findViewById(R.id.txtAvailableBeacon);
		noWaveLayout = (FrameLayout) view.findViewById(R.id.layoutNoWave);
		learnMoreButton = (Button) view.findViewById(R.id.btnLearnMore);
		newBeaconFab = (FloatingActionButton) view.findViewById(R.id.fabNewBeacon);
		newBeaconMenu = (FloatingActionMenu) view.findViewById(R.id.fab_new_beacon_menu);
		addNewBeaconFab = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fab_add_new_beacon);
		turnPhoneBeaconFab = (com.github.clans.fab.FloatingActionButton) view.findViewById(R.id.fab_turn_phone_beacon);
	}
	
	/**
	 * Runs the empty-state handling before replacing the adapter, and builds a new
	 * BeaconsListAdapter on each call rather than updating the old one.
	 */
	public final void showBeaconList(List<BeaconItem> beaconList) {
		// Update empty state.
		updateEmptyState(beaconList);
		adapter = new BeaconsListAdapter(getActivity(),
				R.layout.beacon_list_row, beaconList, true);
		beaconListView.setAdapter(adapter);
	}
	
	public final void bindListeners() {
		swipeRefresh.setOnRefreshListener(new BeaconsRefreshListener(this));
		
		beaconListView.setOnItemClickListener(new BeaconItemClickListener(this));
		
		learnMoreButton.setOnClickListener(new LearnMoreClickListener(this));

		newBeaconFab.setOnClickListener(new RegisterBeaconClickListener(this));

		addNewBeaconFab.setOnClickListener(new BeaconsListAddBeaconClickListener(this));

		turnPhoneBeaconFab.setOnClickListener(new PhoneBeaconClickListener(this));
	}
	
	/**
	 * Hides the no-wave layout first and shows it again only for an empty list with zero active
	 * beacons; an empty list with active beacons leaves both the list and the no-wave layout
	 * hidden. Any running pull-to-refresh spinner is stopped because a list has arrived.
	 */
	public final void updateEmptyState(List<BeaconItem> beaconList) {
		noWaveLayout.setVisibility(View.GONE);
		// Update visibility of list and empty state layout.
		if (beaconList.size() > 0) {
			swipeRefresh.setVisibility(View.VISIBLE);
		} else {
			swipeRefresh.setVisibility(View.GONE);
			if (totalActive == 0) {
				noWaveLayout.setVisibility(View.VISIBLE);
			}
		}
		if (swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	public final void updateFabVisibility() {
		// "available" section hidden by default.
		noActiveLayout.setVisibility(View.GONE);
		// Don't show new beacon FAB.
		if (totalActive == 0 || totalActive <= totalRegistered) {
			newBeaconFab.setVisibility(View.GONE);
			newBeaconMenu.setVisibility(View.GONE);
		} else {
			// Case #1: already has a phone beacon (shows single fab).
			if (BeaconsFragment.hasAndroidBeacon) {
				newBeaconFab.setVisibility(View.VISIBLE);
				newBeaconMenu.setVisibility(View.GONE);
			} else { // Case #2: otherwise show menu (both fabs).
				newBeaconFab.setVisibility(View.GONE);
				newBeaconMenu.setVisibility(View.VISIBLE);
			}
			// Show "available" section at header with a message.
			noActiveLayout.setVisibility(View.VISIBLE);
			// With 5 active and 2 registered, the header shows 3 available out of 5.
			int available = totalActive - totalRegistered;
			availableText.setText(String.format(getString(
					R.string._beacon_available_to_activate_),
					available, totalActive));
		}
	}

	/**
	 * Order matters: the empty list is shown first so the list has an adapter and a defined empty
	 * state, the FAB state is then set from the zero counts, and only then does the fetch start.
	 */
	public final void loadResources() {
		swipeRefresh.setColorSchemeColors(getResources().getIntArray(
				R.array.swipe_refresh_colors));
		// A touch outside the open menu closes it.
		newBeaconMenu.setClosedOnTouchOutside(true);
		// Initialize with empty list.
		showBeaconList(new ArrayList<BeaconItem>());
		updateFabVisibility();
		fetchBeacons();
	}
}
