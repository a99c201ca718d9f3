/*
 * Hosts a tab strip tied to a ViewPager whose pages come from DiscoverTabViewAdapter, with tab
 * titles read from a string-array resource and an optional search word passed on to the pages.
 * onCreate reads the search word and titles before onCreateView binds the views and builds the
 * pager, so setupPager depends on both having run.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.DiscoverTabViewAdapter;
import com.google.android.material.tabs.TabLayout;

public class DiscoverFragment extends Fragment {

	public static final String TAG = DiscoverFragment.class.getSimpleName();

	public DiscoverTabViewAdapter pagerAdapter;
	public CharSequence[] tabTitles;

	public TabLayout tabLayout;
	public ViewPager viewPager;
	/**
	 * Stays empty when no arguments or no "search_word" entry are given.
	 */
	public String searchWord = "";

	public static DiscoverFragment newInstance(String searchWord) {

		DiscoverFragment fragment = new DiscoverFragment();
		Bundle args = new Bundle();
		args.putString("search_word", searchWord);
		fragment.setArguments(args);
		return fragment;
	}

	public final void setupListeners() {

	}

	public final void bindViews(View view) {

		tabLayout = (TabLayout) view.findViewById(R.id.discover_tabs);
		viewPager = (ViewPager) view.findViewById(R.id.discover_pager);
	}

	/**
	 * Sets the offscreen limit to the tab count so every tab page stays alive; with three titles
	 * the limit is 3. Requires tabTitles from onCreate and the views from bindViews.
	 */
	public final void setupPager() {

		pagerAdapter = new DiscoverTabViewAdapter(getChildFragmentManager(), tabTitles, searchWord);
		viewPager.setOffscreenPageLimit(tabTitles.length);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
	}

	public final void loadResources() {

		setupPager();
	}

	/**
	 * The null check covers calls made before the pager exists. DiscoverSearchFragment calls this
	 * on its parent after returning from another screen.
	 */
	public void refreshTabData() {

		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (getArguments() != null) {

			searchWord = getArguments().getString("search_word", "");
		}
		tabTitles = getResources().getStringArray(R.array.discover_tabs);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_discover, container, false);

		bindViews(view);
		setupListeners();
		loadResources();

		return view;
	}
}
