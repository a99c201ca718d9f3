/*
 * Confirm-dialog listener that responds to confirmation by clicking the fragment's invite button
 * in code, so that button's own click handler does the work.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.rey.material.app.DialogFragment;

public class ChannelSubsDialogListener implements DialogConfirm.clickListener {
    public final ChannelSubsFragment fragment;

    public ChannelSubsDialogListener(ChannelSubsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        ChannelSubsFragment.getInviteButton(fragment).performClick();
    }
}
