/*
 * Button callback for a material dialog that, on any button routed to it, calls
 * DialogSelectCard.cloneCardIfAllowed with the stored dialog and card item and the flag false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

public class CardSelectCallback implements MaterialDialog.SingleButtonCallback {
    public final DialogSelectCard card;
    public final CardsItem item;

    public CardSelectCallback(DialogSelectCard card, CardsItem item) {
        this.card = card;
        this.item = item;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        DialogSelectCard.cloneCardIfAllowed(card, item, false);
    }
}
