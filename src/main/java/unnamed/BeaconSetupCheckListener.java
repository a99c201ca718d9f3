/*
 * Shows the dialog's schedule layout while the switch is checked and hides it with GONE when
 * unchecked, so the hidden layout takes no space in the dialog's layout.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brideza.enterprise.dialogs.DialogBeaconSetup;

public class BeaconSetupCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DialogBeaconSetup dialog;

    public BeaconSetupCheckListener(DialogBeaconSetup dialog){
        this.dialog=dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // The layout is fetched from the dialog on each change instead of being held here.
        if(isChecked)
            DialogBeaconSetup.getScheduleLayout(dialog).setVisibility(View.VISIBLE);
        else
            DialogBeaconSetup.getScheduleLayout(dialog).setVisibility(View.GONE);


    }
}
