/*
 * Server reply handler for deleting one intro: an error shows a dialog, and success drops the row
 * at the position captured when the listener was built, then redraws the list.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.IntrosFragment;

/**
 * The intro was deleted on the server; its row goes from the list.
 */
public class IntroDeleteListener implements ConnectionListener {
    public final IntrosFragment fragment;
    public final int position;

    public IntroDeleteListener(IntrosFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // If the list no longer has that index (position 5 with only 3 intros left), nothing is
        // removed, but the adapter still refreshes.
        if (position >= 0 && position < fragment.intros.size()) {
            fragment.intros.remove(position);
        }
        fragment.refreshAdapter();
    }
}
