/*
 * Forwards a click on the save view to DialogBeaconSecureSite.triggerSubmit for the stored dialog,
 * so the submit logic stays in that dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

public class SecureSiteSaveClickListener implements View.OnClickListener {
    public final DialogBeaconSecureSite site;

    public SecureSiteSaveClickListener(DialogBeaconSecureSite site)
    {
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        DialogBeaconSecureSite.triggerSubmit(site);
    }
}
