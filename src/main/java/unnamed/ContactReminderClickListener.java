package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;

/**
 * Reminder action on a swiped contact row: the swipe closes and the contact's follow-up reminders
 * open; the row's position is the tag of the name view.
 */
public class ContactReminderClickListener implements View.OnClickListener {
    public final ContactsAllAdapter adapter;
    public final SwipeLayout layout;
    public final TextView textView;

    public ContactReminderClickListener(ContactsAllAdapter adapter, SwipeLayout layout, TextView textView) {
        this.adapter = adapter;
        this.layout = layout;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        layout.close();
        ContactsAllAdapter.getFragment(adapter).callReminder(Integer.parseInt(textView.getTag().toString()));
    }
}
