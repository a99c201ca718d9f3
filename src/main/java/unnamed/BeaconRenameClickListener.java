/*
 * On any click, calls DialogBeaconRename.forwardShowColorChooser for the dialog captured at
 * construction. The clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.DialogBeaconRename;

public class BeaconRenameClickListener implements View.OnClickListener {

    public final DialogBeaconRename dialog;

    public BeaconRenameClickListener(DialogBeaconRename dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogBeaconRename.forwardShowColorChooser(dialog);
    }
}
