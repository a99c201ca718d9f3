package unnamed;

import com.rey.material.widget.Switch;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.Global;

/**
 * Ad banner switch of the card form: only a Pro account may turn the shuffled ad banner off; for
 * anyone else the premium notice opens and the switch goes back on.
 */
public class AdBannerCheckedListener implements Switch.OnCheckedChangeListener {
    public final AddNewUnivVBC activity;

    public AdBannerCheckedListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        if (!isChecked && !Global.isPremiumVbc(activity,
                "Removing the ad banner from your Vantro Card is a Pro Feature. Upgrade to Pro today! Click to learn more.")) {
            activity.adBannerSwitch.setChecked(true);
        }
    }
}
