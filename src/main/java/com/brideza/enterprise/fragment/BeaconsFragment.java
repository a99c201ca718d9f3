/*
 * Loads the user's beacons from the server and shows them as pages in a looping pager with a
 * circle indicator. fetchBeacons posts a list request for page 1, 50 items, ordered by date, and
 * its listener receives this fragment. updatePager then either shows the no-wave layout or builds
 * an adapter from getBeaconList. The beacon list and counts are static fields, so all instances
 * share them, and BeaconsListFragment reads hasAndroidBeacon. Each fetch clears
 * Global.isRefreshBeacon, and onResume fetches again only when that flag is set.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.design.LoopViewPager;
import com.brideza.enterprise.json.JSONGetList;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import unnamed.BeaconsClickListener;
import unnamed.BeaconsConnectionListener;
import unnamed.GetWaveClickListener;
import unnamed.OpenWebsiteClickListener;

public class BeaconsFragment extends Fragment {
	
	public static final String TAG = "BeaconsFragment";

	public FrameLayout errorLayout, noDataLayout, noWaveLayout;
	public TextView noDataText;
	public Button learnMoreButton, getWaveButton;
	public LoopViewPager viewPager;
	public CircleIndicator pageIndicator;
	/**
	 * Static list shared across instances; getBeaconList copies its items into a new list instead
	 * of handing this list to the adapter.
	 */
	public static List<BeaconItem> mBeacons = new ArrayList<>();
	/**
	 * Recomputed on each getBeaconList call; it is true when any beacon has is_android_beacon "1".
	 */
	public static boolean hasAndroidBeacon = false;
	public static int totalActiveBeacons = 0;
	public static int totalRegisterBeacon = 0;
	public String cardTitle = "";
	public String cardCampaign = "";

	public static void reloadBeacons(BeaconsFragment fragment) {
		fragment.fetchBeacons();
	}

	public static String getCardCampaign(BeaconsFragment fragment) {
		return fragment.cardCampaign;
	}

	public static void refreshPager(BeaconsFragment fragment) {
		fragment.updatePager();
	}

	public static FrameLayout getErrorLayout(BeaconsFragment fragment) {
		return fragment.errorLayout;
	}

	public static FrameLayout getNoDataLayout(BeaconsFragment fragment) {
		return fragment.noDataLayout;
	}

	public static FrameLayout getNoWaveLayout(BeaconsFragment fragment) {
		return fragment.noWaveLayout;
	}

	public static LoopViewPager getViewPager(BeaconsFragment fragment) {
		return fragment.viewPager;
	}

	public static CircleIndicator getPageIndicator(BeaconsFragment fragment) {
		return fragment.pageIndicator;
	}

	public static TextView getNoDataText(BeaconsFragment fragment) {
		return fragment.noDataText;
	}

	public static String getCardTitle(BeaconsFragment fragment) {
		return fragment.cardTitle;
	}

	public static void fetchBeacons(BeaconsFragment fragment) {
		fragment.fetchBeacons();
	}

	public static void updatePager(BeaconsFragment fragment) {
		fragment.updatePager();
	}

	/**
	 * Clears the refresh flag first, so onResume will not refetch until something sets it again.
	 * It also hides the error layout and shows the pager before the request, so an earlier empty
	 * state is not left on screen.
	 */
	public final void fetchBeacons() {
		try {
			Global.isRefreshBeacon = false;
			errorLayout.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
			pageIndicator.setVisibility(View.VISIBLE);
			JSONGetList innerGetList = new JSONGetList();
			innerGetList.order = "date";
			innerGetList.order_up = "1";
			innerGetList.page = 1;
			innerGetList.page_size = 50;
			String post = new Gson().toJson(innerGetList);
			TaskConnectionHttp connection = new TaskConnectionHttp(getActivity(),
					GetURL.URL_BEACON_USER_BEACONS(), getString(R.string.msg_loading_please_wait));
			connection.setListener(new BeaconsConnectionListener(this));
			connection.sendPost(post);
		} catch (Exception e) {
            Global.error(e);
		}
	}

	/**
	 * Both values are stored as plain strings; cardCampaign is passed unchanged to every
	 * BeaconViewFragment page.
	 */
	public static BeaconsFragment newInstance(String cardTitle, String campaign) {
		BeaconsFragment fragment = new BeaconsFragment();
		Bundle args = new Bundle();
		args.putString("card_title", cardTitle);
		args.putString("card_campaign", campaign);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setHasOptionsMenu(true);
		if (getArguments() != null) {
			cardTitle = getArguments().getString("card_title");
			cardCampaign = getArguments().getString("card_campaign");
		}
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_beacons, container, false);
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
		// Refetches only when the shared flag asks for it, not on every resume.
		if (Global.isRefreshBeacon) {
			fetchBeacons();
		}
	}

	public final void bindViews(View view) {
		viewPager = (LoopViewPager) view.findViewById(R.id.view_pager);
        pageIndicator = (CircleIndicator) view.findViewById(R.id.circle_indicator);
        errorLayout = (FrameLayout) view.findViewById(R.id.layout_error);
        errorLayout.setVisibility(View.GONE);
        noDataLayout = (FrameLayout) view.findViewById(R.id.layoutNoData);
        noDataText = (TextView) view.findViewById(R.id.txtNoData);
        noWaveLayout = (FrameLayout) view.findViewById(R.id.layoutNoWave);
        learnMoreButton = (Button) view.findViewById(R.id.btnLearnMore);
        getWaveButton = (Button) view.findViewById(R.id.btnGetWave);
	}
	
	public final void bindListeners() {
		noDataLayout.setOnClickListener(new BeaconsClickListener(this));

		learnMoreButton.setOnClickListener(new OpenWebsiteClickListener(this));
		
		getWaveButton.setOnClickListener(new GetWaveClickListener(this));
	}
	
	/**
	 * Returns a new list holding the same items as mBeacons, resetting and recomputing
	 * hasAndroidBeacon on the way. With isAppend true, it adds an empty BeaconItem("") as the add
	 * page when more beacons are active than registered, or when no phone beacon exists. For
	 * example, 3 active and 3 registered with a phone beacon adds no page, while the same counts
	 * without a phone beacon add one.
	 */
	public static List<BeaconItem> getBeaconList(boolean isAppend) {
		List<BeaconItem> list = new ArrayList<>();
		hasAndroidBeacon = false;
		// Temporarily put beacons into new list.
		for (BeaconItem beaconItem : mBeacons) {
			list.add(beaconItem);
			// Update hasAndroidBeacon flag.
			if (beaconItem.is_android_beacon.equals("1")) {
				hasAndroidBeacon = true;
			}
		}
		
		// Append an empty item for the "Add new beacon" page.
		if (isAppend) {
			if (totalActiveBeacons > totalRegisterBeacon || !hasAndroidBeacon) {
				list.add(new BeaconItem(""));
			}
		}
		return list;
	}

	public final void updatePager() {
		// With zero active beacons the pager and indicator are hidden, and the error layout is
		// shown with only its no-wave part visible.
		if (totalActiveBeacons == 0) {
            errorLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            // Show the "no waves" layout.
            noWaveLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
		} else {
			// Build the page adapter with the retrieved beacons.
			List<BeaconItem> list = getBeaconList(true);
			// A fresh adapter is set on every update, and the indicator is rebound to the pager so
			// its dots match the new page count.
			BeaconPagerAdapter adapter = new BeaconPagerAdapter(
					getChildFragmentManager(), list);
			viewPager.setAdapter(adapter);
			pageIndicator.setViewPager(viewPager);
		}
	}

	public final void loadResources() {
		// Both buttons start hidden before the first fetch.
		learnMoreButton.setVisibility(View.GONE);
		getWaveButton.setVisibility(View.GONE);
		fetchBeacons();
	}

	/**
	 * Makes one page per list entry: a BeaconViewFragment for a beacon with a uid, otherwise the
	 * add page.
	 */
	private class BeaconPagerAdapter extends FragmentStatePagerAdapter {
		
		public List<BeaconItem> beacons;

		public BeaconPagerAdapter(FragmentManager fm, List<BeaconItem> list) {
			super(fm);
			beacons = list;
		}

		@Override
		public int getCount() {
            return beacons.size();
        }

		@Override
		public Fragment getItem(int position) {
			// Wrap the position around the list size.
			int current = (beacons.size() + (position % beacons.size())) % beacons.size();
			return Global.isDataExist(beacons.get(current).uid)?
					BeaconViewFragment.newInstance(beacons.get(current), cardTitle, cardCampaign):
					// The "Add new beacon" item doesn't have 'uid'.
					new BeaconViewAddFragment();
		}

		// Recreate the pages whenever the data set changes.
		@Override
		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_NONE;
		}
	}
}
