/*
 * Supplies the pages of the discover screen's tab pager. Each page is a DiscoverSearchFragment
 * built for one list kind ("suggestions", "requests", "outgoing" or "blocked") with the search
 * text given at construction. The number of pages equals the length of the titles array.
 * getItemPosition reports every page as changed, so a data-set change rebuilds the pages and asks
 * for the titles again. The second tab's title carries the global friend request count.
 */
package com.brideza.enterprise.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;

public class DiscoverTabViewAdapter extends FragmentPagerAdapter {
    public CharSequence[] titles;
    public int count;
    public String searchText = "";

    public DiscoverTabViewAdapter(FragmentManager fm, CharSequence[] titles, String username) {
        super(fm);
        this.titles = titles;
        this.count = this.titles.length;
        this.searchText = username;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0 to 2 map to suggestions, requests and outgoing; any other position, 3 or
        // higher, gets the blocked list.
        if (position == 0) {
            return DiscoverSearchFragment.newInstance("suggestions", this.searchText);
        } else if (position == 1) {
            return DiscoverSearchFragment.newInstance("requests", this.searchText);
        } else if (position == 2) {
            return DiscoverSearchFragment.newInstance("outgoing", this.searchText);
        } else {
            return DiscoverSearchFragment.newInstance("blocked", this.searchText);
        }
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged makes the pager rebuild
        // them instead of keeping the old fragments.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only tab 1 gets a count suffix: with Global.FriendReqCount at 3 it reads "title (3)",
        // and with 0 or less it shows the plain title.
        return position == 1 ? (titles[position] + (Global.FriendReqCount > 0 ? " (" + Global.FriendReqCount + ")" : "")) : titles[position];
    }

}
