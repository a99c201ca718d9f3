/*
 * Opens an address picker when its view is clicked, seeded with the activity's current address,
 * and lets an AddressSelectedListener handle confirmation.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogString;

public class AddressDialogOpener implements View.OnClickListener {
    public final AddNewUnivVBC activity;

    public AddressDialogOpener(AddNewUnivVBC activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every click, titled select_address and given the activity's
        // mAddress.
        DialogString dialog = new DialogString(activity, R.string.select_address, activity.mAddress, true);
        // The listener gets this opener so it can reach the activity.
        dialog.setYesClickListener(new AddressSelectedListener(this));
        dialog.show();
    }
}
