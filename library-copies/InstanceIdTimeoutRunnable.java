/*
 * Logs a warning that the service took too long on an intent, naming the intent's action, and then
 * calls finish on the service.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

public final class InstanceIdTimeoutRunnable implements Runnable {
	public final Intent intent;
	public final InstanceIdService service;

	public InstanceIdTimeoutRunnable(InstanceIdService service, Intent intent) {
		this.service = service;
		this.intent = intent;
	}

	@Override
	public final void run() {
		InstanceIdService service = this.service;
		Intent intent = this.intent;
		String action = String.valueOf(intent.getAction());
		// The capacity of 61 is the length of the two fixed message parts (41 plus 20 characters),
		// so the builder needs no resize; a null action prints as "null".
		Log.w("FirebaseInstanceId", new StringBuilder(61 + String.valueOf(action).length()).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
		service.finish();
	}
}
