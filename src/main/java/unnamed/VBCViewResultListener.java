/*
 * Handles the reply for a stats contact list. On error, it shows a dialog. On success, it parses
 * the result with Gson and hands its users to the fragment together with the stored index.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.json.JSONGetStatContactsRes;
import com.google.gson.Gson;

public class VBCViewResultListener implements ConnectionListener {
	public final VBCViewFragment fragment;
	public final int index;

	public VBCViewResultListener(VBCViewFragment vBCViewFragment, int i) {
		fragment = vBCViewFragment;
		index = i;
	}

	@Override
	public void onError(String str) {
		GlobalDialogs.showErrorDialog(fragment.getActivity(), str, true);
	}

	@Override
	public void onResult(String str) {
		// The index is fixed at construction, so each request's listener carries the position it
		// was made for.
		VBCViewFragment.showStatsMoreFor(fragment, index, new Gson().fromJson(str, JSONGetStatContactsRes.class).users);
	}
}
