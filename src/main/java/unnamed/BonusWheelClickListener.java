package unnamed;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

import com.brideza.enterprise.activity.BonusTrackActivity;

/**
 * A tapped month on the wheel becomes the selection, and the bonuses for that month are loaded
 * (as when the wheel settles after a scroll, BonusWheelScrollListener).
 */
public class BonusWheelClickListener implements OnWheelClickedListener {
    public final BonusTrackActivity activity;
    public final AbstractWheel wheel;

    public BonusWheelClickListener(BonusTrackActivity activity, AbstractWheel wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onItemClicked(AbstractWheel clickedWheel, int itemIndex) {
        this.wheel.setCurrentItem(itemIndex);
        BonusTrackActivity.setSelectedIndex(activity, this.wheel.getCurrentItem());
        BonusTrackActivity.parseSelectedMonth(activity);
        BonusTrackActivity.requestRewards(activity);
    }
}
