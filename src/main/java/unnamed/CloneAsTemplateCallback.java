/*
 * Button callback for the picker's clone-as-template action, bound at construction to the picker
 * and the chosen card.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

/**
 * "Clone as template": the picked card is cloned for its template only.
 */
public class CloneAsTemplateCallback implements MaterialDialog.SingleButtonCallback {
    public final DialogSelectCard dialog;
    public final CardsItem item;

    public CloneAsTemplateCallback(DialogSelectCard dialog, CardsItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction which) {
        // The true argument selects template-only cloning; cloneCardIfAllowed itself decides
        // whether any clone is permitted.
        dialog.cloneCardIfAllowed(item, true);
    }
}
