/*
 * Handles a connection reply for a DialogCreateTag: connection errors show an error dialog on the
 * dialog's host activity, and a reply carrying tag_id makes the dialog load that tag through
 * loadTagById.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTagResultListener implements ConnectionListener{

    public final DialogCreateTag dialog;

    public CreateTagResultListener(DialogCreateTag dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogCreateTag.getHostActivity(dialog),error,true);
    }

    @Override
    public void onResult(String result) {
        String tag_id;
        JSONObject object;
        try {
            object = new JSONObject(result);
            tag_id = object.getString("tag_id");
            DialogCreateTag.loadTagById(dialog,tag_id);
        } catch (JSONException e1) {
            // Unlike onError, a reply without a parsable tag_id is only logged through
            // Global.error; no dialog is shown and the dialog is left as it was.
            Global.error(e1);
        }
    }
}
