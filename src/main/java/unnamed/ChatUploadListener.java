/*
 * Completes a chat file upload by parsing the server reply as JSONUploadFileRes and sending the
 * uploaded file's resource URL into the chat as a plain text message. A failure opens the global
 * error dialog on the chat activity.
 */
package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONUploadFileRes;
import com.google.gson.Gson;

public class ChatUploadListener implements ConnectionListener {
    public final ChatActivity activity;

    public ChatUploadListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onResult(String result) {
        JSONUploadFileRes response = new Gson().fromJson(result, JSONUploadFileRes.class);
        activity.sendTextMessage(response.file_info.resource_url);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }
}
