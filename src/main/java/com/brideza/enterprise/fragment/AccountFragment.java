/*
 * Hosts the account screen: a TabLayout tied to a ViewPager whose pages are child fragments.
 * onCreateView inflates the layout, then calls bindViews, prepareLayout and loadResources in that
 * order. The order matters because loadResources uses the views that bindViews looks up. The tab
 * titles come from the account_tabs string array, and their count sets how many pages the inner
 * adapter offers.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.google.android.material.tabs.TabLayout;

/**
 * A simple {@link Fragment} subclass.
 */
public class AccountFragment extends Fragment {
    public static final String TAG = "AccountFragment";
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        bindViews(view);
        prepareLayout();
        loadResources();
        return view;
    }

    public final void bindViews(View view) {
        tabLayout = view.findViewById(R.id.account_tabs);
        viewPager = view.findViewById(R.id.account_pager);
    }

    public final void prepareLayout() {
    }

    public final void loadResources() {
        // The length of this array becomes the adapter's page count.
        CharSequence[] titles = getResources().getStringArray(R.array.account_tabs);
        AccountTabViewAdapter adapter =
                new AccountTabViewAdapter(getChildFragmentManager(), titles);
        viewPager.setAdapter(adapter);
        // This runs after setAdapter, so the tabs are built from the adapter's pages and their
        // getPageTitle values.
        tabLayout.setupWithViewPager(viewPager);
    }

    public class AccountTabViewAdapter extends FragmentPagerAdapter {

        public CharSequence[] titles;
        public int count;

        public AccountTabViewAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
            // The count is fixed here; later changes to titles do not change getCount.
            this.count = titles.length;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 2 map to fixed fragments. Every other position gets
            // BillingHistoryFragment, so a fourth title shows billing history, and any further
            // titles would repeat it.
            if(position == 0)
                return new MyProfileFragment();
            else if(position == 1)
                return new LoginInfoFragment();
            else if(position == 2)
                return new BillingInfoFragment();
            else
                return new BillingHistoryFragment();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes titles directly and stays below count, because the pager only
            // asks for pages in range.
            return titles[position];
        }
    }
}
