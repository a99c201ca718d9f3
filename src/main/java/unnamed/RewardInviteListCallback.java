/*
 * Handles the server reply for the invite-link list of RewardInviteListActivity. An error shows an
 * error dialog. A result is parsed with Gson, and any invite links found are passed to the
 * activity. Then the list visibility is updated and rewards info is requested.
 */
package unnamed;

import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetInviteLinksRes;
import com.brideza.enterprise.model.InviteLinksItem;
import com.google.gson.Gson;

import java.util.List;

public class RewardInviteListCallback implements ConnectionListener {
    public final RewardInviteListActivity activity;

    public RewardInviteListCallback(RewardInviteListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onError(String error)
    {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result)
    {
        Gson gson = new Gson();
        List<InviteLinksItem> invite_links = gson.fromJson(result, JSONGetInviteLinksRes.class).invite_links;
        // A reply without invite_links leaves the activity's previous list in place. The
        // visibility update and the rewards request still run.
        if (invite_links != null)
            RewardInviteListActivity.setInviteLinks(activity, invite_links);

        RewardInviteListActivity.updateListVisibility(activity);

        activity.getRewardsInfo();
    }
}
