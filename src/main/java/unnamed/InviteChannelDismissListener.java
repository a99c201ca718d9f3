/*
 * Click listener that closes the DialogInviteChannel it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogInviteChannel;

public class InviteChannelDismissListener implements View.OnClickListener {

	public final DialogInviteChannel dialog;
	
	public InviteChannelDismissListener(DialogInviteChannel dialog_) {
		this.dialog = dialog_;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
