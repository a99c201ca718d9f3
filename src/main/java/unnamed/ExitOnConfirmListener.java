/*
 * Closes the activity held by the given DialogActivityBroadcastResponseListener when the confirm
 * dialog reports entered data.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ExitOnConfirmListener implements DialogConfirm.clickListener {
	public final DialogActivityBroadcastResponseListener listener;

	public ExitOnConfirmListener(DialogActivityBroadcastResponseListener listener) {
		this.listener = listener;
	}

	@Override public void dataEntered(DialogFragment fragment) {
		listener.activity.finish();
	}
}
