/*
 * Handles a discover-search request. On success it performs a click on the fragment's no-data
 * layout, reusing that view's click handling, and ignores the result string. On error it shows an
 * error dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;

public class DiscoverSearchResultListener implements ConnectionListener {

    public final DiscoverSearchFragment fragment;

    public DiscoverSearchResultListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String responseError) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), responseError, true);
    }

    @Override
    public void onResult(String result) {
        DiscoverSearchFragment.getNoDataLayout(fragment).performClick();
    }
}
