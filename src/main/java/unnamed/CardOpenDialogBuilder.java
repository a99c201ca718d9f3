/*
 * Builds a SimpleDialog whose positive action opens AddNewUnivVBC for a card passed as a string
 * extra; the negative action keeps the default behavior.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public final class CardOpenDialogBuilder extends SimpleDialog.Builder {
    public final String CardItem;
    public final Context context;

    public CardOpenDialogBuilder(int i, Context context, String str) {
        super(i);
        this.context = context;
        this.CardItem = str;
    }

    public void onNegativeActionClicked(DialogFragment dialogFragment) {
        super.onNegativeActionClicked(dialogFragment);
    }

    public void onPositiveActionClicked(DialogFragment dialogFragment) {
        // The superclass handler runs first, then the activity starts from the stored context with
        // the card under CARD_ITEM.
        super.onPositiveActionClicked(dialogFragment);
        Intent intent = new Intent(context, AddNewUnivVBC.class);
        intent.putExtra("CARD_ITEM", CardItem);
        context.startActivity(intent);
    }
}
