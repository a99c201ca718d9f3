/*
 * Send button of ChatActivity: the trimmed input text is sent and the field cleared only when both
 * network and XMPP connection are present; otherwise the typed text stays in the field.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;

public class SendClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public SendClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing goes out without a live chat connection; sendTextMessage needs it.
        if (!activity.hasNetwork() || !activity.hasXmppConnection()) return;
        String text = activity.messageInput.getText().toString().trim();
        activity.sendTextMessage(text);
        activity.messageInput.setText("");
    }
}
