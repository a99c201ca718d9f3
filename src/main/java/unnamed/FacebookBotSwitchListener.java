package unnamed;

import com.rey.material.widget.Switch;

import com.brideza.enterprise.activity.AddNewVBC;

/**
 * Facebook Messenger bot switch of the card form: the page id can be typed only while the bot is
 * on.
 */
public class FacebookBotSwitchListener implements Switch.OnCheckedChangeListener {
    public final AddNewVBC activity;

    public FacebookBotSwitchListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        AddNewVBC.getFacebookPageEdit(activity).setEnabled(isChecked);
    }
}
