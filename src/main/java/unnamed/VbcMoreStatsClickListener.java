/*
 * Click handler for the stats action. It first passes a Pro-feature message to Global.isPremiumVbc
 * and returns at once if that check fails. Otherwise it shows the stats fragment, built from the
 * fragment's card JSON, in the host activity's body under VBCStatsFragment.TAG.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.fragment.VBCStatsFragment;

/**
 * Opens this card's stats in the card screen's body; stats are a Pro feature.
 */
public class VbcMoreStatsClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public VbcMoreStatsClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast below requires the fragment to be hosted by VBCMoreActivity; any other host
        // throws ClassCastException.
        if (!Global.isPremiumVbc(fragment.getActivity(), "Stats is a Pro Feature. With Card Stats, discover how well your card is performing. View your card open rates, see what links your contacts are clicking on, and much more. Upgrade to Pro today! Click to learn more."))
            return;
        ((VBCMoreActivity) fragment.getActivity()).replaceFragmentToBody(fragment.getString(R.string.stats),
                VBCStatsFragment.newInstance(fragment.cardJson), VBCStatsFragment.TAG);
    }
}
