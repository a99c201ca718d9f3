/*
 * When a contact suggestion in DialogCreateTag is tapped, builds a chip Contact from the adapter
 * item at that position and adds it to the dialog's chips view under the item's display name.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.model.ContactsItem;
import com.doodle.android.chips.model.Contact;

public class ContactSuggestionClickListener implements AdapterView.OnItemClickListener {

    public final DialogCreateTag tagDialog;

    public ContactSuggestionClickListener(DialogCreateTag tagDialog) {
        this.tagDialog = tagDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactsItem contactItem1 = DialogCreateTag.getContactAdapter(this.tagDialog).getItem(position);
        String itemId = contactItem1.getItem_id();
        String last_name = contactItem1.getLast_name();
        String name = contactItem1.getDisplay_name();
        String type = contactItem1.getItem_type();
        // uri stays null unless Global.isDataExist accepts the avatar string, so a contact without
        // avatar data gets a chip with a null image.
        Uri uri = null;
        if (Global.isDataExist(contactItem1.getAvatar_image()))
            uri = Uri.parse(contactItem1.getAvatar_image());
        Contact contact = new Contact(itemId, last_name, name, type, uri);
        // The same uri is passed both inside the Contact and directly to addChip, and the display
        // name is used as the chip label.
        DialogCreateTag.getChipsView(this.tagDialog).addChip(name, uri, contact);
    }
}
