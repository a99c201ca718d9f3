/*
 * Closes the group members dialog when the view this listener is attached to is clicked; the
 * clicked view itself is not inspected.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogGroupMembers;

public class GroupMembersDismissListener implements View.OnClickListener {
    public final DialogGroupMembers dialog;

    public GroupMembersDismissListener(DialogGroupMembers dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
