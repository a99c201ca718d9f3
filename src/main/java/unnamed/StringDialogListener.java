/*
 * Copies the text entered in a string dialog into the email field of the AddContactFragment held
 * by the email click listener, replacing whatever the field showed before.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddContactFragment;

public class StringDialogListener implements DialogString.clickListener {

    public final AddContactEmailClickListener holder;

    public StringDialogListener(AddContactEmailClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String enteredValue) {
        AddContactFragment.getEmailField(holder.fragment).setText(enteredValue);
    }
}
