/*
 * Click handler for the reminder fragment's empty-state view; every tap calls the fragment's
 * loadFollowUps.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsReminderFragment;

/**
 * Tapping the empty state loads the contact's follow-ups again.
 */
public class ContactsReminderNoDataClickListener implements View.OnClickListener {
    public final ContactsReminderFragment fragment;

    public ContactsReminderNoDataClickListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadFollowUps();
    }
}
