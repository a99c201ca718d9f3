/*
 * Connection callback for a follow-up request from the rewards send-link fragment. Success
 * finishes the fragment's whole activity without reading the response body, and an error is shown
 * in a dialog on that activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;

public class RewardsFollowUpAddListener implements ConnectionListener {

    public final RewardsSendLinkFragment fragment;

    public RewardsFollowUpAddListener(RewardsSendLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String response) {
        this.fragment.getActivity().finish();
    }
}
