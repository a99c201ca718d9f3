/*
 * When the confirm dialog reports entered data, calls VBCViewAddFragment.fetchBillingFor on the
 * fragment held by the enclosing VbcAddClickListener; the dialog argument is not used.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.rey.material.app.DialogFragment;

public class DialogConfirmListener implements DialogConfirm.clickListener {

    public final VbcAddClickListener holder;

    public DialogConfirmListener(VbcAddClickListener vbcAddClickListener) {
        this.holder = vbcAddClickListener;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {

        VBCViewAddFragment.fetchBillingFor(this.holder.fragment);

    }
}
