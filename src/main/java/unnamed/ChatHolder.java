package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;

/**
 * Reply to deleting the group chat: destroys the chat room on the XMPP server (off the main
 * thread, ChatGroupDestroyTask), drops the group from the cached list and leaves the chat.
 */
public class ChatHolder implements ConnectionListener {
    public final ChatActivity activity;

    public ChatHolder(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        new Thread(new ChatGroupDestroyTask(this)).start();

        for (GroupChatItem group : ChatHelper.mGroups) {
            if (group.item_id.equals(activity.groupId)) {
                // Stops at the first match, so the loop never continues over the changed list.
                ChatHelper.mGroups.remove(group);
                break;
            }
        }
        Global.isRefreshChat = true;
        Toast.makeText(activity, response.description, Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }
}
