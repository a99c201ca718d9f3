package unnamed;

import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.model.ChatCustomerItem;

import java.util.Comparator;

/**
 * A-Z order of the chat list by display name, ignoring case; entries without a name go last.
 */
public class AlphaComparator implements Comparator<ChatCustomerItem> {
    public final ChatListFragment fragment;

    public AlphaComparator(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ChatCustomerItem arg0, ChatCustomerItem arg1) {
        String name0 = arg0.getDisplay_name() != null ? arg0.getDisplay_name() : "";
        String name1 = arg1.getDisplay_name() != null ? arg1.getDisplay_name() : "";
        if (name0.isEmpty() != name1.isEmpty()) {
            return name0.isEmpty() ? 1 : -1;
        }
        return name0.compareToIgnoreCase(name1);
    }
}
