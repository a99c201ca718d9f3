package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.ChatAdapter;
import com.brideza.enterprise.model.ChatMessageItem;

/**
 * On click, it compares the message's owner with the current user's account id, taken from the
 * adapter's user info. Only for messages from someone else does it ask the activity for the
 * connection options of the stored connection id. Clicks on the user's own messages do nothing.
 */
public class ChatMessageMoreClickListener implements  View.OnClickListener {
    public final ChatAdapter adapter;
    public final ChatMessageItem item;
    public final String connectionId;

    public ChatMessageMoreClickListener(ChatAdapter adapter, ChatMessageItem item, String connectionId) {
        this.adapter = adapter;
        this.item = item;
        this.connectionId = connectionId;
    }

    @Override
    public void onClick(View view) {
        if (!item.isMine((ChatAdapter.getUserInfo(adapter).account_id)))
            ChatAdapter.getActivity(adapter).getConnectionMore(connectionId);
    }
}
