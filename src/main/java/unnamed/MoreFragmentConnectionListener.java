/*
 * Handles the reply to a MoreFragment's connection request. An error turns rewards off, and any
 * result, whatever its content, turns them on. Either way the view is repopulated afterwards.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.MoreFragment;

public class MoreFragmentConnectionListener implements ConnectionListener {

    public final MoreFragment fragment;

    public MoreFragmentConnectionListener(MoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        MoreFragment.setRewardsEnabled(this.fragment, false);
        MoreFragment.callPopulateView(this.fragment);
    }

    @Override
    public void onResult(String result) {
        MoreFragment.setRewardsEnabled(this.fragment, true);
        MoreFragment.callPopulateView(this.fragment);
    }
}
