package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONActivityNewCount;
import com.google.gson.Gson;

/**
 * Reply to the new-activity counters fetched on the main screen: stores the counters the badges
 * and other screens read (friend and channel requests, beacons, reward users) and the
 * subscription, then adds the tabs (the Cards tab picks its pager or list by the card count) and
 * redraws the tab badges.
 */
public class ActivityCountListener implements ConnectionListener {
    public final MainActivity activity;

    public ActivityCountListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The counters keep their previous values; the main screen works without them.
     */
    @Override
    public void onError(String error) {
        activity.setupTabs();
    }

    @Override
    public void onResult(String result) {
        JSONActivityNewCount res = new Gson().fromJson(result, JSONActivityNewCount.class);
        if (res.stats != null) {
            Global.FriendReqCount = res.stats.total_friend_request;
            Global.ChannelRequest = res.stats.channel_request;
            Global.ChannelInviteRequest = res.stats.channel_invite_request;
            Global.TotalRegBeacon = res.stats.total_register_beacon;
            Global.TotalRewardUsers = res.stats.total_reward_users;
            MainActivity.setDefaultCardCount(res.stats.total_card);
            if (res.stats.max_card_number > 0) MainFragment.MAX_CARDS = res.stats.max_card_number;
        }
        if (res.subscription != null) {
            Global.setUserSubs(activity, res.subscription);
        }
        activity.setupTabs();
        activity.updateBadges();
    }
}
