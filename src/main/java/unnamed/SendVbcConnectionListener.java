/*
 * Handles the server reply after the user shares a card with a contact. An error shows an error
 * dialog. A result takes one of two paths. When the other party's user data exists, a confirm
 * dialog offers to share a contact back with the card owner. Otherwise, the reply is parsed and a
 * success dialog with a follow-up action is shown.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONCardShareDataRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SendVbcConnectionListener implements ConnectionListener {
	public final SendVBCActivity activity;
	public final ContactsItem contact;

	public SendVbcConnectionListener(SendVBCActivity activity, ContactsItem contact) {
		this.activity = activity;
		this.contact = contact;
	}

	@Override public void onError(final String result) {
		// The true flag is passed to GlobalDialogs along with the server's error text.
		GlobalDialogs.showErrorDialog(activity, result, true);
	}

	@Override public void onResult(final String result) {
		// The branch depends on the activity's stored data about the other user, not on result;
		// result is read only in the else branch.
		if (Global.isDataExist(SendVBCActivity.getTheirUserData(activity))) {
			String owner_name = "";
			String cardOwnerId = "";
			// Missing keys leave owner_name and cardOwnerId as empty strings; a JSON parse error
			// is logged and these empty defaults are used.
			try {
				JSONObject jsonObject = new JSONObject(SendVBCActivity.getTheirUserData(activity));
				if (jsonObject.has("cardOwnerName")) {
					owner_name = jsonObject.getString("cardOwnerName");
				}
				if (jsonObject.has("cardOwnerId")) {
					cardOwnerId = jsonObject.getString("cardOwnerId");
				}
			} catch (JSONException e) {
				Global.error(e);
			}
			DialogConfirm dialogConfirm = new DialogConfirm(activity);
			// Not cancelable, so the user must pick share or not now.
			dialogConfirm.setCancelable(false);
			dialogConfirm.setTitleText(R.string.successfully_shared);
			// Fills the message with the contact's first name and the card owner's name, in that
			// order.
			dialogConfirm.setMessageText(String.format(activity.getString(R.string.share_contacts_info_with_), contact.getFirst_name(), owner_name));
			dialogConfirm.setYesText(R.string.share_contact);
			dialogConfirm.setNoText(R.string.not_now);
			// Both listeners hold this listener, so they can reach the activity and contact; the
			// share action also gets cardOwnerId, which may be empty.
			dialogConfirm.setYesClickListener(new SendVbcShareContactClickListener(this, cardOwnerId));
			dialogConfirm.setNoClickListener(new SendVbcNotNowListener(this));
		} else {
			// Gson maps the raw server reply into JSONCardShareDataRes, which the follow-up
			// listener receives.
			JSONCardShareDataRes jsonCardShareDataRes = new Gson().fromJson(result, JSONCardShareDataRes.class);
			String message = String.format(activity.getString(R.string.you_have_successfully_shared_your_card_), contact.getFirst_name());
			DialogOkSendVBC mDialogOkSendVBC = new DialogOkSendVBC(activity, message, "Shared by: Acme Cards");
			mDialogOkSendVBC.setYesClickListener(new SendVbcFollowUpClickListener(this, jsonCardShareDataRes));
			// A transparent window background lets the dialog's own layout define its visible
			// shape.
			mDialogOkSendVBC.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mDialogOkSendVBC.show();
		}
	}
}
