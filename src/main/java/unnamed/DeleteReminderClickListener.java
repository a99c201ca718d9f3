/*
 * Click handler for a reminder's delete action in ContactsReminderFragment. It closes the bottom
 * sheet at once and sets up a DialogConfirm with delete texts and a
 * ContactsReminderConfirmListener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class DeleteReminderClickListener implements View.OnClickListener {
    public final ContactsReminderFragment fragment;

    public DeleteReminderClickListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactsReminderFragment.getBottomSheet(fragment).dismissImmediately();
        // The fragment's activity is the dialog's context, and the title, message and button
        // labels come from string resources through the fragment.
        DialogConfirm confirm = new DialogConfirm(fragment.getActivity());
        confirm.setTitleText(fragment.getString(R.string.delete_reminder));
        confirm.setMessageText(fragment.getString(R.string.msg_delete_reminder));
        confirm.setYesText(fragment.getString(R.string.delete));
        confirm.setNoText(fragment.getString(R.string.cancel));
        // The yes listener is given this listener, through whose fragment field the confirm step
        // reaches the fragment.
        confirm.setYesClickListener(new ContactsReminderConfirmListener(this));
    }
}
