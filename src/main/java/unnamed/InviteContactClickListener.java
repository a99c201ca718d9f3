/*
 * Turns a tap in the invite dialog's customer list into a chip. The tapped ChatCustomerItem's id,
 * names, email and avatar are copied into a chips Contact, which is added to the dialog's
 * ChipsView under the display name.
 */
package unnamed;

import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.doodle.android.chips.model.Contact;

public class InviteContactClickListener implements AdapterView.OnItemClickListener {
    public final DialogInviteGroupChat dialog;

    public InviteContactClickListener(DialogInviteGroupChat dialogShareDetails) {
        this.dialog = dialogShareDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        ChatCustomerItem contactItem = DialogInviteGroupChat.getAdapter(dialog).getItem(index);

        String itemID = contactItem.getItem_id();
        String lastName = contactItem.getLast_name();
        String name = contactItem.getDisplay_name();
        String email = contactItem.getEmail();
        Uri avatar = null;
        // Only an avatar string that passes Global.isDataExist is parsed; otherwise the Contact
        // and the chip get a null Uri.
        if(Global.isDataExist(contactItem.getAvatar_image())) {
            avatar = Uri.parse(contactItem.getAvatar_image());
        }

        Contact itemInfo = new Contact(itemID, lastName, name, email, avatar);
        DialogInviteGroupChat.getChipsView(dialog).addChip(name, avatar, itemInfo);
    }
}
