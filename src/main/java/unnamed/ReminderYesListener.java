package unnamed;

import com.brideza.enterprise.dialogs.DialogAddReminder;

/**
 * The new follow-up was saved; the contact's follow-ups are loaded again so it shows in the list.
 */
public class ReminderYesListener implements DialogAddReminder.clickListener {
    public final ReminderButtonListener host;

    public ReminderYesListener(ReminderButtonListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(String period, int dayCount, String type, String remindAt) {
        host.fragment.loadFollowUps();
    }
}
