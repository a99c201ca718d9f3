/*
 * On click, calls Global.isPremiumVbc with the activity and an upgrade message. Only when it
 * returns true does the host activity's body become an ActivityFragment for this card, titled from
 * the activity string and tagged ActivityFragment.TAG.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.VBCMoreFragment;

public class VbcActivityClickListener implements View.OnClickListener
{
    public final VBCMoreFragment vbcMoreFragment;

    public VbcActivityClickListener(VBCMoreFragment vbcMoreFragment)
    {
        this.vbcMoreFragment = vbcMoreFragment;
    }

    @Override
    public void onClick(View v)
    {
        // When the check passes, the host is cast to VBCMoreActivity, so this listener needs that
        // activity as host; the card id comes from VBCMoreFragment.getCardId.
        if (Global.isPremiumVbc(vbcMoreFragment.getActivity(),
                "Viewing individual card Activity is a Pro Feature. As a Free User, you can view your full Activity from the Main Menu. Want to view the Activity specific to this card? Upgrade to Pro today! Click to learn more."))
        {
            ((VBCMoreActivity)vbcMoreFragment.getActivity()).replaceFragmentToBody(vbcMoreFragment.getString(R.string.activity),
                    ActivityFragment.newInstanceCardId(VBCMoreFragment.getCardId(vbcMoreFragment)), ActivityFragment.TAG);
        }
    }
}
