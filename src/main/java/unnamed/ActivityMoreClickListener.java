/*
 * Handles the more button on an activity item by opening the item's contact, or failing that its
 * friend, from the host's fragment. A contact id that passes Global.isDataNotZero wins even when a
 * friend id is also set; if neither passes, the click does nothing.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogActivityMore;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.model.ActivityItem;

public class ActivityMoreClickListener implements DialogActivityMore.clickListener {
    public final ActivityHost host;

    public ActivityMoreClickListener(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(ActivityItem item) {
        final String contactId = item.getContact_id();
        final String friendId = item.getFriend_id();
        if (Global.isDataNotZero(contactId)) {
            ActivityFragment.openContact(host.fragment, contactId);
        }
        else if (Global.isDataNotZero(friendId)) {
            ActivityFragment.openFriend(host.fragment, friendId, false);
        }
    }
}
