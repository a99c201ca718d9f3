/*
 * Confirm-dialog callback for logout. It takes the fragment held by the MoreItemClickListener,
 * casts its activity to MainActivity and calls onLogOut. The cast throws ClassCastException if the
 * host is another activity.
 */
package unnamed;

import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class LogoutConfirmListener implements DialogConfirm.clickListener {
    public final MoreItemClickListener listener;

    public LogoutConfirmListener(MoreItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        ((MainActivity) this.listener.fragment.getActivity()).onLogOut();
    }
}
