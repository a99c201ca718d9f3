package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BroadcastConNetworksFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.MyXMPPConnection;
import com.google.gson.Gson;

/**
 * Handles the server reply to a broadcast. It parses a JSONResponse, sets Global.isRefreshChat,
 * and relays the text to the target over XMPP when MyService.xmpp exists. For the networks type,
 * while no data exists under the fragment's network key and the connection level is below 6, it
 * advances the level and calls sendBroadcast again, so this flow repeats per level. Otherwise it
 * dismisses the loading dialog, clears the message field and toasts the response description.
 */
public class BroadcastNetworkListener implements ConnectionListener {
    public final BroadcastConNetworksFragment fragment;
    public final String messageText;
    public final String target;

    public BroadcastNetworkListener(BroadcastConNetworksFragment broadcastConNetworksFragment, String messageText, String target) {
        this.fragment = broadcastConNetworksFragment;
        this.messageText = messageText;
        this.target = target;
    }

    @Override
    public void onResult(String result) {
        JSONResponse jr = new Gson().fromJson(result, JSONResponse.class);
        Global.isRefreshChat = true;
        MyXMPPConnection xmpp = MyService.xmpp;
        // A null connection only skips the XMPP relay; the rest of the reply handling still runs.
        if (xmpp != null) {
            xmpp.sendBroadcastMessage(this.messageText, this.target);
        }
        // All three conditions must hold to resend. Once getConnectionLevel reaches 6, or data
        // exists under the key, the chain finishes below.
        if (BroadcastConNetworksFragment.getBroadcastType(this.fragment) == R.string.networks && !Global.isDataExist(BroadcastConNetworksFragment.getNetworkKey(this.fragment)) && BroadcastConNetworksFragment.getConnectionLevel(this.fragment) < 6) {
            BroadcastConNetworksFragment.nextConnectionLevel(this.fragment);
            BroadcastConNetworksFragment.sendBroadcast(this.fragment, this.target);
            return;
        }
        BroadcastConNetworksFragment.getLoadingDialog(this.fragment).dismiss();
        BroadcastConNetworksFragment.getMessageEdit(this.fragment).setText("");
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.getActivity(), jr.description, 0).show();
    }

    @Override
    public void onError(String message) {
        // The loading dialog is dismissed first, so it doesn't stay over the error dialog.
        BroadcastConNetworksFragment.getLoadingDialog(this.fragment).dismiss();
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), message, true);
    }
}
