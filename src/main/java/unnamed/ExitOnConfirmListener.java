package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ExitOnConfirmListener implements DialogConfirm.clickListener {
	public final BroadcastResponseListener2 listener;

	public ExitOnConfirmListener(BroadcastResponseListener2 listener) {
		this.listener = listener;
	}

	/**
	 * Confirming finishes the activity held by the wrapped listener.
	 */
	@Override public void dataEntered(DialogFragment fragment) {
		listener.activity.finish();
	}
}
