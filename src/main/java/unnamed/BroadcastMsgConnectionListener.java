/*
 * Finishes sending a broadcast from DialogBroadcastMsg after the server accepts it. The reply is
 * parsed, the chat-refresh flag is set, and the message is also pushed over XMPP when a connection
 * exists. The reply's description is then toasted, the dialog is dismissed and the yes listener is
 * told.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.MyXMPPConnection;
import com.google.gson.Gson;

public class BroadcastMsgConnectionListener implements ConnectionListener {
    public final DialogBroadcastMsg dialog;
    public final String message;

    public BroadcastMsgConnectionListener(DialogBroadcastMsg dialogBroadcastMsg, String messageText) {
        dialog = dialogBroadcastMsg;
        message = messageText;
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);

        Global.isRefreshChat = true;
        MyXMPPConnection xmpp = MyService.xmpp;
        // With no MyService.xmpp the XMPP send is skipped, but the rest still runs.
        if (xmpp != null) {
            xmpp.sendBroadcastMessage(DialogBroadcastMsg.getBroadcastType(dialog), message, DialogBroadcastMsg.getExtraTitle(dialog), DialogBroadcastMsg.getExtraDescription(dialog));
        }
        Toast.makeText(DialogBroadcastMsg.getHostActivity(dialog), response.description, Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        // Runs after dismiss; the listener is optional, and a null one is skipped.
        if(DialogBroadcastMsg.getYesClickListener(dialog) != null) DialogBroadcastMsg.getYesClickListener(dialog).buttonClicked(message);
    }

    @Override
    public void onError(String error) {
        // The host activity must be a FragmentActivity for this cast; the dialog stays open on
        // error.
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogBroadcastMsg.getHostActivity(dialog), error, true);
    }
}
