package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.rey.material.app.DialogFragment;

/**
 * "Delete" in the QR-dex delete confirmation: removes the scanned card at the given position.
 */
public class ConfirmDeleteListener implements DialogConfirm.clickListener {
    public final QRDexFragment fragment;
    public final int position;

    public ConfirmDeleteListener(QRDexFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        fragment.removeCard(position);
    }
}
