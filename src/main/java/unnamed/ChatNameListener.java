/*
 * Handles the server reply to a chat display-name change. It sets the refresh flag, stores the new
 * name on the activity's chat customer, shows it as the title and toasts the server's description.
 * Errors are shown in a dialog.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class ChatNameListener implements ConnectionListener {
    public final ChatActivity activity;
    public final String displayName;

    public ChatNameListener(ChatActivity activity, String displayName){
        this.activity = activity;
        this.displayName = displayName;
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog(activity, message, true);
    }

    @Override
    public void onResult(String result) {
        final JSONResponse response;
        response = new Gson().fromJson(result, JSONResponse.class);
        // Global.isRefreshChat is a static flag, shared beyond this activity.
        Global.isRefreshChat = true;
        // The stored name is the one that was sent, not a value parsed from the reply.
        ChatActivity.getChatCustomerItem(this.activity).setDisplay_name(displayName);
        // The title is read back from the customer item, so it shows the name just stored.
        ChatActivity.getTitleText(this.activity).setText(ChatActivity.getChatCustomerItem(this.activity).getDisplay_name());
        Toast.makeText(activity, response.description, Toast.LENGTH_SHORT).show();
    }
}
