package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * Reply to loading the chat partner's (or group's) contact: opens its details screen with the
 * reply as "CON_RESPONSE".
 */
public class ContactResponseListener implements ConnectionListener {
    public final ChatActivity activity;

    public ContactResponseListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        Intent intent = new Intent(activity, ContactsMore.class);
        intent.putExtra("CON_RESPONSE", result);
        activity.startActivity(intent);
    }
}
