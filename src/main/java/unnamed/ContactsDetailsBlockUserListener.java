/*
 * Block-user request callback that ends the fragment's request in the same way on success and on
 * failure; neither the response body nor the error message is read.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsBlockUserListener implements ConnectionListener
{
    public final ContactsDetailsFragment fragment;

    public ContactsDetailsBlockUserListener(ContactsDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(String err_msg)
    {
        // Same call as onResult, so the fragment's finish handling runs whatever the outcome.
        ContactsDetailsFragment.onRequestFinished(fragment);
    }

    @Override
    public void onResult(String result)
    {
        ContactsDetailsFragment.onRequestFinished(fragment);
    }
}
