/*
 * Handles the outcome of a feedback request for FeedbackActivity. An error shows the global error
 * dialog; a result is parsed with Gson into JSONResponse, and its description goes into a
 * non-cancelable DialogConfirm whose Yes button is handled by ConfirmDialogListener.
 */
package unnamed;

import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class FeedbackResultListener implements ConnectionListener {
	public final FeedbackActivity activity;

	public FeedbackResultListener(FeedbackActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onError(String errorMsg) {
		GlobalDialogs.showErrorDialog(activity, errorMsg, true);
	}

	@Override
	public void onResult(String data) {
		JSONResponse response = new Gson().fromJson(data, JSONResponse.class);
		DialogConfirm dialog = new DialogConfirm(activity);
		dialog.setMessageText(response.description);
		// Not cancelable, so back press or an outside tap does not dismiss it.
		dialog.setCancelable(false);
		dialog.setYesClickListener(new ConfirmDialogListener(this));
	}
}
