/*
 * When a list item is tapped, starts RewardsInvite with two extras. The tapped invite link entry
 * goes under INVITE_LINKS as Gson JSON, and the activity's link goes under INVITE_CODE.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.activity.RewardsInvite;
import com.google.gson.Gson;

public class InviteItemClickListener implements AdapterView.OnItemClickListener {

    public final RewardInviteListActivity activity;
    public InviteItemClickListener(RewardInviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, RewardsInvite.class);
        // position indexes the activity's invite link list directly, so that list must be in the
        // same order as the rows shown.
        intent.putExtra("INVITE_LINKS", new Gson().toJson(RewardInviteListActivity.getInviteLinks(activity).get(position)));
        intent.putExtra("INVITE_CODE", RewardInviteListActivity.getLink(activity));
        activity.startActivity(intent);
    }

}
