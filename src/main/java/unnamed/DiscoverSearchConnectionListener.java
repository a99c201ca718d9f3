/*
 * Connects a discover search request to its fragment. An error shows a dialog with the message on
 * the fragment's activity. A result string is passed unchanged to openContactMoreFor.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;

public class DiscoverSearchConnectionListener implements ConnectionListener {

    public final DiscoverSearchFragment fragment;

    public DiscoverSearchConnectionListener(final DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        // getActivity returns null for a detached fragment, and that null is passed on to the
        // dialog helper.
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String result) {
        DiscoverSearchFragment.openContactMoreFor(fragment, result);
    }
}
