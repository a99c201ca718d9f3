package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.DialogBeaconRename;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

/**
 * Close (X) button of the beacon rename screen (closes without saving) or of the country code
 * picker (dismisses it without a choice). Exactly one of the two hosts is set.
 */
public class CloseClickListener implements View.OnClickListener {
    public final DialogBeaconRename activity;
    public final DialogCountryCodePicker picker;

    public CloseClickListener(DialogBeaconRename activity) {
        this.activity = activity;
        this.picker = null;
    }

    public CloseClickListener(DialogCountryCodePicker picker) {
        this.activity = null;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.finish();
        } else {
            picker.dismiss();
        }
    }
}
