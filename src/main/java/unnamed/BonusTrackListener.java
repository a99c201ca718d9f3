/*
 * Parses the bonus tracker response, pushes its bonus items into the activity and refreshes the
 * reward views. An error shows a dialog instead.
 */
package unnamed;

import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONBonusTrackerRes;
import com.google.gson.Gson;

public class BonusTrackListener implements ConnectionListener {

    public final BonusTrackActivity activity;

    public BonusTrackListener(final BonusTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(activity, errorMessage, true);
    }

    @Override
    public void onResult(String result) {
        // A response without bonus_track makes the field reads below throw NullPointerException.
        final JSONBonusTrackerRes responseData = new Gson().fromJson(result, JSONBonusTrackerRes.class);

        // The quick start item is set only when isSameDate holds for the activity; otherwise the
        // activity keeps its previous value. The elev8 and motiv8 items are always set.
        if(BonusTrackActivity.isSameDate(activity)) {
            BonusTrackActivity.setQuickStartItem(activity, responseData.bonus_track.quick_bonus);
        }

        BonusTrackActivity.setElev8Item(activity, responseData.bonus_track.elev8_bonus);
        BonusTrackActivity.setMotiv8Item(activity, responseData.bonus_track.motiv8_bonus);

        BonusTrackActivity.refreshRewardViews(activity);
    }
}
