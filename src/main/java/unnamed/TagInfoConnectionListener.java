/*
 * Completes a tag info lookup. On success it parses the reply, closes the select-tag dialog and,
 * if an info listener is set, hands it the tag and its users. Errors show a dialog on the dialog's
 * activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetTagInfo;
import com.google.gson.Gson;

public class TagInfoConnectionListener implements ConnectionListener {
    public final DialogSelectTag dlg;

    public TagInfoConnectionListener(DialogSelectTag context) {
        this.dlg = context;
    }

    @Override
    public void onError(String errorMsg) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSelectTag.getActivity(this.dlg), errorMsg, true);
    }

    @Override
    public void onResult(String jsonString) {
        Gson gsonStr = new Gson();
        JSONGetTagInfo jsonGetTagInfo = gsonStr.fromJson(jsonString, JSONGetTagInfo.class);
        // The dialog closes before the listener runs, so the listener sees it already dismissed.
        this.dlg.dismiss();
        // No listener set means the result is parsed and dropped.
        if (DialogSelectTag.getInfoListener(this.dlg) != null) {
            DialogSelectTag.getInfoListener(this.dlg).infoSelected(jsonGetTagInfo.tag, jsonGetTagInfo.users);
        }
    }
}
