/*
 * Finishes leaving a group chat after the server replies. It parses the reply, tells the XMPP
 * connection to leave the group and drops that group from ChatHelper.mGroups. It then shows the
 * reply's description and goes back. On error it shows an error dialog.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.model.GroupChatItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.google.gson.Gson;

public class GroupLeaveListener implements ConnectionListener
{
    public final ChatActivity activity;

    public GroupLeaveListener(ChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog(activity, message, true);
    }

    @Override
    public void onResult(String response) {
        final JSONResponse resp = new Gson().fromJson(response, JSONResponse.class);
        MyService.xmpp.leaveGroupChat(ChatActivity.getGroupId(activity));
        // Only the first group with a matching item_id is removed. The break right after remove
        // ends the for-each before its iterator advances over the changed collection.
        for (GroupChatItem group : ChatHelper.mGroups)
        {
            if(group.item_id.equals(ChatActivity.getGroupId(activity)))
            {
                ChatHelper.mGroups.remove(group);
                break;
            }
        }
        Toast.makeText(activity, resp.description, Toast.LENGTH_SHORT).show();
        // Leaves the chat screen once the toast is queued.
        activity.onBackPressed();
    }
}
