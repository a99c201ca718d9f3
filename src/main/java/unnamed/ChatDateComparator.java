/*
 * Orders chat items by last chat date in descending string order; a null date counts as an empty
 * string and so sorts last.
 */
package unnamed;

import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.model.ChatCustomerItem;

import java.util.Comparator;

public class ChatDateComparator implements Comparator<ChatCustomerItem>
{
    public final ChatListFragment fragment;

    public ChatDateComparator(ChatListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * sort by latest chat date
     */
    @Override
    public int compare(ChatCustomerItem arg0, ChatCustomerItem arg1)
    {
        String date1 = arg1.getLast_chat_date() != null ? arg1.getLast_chat_date() : "";
        String date2 = arg0.getLast_chat_date() != null ? arg0.getLast_chat_date() : "";

        // The arguments are swapped, so the larger string comes first. Dates sort newest first
        // only when their text orders like time.
        return date1.compareTo(date2);
    }
}
