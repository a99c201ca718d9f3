/*
 * Handles a pick from a list dialog by comparing the picked text with two string resources. The
 * contact-info choice requests the card info with true and the clone choice with false, each after
 * dismissing the owner's dialog.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.model.CardsItem;

public class ExportChoiceCallback implements MaterialDialog.ListCallback {
    public final ExportDialogOwner owner;
    public final CardsItem item;

    public ExportChoiceCallback(ExportDialogOwner owner, CardsItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Matching goes by label text, not by position, so the resource strings must equal the
        // list labels; any other text does nothing.
        if (text.toString().equals(owner.fragment.getString(R.string.use_contact_info))) {
            // Dismissed before the request, so the dialog is closed when the fragment carries on.
            owner.dialog.dismiss();
            VBCViewAddFragment.requestCardInfo(owner.fragment, item, true);
        } else if (text.toString().equals(owner.fragment.getString(R.string.clone_entire_card))) {
            owner.dialog.dismiss();
            VBCViewAddFragment.requestCardInfo(owner.fragment, item, false);
        }
    }
}
