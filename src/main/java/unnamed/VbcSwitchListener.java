package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.rey.material.widget.Switch;

/**
 * When the switch changes and Global.isNot1QR is true for the activity, it enables the webinar
 * name and URL fields when checked and disables them when unchecked. Otherwise it leaves the
 * fields alone and turns the Zoom webinar switch back off.
 */
public class VbcSwitchListener implements  Switch.OnCheckedChangeListener {
    public final AddNewVBC vbc;

    public VbcSwitchListener(AddNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onCheckedChanged(Switch switch2, boolean b) {
        if (Global.isNot1QR(vbc)) {
            if (b) {
                AddNewVBC.getWebinarNameEdit(vbc).setEnabled(true);
                AddNewVBC.getWebinarUrlEdit(vbc).setEnabled(true);
            } else {
                AddNewVBC.getWebinarNameEdit(vbc).setEnabled(false);
                AddNewVBC.getWebinarUrlEdit(vbc).setEnabled(false);
            }

        } else {
            AddNewVBC.getZoomWebinarSwitch(vbc).setChecked(false);

        }
    }
}
