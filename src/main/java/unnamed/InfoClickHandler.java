/*
 * Turns a picked tag's contacts into invite chips on the channel dialog held by the holder
 * listener. Each contact's id is stored as the chip contact's first name, so the duplicate scan
 * can match chips by id.
 */
package unnamed;

import android.net.Uri;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

import java.util.List;

/**
 * The users of the picked tag become invite chips of the channel dialog (user-type contacts only,
 * once each).
 */
public class InfoClickHandler implements DialogSelectTag.selectListener {

    public final InviteChannelSelectTagClickListener holder;

    public InfoClickHandler(InviteChannelSelectTagClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void infoSelected(TagListItem tagInfo, List<ContactsItem> selectedContactsList) {

        for (final ContactsItem contactItem : selectedContactsList) {
            boolean ifContains = false;

            if(contactItem.getItem_type().equals("u")) {
                for (ChipsView.Chip chip : DialogInviteChannel.getChipsView(holder.channel).getChips()) {
                    // The first name of a chip's contact holds the item id (see the Contact built
                    // below), so this compares ids. A contact listed twice in the selection gets
                    // one chip, because the second pass finds the chip added by the first.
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
                // The avatar is parsed only when Global.isDataExist accepts the string; otherwise
                // the chip gets a null image URI.
                Uri uri = null;
                if (Global.isDataExist(contactItem.getAvatar_image())) {
                    uri = Uri.parse(contactItem.getAvatar_image());
                }

                // The argument order puts the id in the first-name slot and the last name in the
                // second.
                final Contact contact = new Contact(id, name, emailName, email, uri);
                DialogInviteChannel.getChipsView(holder.channel).addChip(emailName, uri, contact);
            }
        }
    }

}
