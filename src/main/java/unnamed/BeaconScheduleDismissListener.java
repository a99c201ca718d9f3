/*
 * Click listener that closes the DialogBeaconSchedule it was built with, whichever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSchedule;

public class BeaconScheduleDismissListener implements View.OnClickListener {

	public final DialogBeaconSchedule dialog;
	
	public BeaconScheduleDismissListener(DialogBeaconSchedule dialog_) {
		this.dialog = dialog_;
	}
	
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}

}
