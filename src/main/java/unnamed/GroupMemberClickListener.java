/*
 * Passes the member at the clicked list position to the dialog's click listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogGroupMembers;

public class GroupMemberClickListener implements AdapterView.OnItemClickListener {

    public final DialogGroupMembers dialog;

    public GroupMemberClickListener(DialogGroupMembers dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, a click does nothing. The position indexes the list from
        // getMembers, so that list's order must match the rows shown.
        if (DialogGroupMembers.getClickListener(dialog) != null)
        DialogGroupMembers.getClickListener(dialog).buttonClicked(DialogGroupMembers.getMembers(dialog).get(position));
    }
}
