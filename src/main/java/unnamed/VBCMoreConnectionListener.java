/*
 * Handles the server reply for this card screen. An error shows a dialog. A result may remove the
 * card from the shared card list and then closes the activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.VBCMoreFragment;

public class VBCMoreConnectionListener implements ConnectionListener {
	public final VBCMoreFragment fragment;

	public VBCMoreConnectionListener(VBCMoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String result) {
		GlobalDialogs.showErrorDialog(fragment.getActivity(), result, true);
	}

	@Override
	public void onResult(String result) {
		// Unless the fragment says to keep the card, its position is looked up by card_id and it
		// is removed from MainFragment.mCards.
		if (!VBCMoreFragment.shouldKeepCard(fragment)) {
			MainFragment.mCards.remove(MainFragment.getCardPosition(VBCMoreFragment.getCard(fragment).card_id));
		}
		// The activity is finished whether or not the card was removed.
		fragment.getActivity().finish();
	}
}
