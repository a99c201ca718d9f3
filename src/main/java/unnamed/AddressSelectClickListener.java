package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.dialogs.DialogString;

/**
 * Pin beside the address field: lists the addresses of the user's other cards; the chosen one
 * fills the field.
 */
public class AddressSelectClickListener implements View.OnClickListener {
    public final AddNewVBC activity;

    public AddressSelectClickListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogString dialog = new DialogString(activity, R.string.select_address, activity.mAddress, true);
        dialog.setYesClickListener(item -> AddNewVBC.getAddressEdit(activity).setText(item));
        dialog.show();
    }
}
