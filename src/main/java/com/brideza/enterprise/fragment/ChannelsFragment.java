/*
 * Hosts the channel screens as swipeable tabs whose labels come from one of two string arrays,
 * chosen in onCreate by whether Global.is1QRUser holds for the activity. The title of each tab
 * decides its page: the my-channels title gives a MyChannelsFragment, the subscribed title a
 * subscribed-mode ChannelSearchFragment, and any other title a search-mode one. Tab labels carry
 * unread counters read from Global at the moment each title is asked for. Child fragments call
 * refreshChannelTabData to have the labels rebuilt.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.google.android.material.tabs.TabLayout;

public class ChannelsFragment extends Fragment {
    public static final String TAG = ChannelsFragment.class.getSimpleName();

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ChannelTabsAdapter pagerAdapter;
    /**
     * Set in onCreate, which runs before onCreateView, so setupViewPager can rely on it.
     */
    public CharSequence tabTitles[];

    public ChannelsFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Global.is1QRUser(getActivity())) {
            this.tabTitles = getResources().getStringArray(R.array.channel_tabs_1qr);
        } else {
            this.tabTitles = getResources().getStringArray(R.array.channel_tabs);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_channels, container, false);

        bindViews(v);
        updateTabs();
        loadResources();

        return v;
    }

    public final void bindViews(View v) {
        this.tabLayout = v.findViewById(R.id.channel_tabs);
        this.viewPager = v.findViewById(R.id.channel_pager);
    }

    public final void updateTabs() {
    }

    public final void loadResources() {
        setupViewPager();
    }

    public final void setupViewPager() {
        // Pages go into the child fragment manager, so they belong to this fragment rather than to
        // the activity.
        this.pagerAdapter = new ChannelTabsAdapter(getChildFragmentManager(), this.tabTitles);
        // The off-screen limit equals the number of tabs, so every tab's fragment stays alive
        // while the user swipes between tabs.
        this.viewPager.setOffscreenPageLimit(this.tabTitles.length);
        this.viewPager.setAdapter(this.pagerAdapter);

        // Binds the tabs to the pager, so tab labels come from getPageTitle and tapping a tab
        // changes the page.
        this.tabLayout.setupWithViewPager(viewPager);
    }

    private class ChannelTabsAdapter extends FragmentPagerAdapter {

        public CharSequence titles[];
        public int count;

        public ChannelTabsAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
            this.count = titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Pages are matched by their displayed title text. A title array with no match for the
            // first two titles makes every page a search page.
            String tabTitle = this.titles[position].toString();

            if (tabTitle.equals(getString(R.string.my_channels))) {
                return MyChannelsFragment.newInstance(R.string.my_channels);
            }

            if (tabTitle.equals(getString(R.string.subscribed))) {
                return ChannelSearchFragment.newInstance(R.string.subscribed);
            }

            return ChannelSearchFragment.newInstance(R.string.search);
        }

        @Override
        public int getCount() {
            return count;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            String tabTitle = this.titles[position].toString();
            int unreadCount = 0;

            if (tabTitle.equals(getString(R.string.my_channels))) {
                unreadCount = Global.ChannelRequest;

                // A counter of 0 or below leaves the plain title; a count of 3 gives the title
                // followed by " (3)".
                return this.titles[position] + ((unreadCount > 0) ? (" (" + unreadCount + ")") : "");
            }

            if (tabTitle.equals(getString(R.string.subscribed))) {
                unreadCount = Global.ChannelInviteRequest;

                return this.titles[position] + ((unreadCount > 0) ? (" (" + unreadCount + ")") : "");
            }

            return this.titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged re-evaluate all pages,
            // and the TabLayout bound in setupViewPager then rebuilds its tabs with fresh titles.
            return POSITION_NONE;
        }
    }

    /**
     * Does nothing until setupViewPager has run.
     */
    public void refreshChannelTabData() {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
    }

}
