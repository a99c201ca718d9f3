/*
 * Shows a loading dialog, polls the chat activity's XMPP connection on a background thread, then,
 * back on the main thread, closes the dialog and either loads chat data or shows a failure toast.
 * The dialog created in onPreExecute is the one closed in onPostExecute, and like any AsyncTask an
 * instance runs once.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogLoading;

/**
 * Waits, off the main thread, for the restarted chat service to connect, then loads the chat.
 */
public class ReconnectTask extends AsyncTask<Void, Void, Boolean> {
    public final ChatActivity activity;
    public DialogLoading loadingDialog;

    public ReconnectTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecute() {
        loadingDialog = new DialogLoading(activity, true);
        loadingDialog.show();
    }

    @Override
    public Boolean doInBackground(Void... voids) {
        // Up to 30 s in steps of 500 ms.
        for (int i = 0; i < 60; i++) {
            if (activity.hasXmppConnection()) return true;
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt ends the wait and reports failure instead of continuing to sleep.
                return false;
            }
        }
        // One more check after the 60th sleep, so a connection made during that last half second
        // still counts.
        return activity.hasXmppConnection();
    }

    @Override
    public void onPostExecute(Boolean connected) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The dialog is already closed by this point; only the chat load or the toast is skipped
        // if the activity is closing.
        if (activity.isFinishing()) return;
        if (connected) {
            activity.loadChatData();
        } else {
            Toast.makeText(activity, R.string.msg_unsuccess_connection, Toast.LENGTH_SHORT).show();
        }
    }
}
