/*
 * Handles the positive button of the confirm dialog: it removes the contact held by the click
 * listener that opened the dialog, passing that contact's item id and list position to the members
 * holder's outer object.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Yes to removing the member from the group chat.
 */
public class RemoveMemberConfirmCallback implements MaterialDialog.SingleButtonCallback {
    public final RemoveMemberClickListener host;

    public RemoveMemberConfirmCallback(RemoveMemberClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        host.membersHolder.outer.removeMember(host.contact.getItem_id(), host.position);
    }
}
