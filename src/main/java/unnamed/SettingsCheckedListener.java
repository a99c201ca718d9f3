/*
 * Reacts to the radio group in the settings dialog that chooses between daily and individual
 * notifications, by showing or hiding the dialog's time layout.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogSettings;

public class SettingsCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final DialogSettings dialog;

    public SettingsCheckedListener(DialogSettings dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int view)
    {
        switch (view) {
            case R.id.radio_daily:
                // Daily shows the time layout only when Global.isPremiumVbc, given the upsell
                // message, returns true. Otherwise the group is checked back to individual.
                // RadioGroup.check calls this listener again, and that second call hides the
                // layout.
                if (Global.isPremiumVbc(DialogSettings.getActivity(dialog), "Summary Notifications are a Pro Feature. Receiving too many Nexcard notifications? Adjust your settings to “Summary” and receive a daily summary notification in this category instead of all individual notifications. Upgrade to Pro today! Click to learn more.")) {
                    DialogSettings.getTimeLayout(dialog).setVisibility(View.VISIBLE);
                }
                else
                    DialogSettings.getViewAsGroup(dialog).check(R.id.radio_individual);
                break;
            case R.id.radio_individual:
                DialogSettings.getTimeLayout(dialog).setVisibility(View.GONE);
                break;
        }
    }
}
