package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.brideza.enterprise.xmpp.MyXMPPConnection;

/**
 * Logs the chat connection in off the main thread (connecting first when needed; the connection
 * listener logs in as soon as it is connected). Once authenticated, the user is announced as
 * available, delivery receipts are switched on and group invitations are listened for.
 */
public class LoginTask extends AsyncTask<Void, Void, Boolean> {
    public final MyXMPPConnection xmpp;
    public final String accountId;

    public LoginTask(MyXMPPConnection xmpp, String accountId) {
        this.xmpp = xmpp;
        this.accountId = accountId;
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        xmpp.accountId = accountId;
        xmpp.nickname = accountId;
        try {
            if (MyXMPPConnection.connection == null) {
                xmpp.initConnection();
            }
            if (!MyXMPPConnection.connection.isConnected()) {
                MyXMPPConnection.connection.connect();
            }
            if (!MyXMPPConnection.connection.isAuthenticated()) {
                xmpp.login();
            }
        } catch (Exception e) {
            Log.e("LoginTask", "XMPP login failed", e);
            return false;
        }
        return MyXMPPConnection.connection.isAuthenticated();
    }

    @Override
    public void onPostExecute(Boolean authenticated) {
        if (!authenticated) return;
        xmpp.sendAvailablePresence();
        xmpp.enableDeliveryReceipts();
        xmpp.registerInvitationListener();
    }
}
