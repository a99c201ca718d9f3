/*
 * Settings-dialog listener that passes the four enable and disable strings, unchanged and in the
 * same order, to VBCMoreFragment.applySettings for the fragment held by the wrapped
 * VBCMoreSettingsListener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.VBCMoreFragment;

public class SettingsClickBridge implements DialogSettings.clickListener {
    public final VBCMoreSettingsListener holder;

    public SettingsClickBridge(VBCMoreSettingsListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String enableAdNot, String disableAdNot, String enableSalesAlerts, String disableSalesAlerts) {
        VBCMoreFragment.applySettings(holder.fragment, enableAdNot, disableAdNot, enableSalesAlerts, disableSalesAlerts);
    }
}
