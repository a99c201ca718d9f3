package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsReminderFragment;

/**
 * "Mark as complete / incomplete" in a follow-up's bottom sheet: flips the follow-up's completion
 * on the server.
 */
public class CompleteClickListener implements View.OnClickListener {
    public final ContactsReminderFragment fragment;

    public CompleteClickListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.bottomSheet.dismiss();
        int position = ContactsReminderFragment.getPosition(fragment);
        ContactsReminderFragment.callMarkComplete(fragment, ContactsReminderFragment.getFollowUps().get(position).getIs_complete());
    }
}
