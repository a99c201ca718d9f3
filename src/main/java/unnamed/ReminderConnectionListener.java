/*
 * Finishes the add-reminder request: errors open an error dialog, while success shows the server's
 * description as a toast, flags contacts for refresh and passes the captured label, code, value
 * and extra to the dialog's listener when one is set.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class ReminderConnectionListener implements ConnectionListener {
	public final DialogAddReminder dialog;
	public final String label;
	public final int code;
	public final String value;
	public final String extra;

	public ReminderConnectionListener(DialogAddReminder dialog, String label, int code, String value, String extra) {
		this.dialog = dialog;
		this.label = label;
		this.code = code;
		this.value = value;
		this.extra = extra;
	}

	@Override
	public void onError(String error) {
		// The cast requires the dialog's activity to be a FragmentActivity, or ClassCastException
		// is thrown.
		GlobalDialogs.showErrorDialog((FragmentActivity) DialogAddReminder.getActivity(dialog), error, true);
	}

	@Override
	public void onResult(String result) {
		// result must be JSON matching JSONResponse; description supplies the toast text.
		JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
		Toast.makeText(DialogAddReminder.getActivity(dialog), response.description, Toast.LENGTH_SHORT).show();
		// Set before the listener call, so the flag is already true when the listener runs.
		Global.isRefreshContacts = true;
		// A null listener skips only the callback; the toast and refresh flag still take effect.
		if (DialogAddReminder.getListener(dialog) != null)
			DialogAddReminder.getListener(dialog).buttonClicked(label, code, value, extra);
	}
}
