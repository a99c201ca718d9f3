/*
 * Hosts the chat screen: a TabLayout tied to a ViewPager whose pages are a chatter list, a group
 * list and a ChatBroadcastFragment for any further tab, plus sort, status and user-filter actions.
 * onCreate reads the tab titles, and onCreateView binds views, attaches listeners and then builds
 * the pager adapter, which allocates tabFragments and fills it as pages are created or restored.
 * Menu and popup actions reach the visible page through getCurrentFragment, which indexes
 * tabFragments by the selected tab, and then call setRefreshData or setOnlineUsers on it.
 * selectedSortId and usersTitleRes carry the sort and user-filter choice between the options menu
 * and the popup.
 */
package com.brideza.enterprise.fragment;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.dialogs.DialogChatStatus;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.android.material.tabs.TabLayout;

import unnamed.PopupMenuItemListener;
import unnamed.ChatSortClickListener;
import unnamed.StatusYesListener;
import unnamed.TabSelectedListener;

public class ChatFragment extends Fragment {
    public static final String TAG = "ChatFragment";

    public ImageButton sortButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Loaded in onCreate; its length sets the page count and the offscreen limit, so it must exist
     * before onCreateView runs.
     */
    public CharSequence[] tabTitles;
    /**
     * Indexed by tab position; null until loadResources creates the adapter, and each slot stays
     * null until the pager creates or restores that page.
     */
    public Fragment[] tabFragments;

    /**
     * Set only in onPrepareOptionsMenu, so every helper that touches it first checks for null.
     */
    public Menu optionsMenu = null;
    public MenuItem statusMenuItem;

    /**
     * Menu id of the checked sort item; the value 0 skips the icon updates.
     */
    public int selectedSortId = R.id.action_most_recent;
    /**
     * Title of the show-users item, naming what the next tap does: online_users filters to online
     * users, all_users restores the full list.
     */
    public int usersTitleRes = R.string.online_users;

    public final void bindViews(View rootView)
    {
        sortButton = (ImageButton) rootView.findViewById(R.id.btnSort);
        tabLayout = (TabLayout) rootView.findViewById(R.id.chat_tabs);
        viewPager = (ViewPager) rootView.findViewById(R.id.chat_pager);
    }

    public final void setSortItemVisible(boolean visible){
        try {
            if(optionsMenu != null && optionsMenu.findItem(R.id.sort_items) != null)
                optionsMenu.findItem(R.id.sort_items).setVisible(visible);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the green check from the previous sort item to item, stores the new id and reloads the
     * visible list. Example: with action_most_recent checked, choosing action_a_z turns the first
     * grey and the second green, and the list is re-sorted by name.
     */
    public final void selectSort(final MenuItem item){
        try {
            if (selectedSortId != 0) {
                if (optionsMenu != null && optionsMenu.findItem(selectedSortId) != null)
                    optionsMenu.findItem(selectedSortId).setIcon(R.drawable.ic_done_grey);
            }
            selectedSortId = item.getItemId();
            item.setIcon(R.drawable.ic_done_green);
            setRefreshChatList();
        } catch (Exception ex){
            Global.error(ex);
        }
    }

    /**
     * Created once with the fragment, so the same instance can be removed in onDestroy.
     */
    public TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Options-menu participation is off here; optionsMenu stays null until
        // onPrepareOptionsMenu runs, and showPopupMenu offers the same actions.
        setHasOptionsMenu(false);
        tabTitles = getResources().getStringArray(R.array.chat_tabs);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_chat, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        try
        {
            // Order matters: bindListeners and loadResources use the views found by bindViews. An
            // exception in any step is reported and the partly set up view is still returned.
            bindViews(rootView);
            bindListeners();
            loadResources();
        }
        catch (Exception ex) {  Global.error(ex);  }

        return rootView;
    }

    public final void bindListeners()
    {
        sortButton.setOnClickListener(new ChatSortClickListener(this));

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tabLayout.removeOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        optionsMenu = menu;
        statusMenuItem = menu.findItem(R.id.action_set_status);
        String statusMode = ChatHelper.getStatusMode(getActivity());
        if (Global.isDataExist(statusMode)) {
            // The stored mode is an ordinal index, so it must parse as an int inside the range of
            // StatusMode.values(); "0" picks the first constant.
            StatusMode mode = StatusMode.values()[Integer.parseInt(statusMode)];
            statusMenuItem.setIcon(mode.getStatusIcon());
        }

        if (selectedSortId != 0 && menu.findItem(selectedSortId) != null)
            menu.findItem(selectedSortId).setIcon(R.drawable.ic_done_green);

        updateShowUsersTitle();

        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Always resets the title to online_users, so after any list refresh the next tap on show
     * users filters to online users again.
     */
    public final void updateShowUsersTitle(){
        try {
            if(optionsMenu != null && optionsMenu.findItem(R.id.action_show_users) != null) {
                usersTitleRes = R.string.online_users;
                optionsMenu.findItem(R.id.action_show_users).setTitle(usersTitleRes);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_most_recent:
            case R.id.action_a_z: {
                selectSort(item);
            }
            break;
            case R.id.action_set_status: {
                DialogChatStatus dialog = new DialogChatStatus(getActivity());
                dialog.setYesClickListener(new StatusYesListener(this));
                dialog.show();
            }
            break;
            case R.id.action_show_users: {
                // Toggle driven by the current title. online_users filters the visible list to
                // available users and switches to all_users. all_users reloads the full list and
                // switches back. A title matching neither leaves usersTitleRes unchanged.
                if (getString(R.string.online_users).contentEquals(item.getTitle())) {
                    usersTitleRes = R.string.all_users;
                    Fragment fragment = getCurrentFragment();
                    if(fragment instanceof ChatListFragment) {
                        ((ChatListFragment) fragment).setOnlineUsers();
                    }
                } else if (getString(R.string.all_users).contentEquals(item.getTitle())) {
                    usersTitleRes = R.string.online_users;
                    setRefreshChatList();
                }
                item.setTitle(usersTitleRes);
            }
            break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Only a ChatListFragment page is reloaded; the broadcast page and the placeholder returned by
     * getCurrentFragment are skipped.
     */
    public void setRefreshChatList(){
        Fragment fragment = getCurrentFragment();
        if(fragment instanceof ChatListFragment) {
            updateShowUsersTitle();
            ((ChatListFragment) fragment).setRefreshData(selectedSortId);
        }
    }

    /**
     * Any exception, such as tabFragments not yet allocated or position -1 with no tab selected,
     * yields a fresh unattached Fragment. The caller's instanceof check then fails and nothing
     * happens.
     */
    public final Fragment getCurrentFragment(){
        try {
            return tabFragments[tabLayout.getSelectedTabPosition()];
        } catch (Exception ex){
            return new Fragment();
        }
    }

    public final void loadResources() {

        // Pages are added through the activity's fragment manager. The offscreen limit equals the
        // tab count, so every page stays alive and its tabFragments entry stays valid while the
        // user switches tabs.
        ChatPagerAdapter adapter = new ChatPagerAdapter(getActivity().getSupportFragmentManager(), tabTitles);
        viewPager.setOffscreenPageLimit(tabTitles.length);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Builds a themed popup that mirrors the options menu state: the show-users title, the current
     * status icon and the green check on the selected sort.
     */
    public final void showPopupMenu(View view) {

        ContextThemeWrapper ctw = new ContextThemeWrapper(getActivity(), R.style.PopupMenuStyle);
        MyPopupMenu popup = new MyPopupMenu(ctw, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_chat, popup.getMenu());

        popup.getMenu().findItem(R.id.action_show_users).setTitle(usersTitleRes);

        String statusMode = ChatHelper.getStatusMode(getActivity());
        if (Global.isDataExist(statusMode))
        {
            StatusMode mode = StatusMode.values()[Integer.parseInt(statusMode)];
            popup.getMenu().findItem(R.id.action_set_status).setIcon(mode.getStatusIcon());
        }

        if (selectedSortId != 0 && popup.getMenu().findItem(selectedSortId) != null)
            popup.getMenu().findItem(selectedSortId).setIcon(R.drawable.ic_done_green);


        popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popup.show();
    }

    /**
     * Creates one page per title and records each attached page in the outer tabFragments array.
     */
    private class ChatPagerAdapter extends FragmentPagerAdapter
    {
        public int pageCount = 0;
        public CharSequence[] pageTitles;

        public ChatPagerAdapter(FragmentManager fm,CharSequence[] pageTitles) {
            super(fm);
            this.pageTitles = pageTitles;
            this.pageCount = pageTitles.length;
            // Replaces the outer array, so tabFragments matches the title count of the newest
            // adapter.
            tabFragments = new Fragment[pageCount];
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int i)
        {
            // Position 0 is the chatter list, 1 the group list and any higher position a broadcast
            // page; an instance already cached for that position is reused.
            if(tabFragments[i] == null) {
                if (i == 0) {
                    tabFragments[i] = ChatListFragment.newInstance(R.string.chatter);
                } else if (i == 1) {
                    tabFragments[i] = ChatListFragment.newInstance(R.string.groups);
                } else {
                    tabFragments[i] = new ChatBroadcastFragment();
                }
            }
            return tabFragments[i];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment already held by the FragmentManager without
            // calling getItem, so storing its result keeps tabFragments pointing at the attached
            // page.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            tabFragments[position] = fragment;
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position){
            return pageTitles[position];
        }
    }
}
