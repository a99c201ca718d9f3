package unnamed;

import com.rey.material.widget.Switch;

import com.brideza.enterprise.activity.AddNewVBC;

/**
 * Chat button switch of the card form: the "floating" option applies only to a shown chat
 * button, so it is enabled with the switch and cleared when the chat button goes off.
 */
public class ChatterSwitchListener implements Switch.OnCheckedChangeListener {
    public final AddNewVBC activity;

    public ChatterSwitchListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(Switch view, boolean isChecked) {
        AddNewVBC.getFloatingSwitch(activity).setEnabled(isChecked);
        if (!isChecked) {
            AddNewVBC.getFloatingSwitch(activity).setChecked(false);
        }
    }
}
