/*
 * Copies a chat message's text to the clipboard on a long press. It skips copying when
 * Global.isDataExist accepts the type that ChatHelper.getMsgType reports for the text. A group
 * chat message body holds JSON, so its text is first taken from a GroupChatMsgItem.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;

/**
 * Internal handler for ChatActivity's message list long clicks.
 */
public class ChatLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ChatActivity activity;

    public ChatLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {

        // position indexes the activity's message list directly, so the adapter rows must match
        // that list one to one.
        ChatMessageItem item = ChatActivity.getMessages(activity).get(position);
        String msg_body = item.msg_body;

        if (item.isGroupChat()) {
            Gson gson = new Gson();
            GroupChatMsgItem msgItem = gson.fromJson(item.msg_body, GroupChatMsgItem.class);
            msg_body = msgItem.getMessage();
        }

        // Messages whose type passes Global.isDataExist are not copied, yet the long press is
        // still reported as handled.
        if (Global.isDataExist(ChatHelper.getMsgType(msg_body))) {
            return true;
        }

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", msg_body);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(activity, R.string.message_copied_to_clipboard, Toast.LENGTH_SHORT).show();

        // Returning true consumes the long press on both paths, so the list does not also treat it
        // as a normal click.
        return true;
    }
}
