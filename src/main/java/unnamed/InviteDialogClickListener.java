/*
 * Acts on the option chosen in a string dialog for a rewards network. The plain and Edge options
 * either copy a link to the clipboard or open it: the invite link or the edge link. The
 * connections-info option looks up contact info for the item's user. The dialog is dismissed after
 * every option.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.model.RewardsNetworksItem;

public final class InviteDialogClickListener implements DialogString.clickListener {

    public final Activity activity;
    public final String inviteLink;
    public final String edgeLink;
    public final RewardsNetworksItem item;
    public final DialogString dialog;
    
    public InviteDialogClickListener(
            Activity activity,
            String inviteLink,
            String edgeLink,
            RewardsNetworksItem item,
            DialogString dialog) {
        this.activity = activity;
        this.inviteLink = inviteLink;
        this.edgeLink = edgeLink;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public void buttonClicked(String value) {
        Intent intent;
        // Options are matched by exact English text, except the last, which comes from a string
        // resource; an unmatched value does nothing but the dismiss.
        if (value.equals("Copy Invite Link")) {
            // "clipboard" is the clipboard service name, so the cast to ClipboardManager holds.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("Copied Text", this.inviteLink);
            clipboard.setPrimaryClip(clip);
        } else if (value.equals("Enroll Under")) {
            // The view action lets the system choose an app for the link; if no app can handle it,
            // startActivity throws and the dialog stays open.
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.inviteLink));
            activity.startActivity(intent);
        } else if (value.equals("Copy Invite Link (Edge)")) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("Copied Text", this.edgeLink);
            clipboard.setPrimaryClip(clip);
        } else if (value.equals("Enroll Under (Edge)")) {
            intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(this.edgeLink));
            activity.startActivity(intent);
        }
        else if (value.equals(activity.getString(R.string.connections_info))) {
            GlobalContacts.getContactInfo(activity, this.item.getUser_id(), "u");
        }

        // A null value throws at the first equals call, before this dismiss is reached.
        this.dialog.dismiss();
    }
}
