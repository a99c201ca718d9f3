package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetTagInfo;
import com.google.gson.Gson;

/**
 * The saved tag as the server now has it: the dialog closes and its listener gets the tag and its
 * users.
 */
public class GetTagCallback implements ConnectionListener {
    public final DialogCreateTag dialog;

    public GetTagCallback(DialogCreateTag dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) dialog.activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetTagInfo res = new Gson().fromJson(result, JSONGetTagInfo.class);
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.buttonClicked(res.tag, res.users);
        }
    }
}
