/*
 * Hosts a tabbed pager for contacts, with tab titles loaded from a string array in `onCreate`.
 * `onCreateView` then binds the sort button, tabs and pager, attaches their listeners and builds
 * the pager. The page count equals the number of titles. Position 0 gets a `ContactsFragment`, 1 a
 * `TagsFragment` and any other position a `QRDexFragment`. `currentFragment` is recorded only when
 * the pager creates the page-0 fragment, and the listener classes read it through the static
 * accessor.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.google.android.material.tabs.TabLayout;

import unnamed.SortClickListener;
import unnamed.ContactsTabSelectionListener;

public class ContactsTabFragment extends Fragment {

    public static final String TAG = ContactsTabFragment.class.getSimpleName();

    public CharSequence[] tabTitles;
    public Fragment currentFragment;
    public ImageButton sortButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public static Fragment getCurrentFragment(ContactsTabFragment fragment) {
        return fragment.currentFragment;
    }

    public static Fragment setCurrentFragment(ContactsTabFragment fragment, Fragment currentFragment) {
        fragment.currentFragment = currentFragment;
        return currentFragment;
    }

    public static ImageButton getSortButton(ContactsTabFragment fragment) {
        return fragment.sortButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Titles are loaded here, before `onCreateView`, because `setupPager` needs their length
        // for the page count and offscreen limit.
        tabTitles = getResources().getStringArray(R.array.contact_tabs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contacts_tab, container, false);

        try
        {
            bindViews(view);
            bindListeners();
            loadResources();
        }
        catch (Exception ex)
        {
            Global.error(ex);
        }

        return view;
    }

    public final void bindViews(View view)
    {
        sortButton = (ImageButton) view.findViewById(R.id.btnSort);
        tabLayout = (TabLayout) view.findViewById(R.id.contacts_tabs);
        viewPager = (ViewPager) view.findViewById(R.id.contacts_pager);
    }

    public final void bindListeners()
    {
        sortButton.setOnClickListener(new SortClickListener(this));
        tabLayout.addOnTabSelectedListener(new ContactsTabSelectionListener(this));
    }

    public final void setupPager()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragmentManager, tabTitles);
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not destroy and rebuild them.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {
        public CharSequence[] titles;
        public int pageCount;

        public TabPagerAdapter(FragmentManager fragmentManager, CharSequence[] titles) {
            super(fragmentManager);
            this.titles = titles;
            this.pageCount = titles.length;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // `FragmentPagerAdapter` calls this only when it has no fragment for the position, so
            // `currentFragment` is set when page 0 is first created, not on every tab switch.
            if (position == 0) {
                fragment = new ContactsFragment();
                setCurrentFragment(ContactsTabFragment.this, fragment);
            }
            else if (position == 1) {
                fragment = new TagsFragment();
            }
            else
                fragment = new QRDexFragment();

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    public final void loadResources()
    {
        // Setup pager
        setupPager();

        // If a QRDex card URL is stored, default tab to QRDex
        if (Global.isDataExist(Global.getQRDexCardUrl(getActivity())))
        {
            // Index 2 is the first QRDex page; passing false skips the scroll animation. This must
            // follow `setupPager`, because the pager needs its adapter first.
            viewPager.setCurrentItem(2, false);
        }
    }
}
