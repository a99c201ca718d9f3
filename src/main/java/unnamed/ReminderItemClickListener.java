/*
 * Records the tapped row's position in the fragment, then shows its bottom sheet.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    public final ContactsReminderFragment fragment;

    public ReminderItemClickListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Set first, so the bottom sheet opened next can act on the tapped row.
        ContactsReminderFragment.setPosition(fragment, position);
        ContactsReminderFragment.callShowBottomSheet(fragment);
    }
}
