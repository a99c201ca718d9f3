/*
 * Takes the item saved in the additional-data dialog, writes it into the fragment's list, and then
 * triggers a refresh.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogAdditionalData;
import com.brideza.enterprise.fragment.ContactsAddDataFragment;
import com.brideza.enterprise.model.AdditionalDataItem;

public class ContactsAddDataListener implements DialogAdditionalData.clickListener {
    public final ContactsAddDataFragment fragment;
    public final int index;
    public final AdditionalDataItem item;

    public ContactsAddDataListener(ContactsAddDataFragment fragment, AdditionalDataItem item, int index)
    {
        this.fragment = fragment;
        this.item = item;
        this.index = index;
    }

    @Override
    public void buttonClicked(AdditionalDataItem item) {
        // A null stored item means a new entry, which is appended at the end. Otherwise the entry
        // at the stored index is replaced, so that index must still be valid.
        if (this.item == null)
            ContactsAddDataFragment.getAdditionalData(fragment).add(item);
        else {
            ContactsAddDataFragment.getAdditionalData(fragment).set(index, item);
        }
        ContactsAddDataFragment.triggerRefresh(fragment);
    }
}
