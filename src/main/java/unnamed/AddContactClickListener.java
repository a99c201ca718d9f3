/*
 * Click handler that asks the fragment's host activity to show its add-contact fragment.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.RewardsInvite;
import com.brideza.enterprise.fragment.RewardsLinkSenderFragment;

public class AddContactClickListener implements View.OnClickListener
{
    public final RewardsLinkSenderFragment fragment;

    public AddContactClickListener(RewardsLinkSenderFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Casts getActivity() to RewardsInvite, so the fragment must be attached to that activity
     * type, or the cast or the call fails.
     */
    @Override
    public void onClick(View v)
    {
        ((RewardsInvite) fragment.getActivity()).setAddContactFragment();
    }
}
