/*
 * Tab listener that shows the fragment's sort button only while the first tab, at position 0, is
 * selected, and hides it for every other tab.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsTabFragment;
import com.google.android.material.tabs.TabLayout;

public class ContactsTabSelectionListener implements TabLayout.OnTabSelectedListener
{
    public final ContactsTabFragment fragment;

    public ContactsTabSelectionListener(ContactsTabFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        if (tab.getPosition() == 0)
        {
            ContactsTabFragment.getSortButton(fragment).setVisibility(View.VISIBLE);
        } else
        {
            // GONE rather than INVISIBLE also frees the space the button takes in the layout.
            ContactsTabFragment.getSortButton(fragment).setVisibility(View.GONE);
        }
    }

    /**
     * No work is needed when a tab is unselected or reselected, because onTabSelected sets the
     * visibility for whichever tab becomes active.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {

    }
}
