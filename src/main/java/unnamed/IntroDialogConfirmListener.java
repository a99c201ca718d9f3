/*
 * On confirmation, asks the intros fragment to delete the intro at the stored position.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.IntrosFragment;
import com.rey.material.app.DialogFragment;

public class IntroDialogConfirmListener implements DialogConfirm.clickListener {
    public final int position;
    public final IntrosFragment fragment;

    public IntroDialogConfirmListener(IntrosFragment introsFragment, int i) {
        this.fragment = introsFragment;
        this.position = i;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        // The item is looked up when the dialog is confirmed, so the stored index must still be
        // valid at that point.
        IntrosFragment.sendDeleteIntroFor(this.fragment, this.position, IntrosFragment.getIntros(this.fragment).get(this.position));
    }
}
