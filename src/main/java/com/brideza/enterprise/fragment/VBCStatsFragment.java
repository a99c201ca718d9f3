/*
 * Hosts the card statistics screen: a TabLayout linked to a ViewPager whose pages are created by
 * an inner adapter. Tab titles come from a string array, and each page receives the same card JSON
 * taken from the arguments. The adapter caches the pages it creates in the shared pages array,
 * which static accessors expose to outside code. The tab listener is created in the constructor,
 * added once the views are bound and removed in onDestroy. Loading the pages also logs an
 * analytics event.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.VBCStatsTabListener;

public class VBCStatsFragment extends Fragment {
    public static final String TAG = "VBCStatsFragment";

    /**
     * Built once in the constructor so that the same instance can be removed again in onDestroy.
     */
    public TabLayout.OnTabSelectedListener tabListener;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * One slot per tab, filled on demand by the adapter and replaced whenever a new adapter is
     * constructed.
     */
    public Fragment[] pages;
    public FirebaseAnalytics analytics;
    /**
     * The card stays a raw JSON string here and is handed unchanged to every page.
     */
    public String cardItem = "";

    public static Fragment[] getPages(VBCStatsFragment fragment) {
        return fragment.pages;
    }

    public static Fragment[] setPages(VBCStatsFragment fragment, Fragment[] pages) {
        fragment.pages = pages;
        return pages;
    }

    public static String getCardItem(VBCStatsFragment fragment) {
        return fragment.cardItem;
    }

    public static VBCStatsFragment newInstance(String card_item) {
        VBCStatsFragment f = new VBCStatsFragment();

        Bundle b = new Bundle();
        b.putString("card_item", card_item);
        f.setArguments(b);

        return f;
    }

    /**
     * Fragment Lifecycle
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    public VBCStatsFragment() {
        tabListener = new VBCStatsTabListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            cardItem = getArguments().getString("card_item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vbc_stats, container, false);
        try {
            // Views are bound before the listener is added and the adapter is set, because both
            // steps use tabLayout and viewPager.
            bindViews(rootView);
            addTabListener();
            loadResources();
        } catch (Exception e) {
            Global.error(e);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tabLayout.removeOnTabSelectedListener(tabListener);
    }

    /**
     * Helpers
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    public final void addTabListener() {
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    public final void bindViews(View view) {
        tabLayout = view.findViewById(R.id.stats_tabs);
        viewPager = view.findViewById(R.id.view_pager);
    }

    public final void loadResources() {
        CharSequence tabsArrays[] = getResources().getStringArray(R.array.stats_tabs);
        VBCStatsPagerAdapter adapter = new VBCStatsPagerAdapter(getChildFragmentManager(), tabsArrays);
        // The offscreen limit equals the tab count, so every page stays alive and switching tabs
        // does not rebuild a page and send its request again.
        viewPager.setOffscreenPageLimit(tabsArrays.length);
        viewPager.setAdapter(adapter);
        // Tabs are generated from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);

        analytics = FirebaseAnalytics.getInstance(getActivity());
        analytics.logEvent("card_stats", new Bundle());
    }

    /**
     * Adapters
     * ------------------------------------------------------------------------------
     * ------------------------------------------------------------------------------
     */

    private class VBCStatsPagerAdapter extends FragmentStatePagerAdapter {
        public CharSequence titles[];
        public int pageCount;

        public VBCStatsPagerAdapter(FragmentManager fm, CharSequence titles[]) {
            super(fm);
            this.titles = titles;
            this.pageCount = titles.length;
            // Allocates a fresh cache sized to the titles, so pages from any earlier adapter are
            // not reused.
            pages = new Fragment[pageCount];
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // A page is created only the first time its position is asked for. Position 0 is the
            // card chart, 1 the averages, 2 the campaign page built with newInstanceButton and an
            // empty second argument, and any higher position the plain campaign page.
            if (pages[position] == null) {
                if (position == 0)
                    pages[position] = VBCStatsCardFragment.newInstance(cardItem);
                else if (position == 1)
                    pages[position] = VBCStatsAverageFragment.newInstance(cardItem);
                else if (position == 2)
                    pages[position] = VBCStatsCampaignFragment.newInstanceButton(cardItem, "");
                else
                    pages[position] = VBCStatsCampaignFragment.newInstance(cardItem);
            }
            return pages[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles[position];
        }
    }
}
