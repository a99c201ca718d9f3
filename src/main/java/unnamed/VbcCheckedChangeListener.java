/*
 * Calls DialogOkSendVBC.refreshWheel for its dialog on every checked change in the radio group,
 * whatever button id was selected.
 */
package unnamed;

import android.widget.RadioGroup;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;

public class VbcCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final DialogOkSendVBC vbcDialog;

    public VbcCheckedChangeListener(DialogOkSendVBC vbcDialog) {
        this.vbcDialog = vbcDialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        DialogOkSendVBC.refreshWheel(this.vbcDialog);
    }
}
