/*
 * When the dialog is confirmed, triggers deletion of the card shown in the VBC preview fragment;
 * the dialog passed in is not used.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.VBCPreviewFragment;
import com.rey.material.app.DialogFragment;

public class VBCPreviewConfirmListener implements DialogConfirm.clickListener {

    public final VBCPreviewFragment fragment;

    public VBCPreviewConfirmListener(VBCPreviewFragment vbcPreviewFragment) {

        fragment = vbcPreviewFragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        VBCPreviewFragment.triggerDeleteCard(fragment);
    }
}
