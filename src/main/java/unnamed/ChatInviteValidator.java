/*
 * Accepts every contact, since isValid returns true for any Contact, so every chip entered in the
 * invite ChipsView passes validation.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

public class ChatInviteValidator extends ChipsView.ChipValidator {
    public final DialogInviteGroupChat chat;

    public ChatInviteValidator(DialogInviteGroupChat dialogInviteGroupChat) {
        super();
        this.chat = dialogInviteGroupChat;
    }

    @Override
    public boolean isValid(Contact contact) {
        return true;
    }



}
