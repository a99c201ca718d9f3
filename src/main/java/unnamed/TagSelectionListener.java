/*
 * Adds chips to the group-chat invite dialog for contacts chosen through a tag selection. Only
 * contacts of type "u" are considered. Each one whose id already matches an existing chip is
 * skipped. The rest become chips labelled with the display name, showing the avatar when one
 * exists.
 */
package unnamed;

import android.net.Uri;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

import java.util.List;

public class TagSelectionListener implements DialogSelectTag.selectListener {

    public final InviteGroupChatClickListener holder;

    public TagSelectionListener(InviteGroupChatClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void infoSelected(TagListItem tagInfo, List<ContactsItem> selectedContactsList) {

        for (final ContactsItem contactItem : selectedContactsList) {
            boolean ifContains = false;

            // Other item types get no chip and no duplicate check; equals is called on the type,
            // so a null type throws NullPointerException.
            if(contactItem.getItem_type().equals("u")) {
                for (ChipsView.Chip chip : DialogInviteGroupChat.getChipsView(holder.dialog).getChips()) {
                    // Existing chips are matched by comparing the contact id with getFirstName()
                    // of each chip's Contact, the slot the id is passed into below.
                    if (contactItem.getItem_id().equals(chip.getContact().getFirstName())) {
                        ifContains = true;
                        break;
                    }
                }

                // skip contacts that already have a chip
                if (ifContains) {
                    continue;
                }

                String id = contactItem.getItem_id();
                String name = contactItem.getLast_name();
                String emailName = contactItem.getDisplay_name();
                String email = contactItem.getEmail();
                Uri uri = null;
                // The avatar string is parsed only when Global.isDataExist accepts it; otherwise
                // the chip gets a null image Uri.
                if (Global.isDataExist(contactItem.getAvatar_image())) {
                    uri = Uri.parse(contactItem.getAvatar_image());
                }

                // The display name is both the visible chip label and the Contact's display name,
                // while the last name fills the Contact's second slot.
                final Contact contact = new Contact(id, name, emailName, email, uri);
                DialogInviteGroupChat.getChipsView(holder.dialog).addChip(emailName, uri, contact);
            }
        }
    }

}
