package unnamed;

import com.brideza.enterprise.fragment.ContactsReminderFragment;
import com.brideza.enterprise.model.FollowUpItem;

import java.util.Comparator;

/**
 * Orders the pending follow-ups soonest first, so the next reminder is at the top. A follow-up
 * without a date sorts last.
 */
public class PendingComparator implements Comparator<FollowUpItem> {
    public final ContactsReminderFragment fragment;

    public PendingComparator(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(FollowUpItem a, FollowUpItem b) {
        long ta = ReminderDateComparator.timeOf(a);
        long tb = ReminderDateComparator.timeOf(b);
        if (ta == Long.MIN_VALUE) ta = Long.MAX_VALUE;
        if (tb == Long.MIN_VALUE) tb = Long.MAX_VALUE;
        return Long.compare(ta, tb);
    }
}
