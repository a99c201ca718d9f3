/*
 * Clear button for ContactsFragment's search. It removes focus from the search view, then empties
 * the query if there is one. When the query is already empty, it reloads contacts from page 1
 * directly.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsFragment;

public class ContactsSearchClearClickListener implements View.OnClickListener
{
    public final ContactsFragment fragment;

    public ContactsSearchClearClickListener(ContactsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ContactsFragment.getSearchView(fragment).clearFocus();

        if (Global.isDataExist(ContactsFragment.getSearchView(fragment).getQuery().toString()))
        {
            // true also submits the empty query, not only sets it.
            ContactsFragment.getSearchView(fragment).setQuery("", true);
        } else
        {
            ContactsFragment.loadContacts(fragment, true, 1, "");

        }
    }
}
