/*
 * When the bonus month wheel stops scrolling, stores its current item as the activity's selected
 * index, then parses the selected month and requests rewards, in that order.
 */
package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brideza.enterprise.activity.BonusTrackActivity;

public class BonusWheelScrollListener implements OnWheelScrollListener {

    public final BonusTrackActivity activity;
    public final AbstractWheel wheel;

    public BonusWheelScrollListener(BonusTrackActivity activity, AbstractWheel wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onScrollingStarted(AbstractWheel wheel) {

    }

    @Override
    public void onScrollingFinished(AbstractWheel wheel) {
        // Reads the wheel captured at construction, not the one passed to the callback.
        BonusTrackActivity.setSelectedIndex(activity, this.wheel.getCurrentItem());
        BonusTrackActivity.parseSelectedMonth(activity);
        BonusTrackActivity.requestRewards(activity);
    }
}
