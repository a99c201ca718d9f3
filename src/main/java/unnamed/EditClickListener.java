package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

/**
 * "Edit" on a campaign's actions (opens the campaign editor) or in a follow-up's bottom sheet
 * (opens the reminder dialog on that follow-up; the new values come back through
 * ReminderDialogListener). Exactly one of the two hosts is set.
 */
public class EditClickListener implements View.OnClickListener {
    public final VBCCampaignsMore activity;
    public final ContactsReminderFragment fragment;

    public EditClickListener(VBCCampaignsMore activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public EditClickListener(ContactsReminderFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            VBCCampaignsMore.launchEdit(activity);
            return;
        }
        fragment.bottomSheet.dismiss();
        int position = ContactsReminderFragment.getPosition(fragment);
        DialogAddReminder dialog = new DialogAddReminder(fragment.getActivity(), ContactsReminderFragment.getFollowUps().get(position));
        dialog.setYesClickListener(new ReminderDialogListener(this));
        dialog.show();
    }
}
