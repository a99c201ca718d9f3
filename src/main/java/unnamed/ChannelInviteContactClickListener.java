/*
 * Turns a tapped row of the channel invite list into a chip: it reads the ChatCustomerItem at that
 * position from the dialog's adapter, builds a Contact from its fields and adds it to the dialog's
 * chips view.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.doodle.android.chips.model.Contact;

public class ChannelInviteContactClickListener implements AdapterView.OnItemClickListener {
    public final DialogInviteChannel channel;

    public ChannelInviteContactClickListener(DialogInviteChannel channel) {
        this.channel=channel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final ChatCustomerItem item = DialogInviteChannel.getAdapter(channel).getItem(
                position);
        String contact_id = item.getItem_id();
        String firstname = item.getLast_name();
        String lastname = item.getDisplay_name();
        String phonenumber = item.getEmail();
        // The avatar Uri stays null unless Global.isDataExist accepts the avatar string.
        Uri uri = null;

        if (Global.isDataExist(item.getAvatar_image()))
        {
            uri = Uri.parse(item.getAvatar_image());
        }
        // Argument order follows the Contact constructor: id, the item's last name, display name,
        // email and avatar.
        Contact yourContact = new Contact(contact_id,firstname,lastname,phonenumber,uri);
        // The chip is labeled with the display name and carries the same Contact.
        DialogInviteChannel.getChipsView(channel).addChip(lastname, uri, yourContact);
    }
}
