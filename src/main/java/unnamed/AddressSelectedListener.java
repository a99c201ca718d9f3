package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.dialogs.DialogString;

/**
 * Address chosen in the picker opened by AddressDialogOpener: fills the card's address field.
 */
public class AddressSelectedListener implements DialogString.clickListener {
    public final AddressDialogOpener opener;

    public AddressSelectedListener(AddressDialogOpener opener) {
        this.opener = opener;
    }

    @Override
    public void buttonClicked(String item) {
        AddNewUnivVBC activity = opener.activity;
        activity.addressInput.setText(item);
    }
}
