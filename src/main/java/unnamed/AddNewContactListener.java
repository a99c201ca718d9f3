/*
 * Handles the connection result for adding a contact. On error it dismisses the activity's loading
 * dialog and shows the error text in a dialog; on success it advances the card photo index, then
 * syncs card photos for the stored contact name.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class AddNewContactListener implements ConnectionListener
{
    public final AddNewContact contact;
    public final String contactName;

    public AddNewContactListener(AddNewContact contact, String contactName)
    {
        this.contact = contact;
        this.contactName = contactName;
    }

    @Override
    public void onError(String error)
    {
        AddNewContact.getLoadingDialog(contact).dismiss();
        GlobalDialogs.showErrorDialog(contact, error, true);
    }

    @Override
    public void onResult(String result)
    {
        AddNewContact.nextCardPhotoIndex(contact);

        AddNewContact.syncCardPhotosFor(contact, contactName);
    }
}
