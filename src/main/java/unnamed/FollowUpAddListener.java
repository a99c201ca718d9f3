package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * Reply to adding a follow-up after a text/email share: shows the server's message; confirming
 * it closes the send screen.
 */
public class FollowUpAddListener implements ConnectionListener {
    public final SendVBCFragment fragment;

    public FollowUpAddListener(SendVBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        fragment.showConfirmDialog(response.description);
    }
}
