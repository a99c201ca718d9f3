/*
 * Shows request errors in a dialog. A successful response is parsed with Gson into
 * JSONGetRewardsInfoRes, and the invite code from its reward is passed to the activity.
 */
package unnamed;

import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetRewardsInfoRes;
import com.google.gson.Gson;

public class RewardInviteConnectionListener implements ConnectionListener {
    public final RewardInviteListActivity activity;

    public RewardInviteConnectionListener(RewardInviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        // Gson fills the fields by matching JSON keys to the field names of JSONGetRewardsInfoRes.
        JSONGetRewardsInfoRes info = new Gson().fromJson(result, JSONGetRewardsInfoRes.class);
        RewardInviteListActivity.setLink(activity, info.reward.getInvite_code());
    }
}
