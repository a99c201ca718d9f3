/*
 * Dialog button callback that calls Global.loadCardInfo with the stored context, the card's
 * card_id and true.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CardsItem;

public final class CardDeleteCallback implements MaterialDialog.SingleButtonCallback
{

    public final Context context;
    public final CardsItem card;

    public CardDeleteCallback(Context context, CardsItem card) {

        super();

        this.context = context;
        this.card = card;

    }

    /**
     * Which button fired is not checked, so this callback must be set only on the button that is
     * meant to trigger the load.
     */
    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
    {

        Global.loadCardInfo(context, card.card_id, true);

    }


}
