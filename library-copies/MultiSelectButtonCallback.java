/*
 * Bridges a MaterialDialog button press to the multi-select list preference. It turns the
 * DialogAction into the matching DialogInterface button constant and passes that to the
 * preference's own onClick.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;

public class MultiSelectButtonCallback implements MaterialDialog.SingleButtonCallback {

    public final MaterialMultiSelectListPreference preference;
    public MultiSelectButtonCallback(MaterialMultiSelectListPreference pref) {
        this.preference = pref;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // Any action other than NEUTRAL or POSITIVE, NEGATIVE included, maps to BUTTON_NEGATIVE.
        preference.onClick(dialog, (which == DialogAction.NEUTRAL) ? DialogInterface.BUTTON_NEUTRAL :
                (which == DialogAction.POSITIVE) ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

}
