/*
 * Switches MainActivity's visible fragment when a tab changes. The tab id is mapped to an index,
 * which picks a fragment, tag and toolbar title. A single transaction then hides the current
 * fragment and either shows a cached one found by tag or adds the new one. The fragment shown is
 * stored in activity.selectedFragment, which the next change hides.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.fragment.MoreFragment;

public class MainTabChangeListener implements TabHost.OnTabChangeListener
{
    public final MainActivity activity;

    public MainTabChangeListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String s)
    {
        // Hidden for every tab; only the cards tab turns it back on below.
        MainActivity.getToolbar(activity).setVisibility(View.GONE);

        int selectedTab = -1;
        // An empty title marks the cards tab, which shows the scan button and title image instead
        // of a text title.
        String btnTitle = "";

        // An unknown id leaves selectedTab at -1, so no fragment is chosen and nothing else
        // changes, although the toolbar stays hidden.
        switch (s)
        {
            case "tab_cards":
            {
                selectedTab = 0;
                break;
            }
            case "tab_activities":
            {
                selectedTab = 1;
                break;
            }
            case "tab_contacts":
            {
                selectedTab = 2;
                break;
            }
            case "tab_chatter":
            {
                selectedTab = 3;
                break;
            }
            case "tab_more":
            {
                selectedTab = 4;
                break;
            }
        }

        String tag = null;
        Fragment fragment = null;

        switch (selectedTab)
        {
            case 0:
            {
                MainActivity.getToolbar(activity).setVisibility(View.VISIBLE);
                // More than 10 cards picks the list layout, e.g. 11 cards gives MainListFragment
                // and 10 gives MainFragment; their different tags keep them cached separately.
                if (MainActivity.getCardCount(activity) > 10)
                {
                    tag = MainListFragment.TAG;
                    fragment = new MainListFragment();
                }
                else
                {
                    tag = MainFragment.TAG;
                    fragment = new MainFragment();
                }
                break;
            }
            case 1:
            {
                tag = ActivityFragment.TAG;
                // Built from the pending extras, which are then replaced with an empty Bundle so a
                // later recreation does not receive the same data again.
                fragment = ActivityFragment.newInstancePushData(MainActivity.getExtras2(activity));
                MainActivity.setExtras(activity, new Bundle());
                btnTitle = activity.getString(R.string.activity);
                break;
            }
            case 2:
            {
                tag = ContactsTabFragment.TAG;
                fragment = new ContactsTabFragment();
                btnTitle = activity.getString(R.string.contacts);
                break;
            }
            case 3:
            {
                tag = ChatFragment.TAG;
                fragment = new ChatFragment();
                btnTitle = activity.getString(R.string.chatter);
                break;
            }
            case 4:
            {
                tag = MoreFragment.TAG;
                fragment = new MoreFragment();
                btnTitle = activity.getString(R.string.more);
                break;
            }
        }

        if (fragment != null)
        {
            if (btnTitle.equals(""))
            {
                MainActivity.getScanButton(activity).setVisibility(View.VISIBLE);
                MainActivity.getTitleImage(activity).setVisibility(View.VISIBLE);
                MainActivity.getToolTitle(activity).setVisibility(View.GONE);
            }
            else
            {
                MainActivity.getScanButton(activity).setVisibility(View.GONE);
                MainActivity.getTitleImage(activity).setVisibility(View.GONE);
                MainActivity.getToolTitle(activity).setVisibility(View.VISIBLE);
            }

            MainActivity.getToolTitle(activity).setText(btnTitle);

            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Hidden rather than removed, so it keeps its state for when its tab is shown again.
            if (activity.selectedFragment != null)
            {
                fragmentTransaction.hide(activity.selectedFragment);
            }

            Fragment fragment1 = activity.getSupportFragmentManager().findFragmentByTag(tag);

            // The activities tab is always recreated
            if (fragment1 == null || s.equals("tab_activities"))
            {
                // Removing the old instance first keeps only one fragment per tag in the manager.
                if (fragment1 != null)
                {
                    fragmentTransaction.remove(fragment1);
                }

                // Added under the tab's tag so that later visits find it with findFragmentByTag.
                fragmentTransaction.add(android.R.id.tabcontent, fragment, tag);
            }
            else
            {
                // A cached fragment is reused, and the one built in the switch is discarded; chat
                // and more fragments get explicit refresh calls, because showing a hidden fragment
                // does not recreate it.
                fragmentTransaction.show(fragment1);

                if (fragment1 instanceof ChatFragment)
                {
                    ((ChatFragment) fragment1).setRefreshChatList();
                }

                if (fragment1 instanceof MoreFragment)
                {
                    ((MoreFragment) fragment1).refreshAdapter();
                }

                // Tracks the instance actually shown, so the next change hides the right fragment.
                fragment = fragment1;
            }

            activity.selectedFragment = fragment;

            // Tab switches are kept off the back stack, so Back does not step through earlier
            // tabs.
            fragmentTransaction.disallowAddToBackStack();

            fragmentTransaction.commit();
        }
    }
}
