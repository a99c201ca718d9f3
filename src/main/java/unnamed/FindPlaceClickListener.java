/*
 * Records which EditText the place search belongs to, then starts AddNewContact's place search.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * A click listener for the "find place" button in AddNewContact.
 */
public class FindPlaceClickListener implements View.OnClickListener {

    public final AddNewContact contact;
    public final EditText nameEdit;

    public FindPlaceClickListener(AddNewContact contact, EditText nameEdit) {
        this.contact = contact;
        this.nameEdit = nameEdit;
    }

    @Override
    public void onClick(final View v) {
        // Order matters: the field is recorded on the activity before findPlace runs, so it is
        // already set when the search begins.
        AddNewContact.setPlaceField(contact, nameEdit);
        contact.findPlace();
    }
}
