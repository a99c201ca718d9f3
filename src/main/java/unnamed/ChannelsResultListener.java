/*
 * Reacts to a channel request. On success the body is ignored and the fragment's channel search
 * reruns with true and 1. On failure the error text is shown in a dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MyChannelsFragment;

public class ChannelsResultListener implements ConnectionListener {
    public final MyChannelsFragment fragment;

    public ChannelsResultListener(MyChannelsFragment myChannelsFragment) {
        this.fragment = myChannelsFragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        MyChannelsFragment.searchChannels(this.fragment, true, 1);
    }
}
