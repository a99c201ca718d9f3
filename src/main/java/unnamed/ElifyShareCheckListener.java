package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONCardShareCheckRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

/**
 * Reply to the share check of an in-app share to a user: completes the share with the link id
 * the server made for this recipient.
 */
public class ElifyShareCheckListener implements ConnectionListener {
    public final SendVBCActivity activity;
    public final ContactsItem contact;

    public ElifyShareCheckListener(SendVBCActivity activity, ContactsItem contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONCardShareCheckRes res = new Gson().fromJson(result, JSONCardShareCheckRes.class);
        activity.shareCardLink(contact, res.share_link_id);
    }
}
