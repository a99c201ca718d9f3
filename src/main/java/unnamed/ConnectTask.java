package unnamed;

import android.util.Log;

import com.brideza.enterprise.xmpp.MyXMPPConnection;

/**
 * Opens the XMPP connection off the main thread. Logging in follows from the connection
 * listener's connected() callback.
 */
public class ConnectTask implements Runnable {
    public final MyXMPPConnection xmpp;

    public ConnectTask(MyXMPPConnection xmpp) {
        this.xmpp = xmpp;
    }

    @Override
    public void run() {
        try {
            if (MyXMPPConnection.connection == null) {
                xmpp.initConnection();
            }
            if (!MyXMPPConnection.connection.isConnected()) {
                MyXMPPConnection.connection.connect();
            }
        } catch (Exception e) {
            // An unreachable chat server leaves the app working without chat.
            Log.e("ConnectTask", "XMPP connect failed", e);
        }
    }
}
