/*
 * Compares follow-ups by the epoch-millisecond value of their reminder date, and the static timeOf
 * turns each item into that number.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsReminderFragment;
import com.brideza.enterprise.model.FollowUpItem;

import java.util.Comparator;

/**
 * Orders follow-ups by their computed reminder date, latest first. A follow-up without a date
 * sorts last.
 */
public class ReminderDateComparator implements Comparator<FollowUpItem> {
    public final ContactsReminderFragment fragment;

    public ReminderDateComparator(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FollowUpItem a, FollowUpItem b) {
        // The arguments are swapped to sort in descending order, so a 10:00 reminder comes before
        // a 09:00 one.
        return Long.compare(timeOf(b), timeOf(a));
    }

    public static long timeOf(FollowUpItem item) {
        // Long.MIN_VALUE is below any real time, so with the swap a dateless item lands after the
        // dated ones.
        if (!Global.isDataExist(item.getMyReminderDate())) return Long.MIN_VALUE;
        return Global.getStrToDate(item.getMyReminderDate()).getTime();
    }
}
