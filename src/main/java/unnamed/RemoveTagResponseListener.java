/*
 * Handles the reply to detaching a tag from a contact. It removes the row at the position captured
 * when the request was made, then redraws the list.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsTagsFragment;

/**
 * The server detached the tag from the contact; the tag's row is removed from the list.
 */
public class RemoveTagResponseListener implements ConnectionListener {
    public final ContactsTagsFragment fragment;
    public final int position;

    public RemoveTagResponseListener(ContactsTagsFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // The position was taken before the request. If the list shrank meanwhile, the check skips
        // the removal, for example position 5 in a 3-item list, and the list still refreshes.
        if (position >= 0 && position < fragment.tags.size()) {
            fragment.tags.remove(position);
        }
        fragment.refreshTagList();
    }
}
