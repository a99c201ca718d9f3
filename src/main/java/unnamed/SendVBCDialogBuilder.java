/*
 * Dialog builder that, on confirm, starts SendVBCActivity for one card and one contact. The
 * selected dialog value goes into the intent as text, and both items are serialized to JSON with
 * Gson so they can travel as string extras. The cancel action only runs the inherited handling.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public final class SendVBCDialogBuilder extends SimpleDialog.Builder {
    public final Context context;
    public final CardsItem cardItem;
    public final ContactsItem contactItem;

    public SendVBCDialogBuilder(int styleId, Context context, CardsItem cardItem, ContactsItem contactItem) {
        super(styleId);
        this.context = context;
        this.cardItem = cardItem;
        this.contactItem = contactItem;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // getSelectedValue has to be non-null on confirm, otherwise toString throws before any
        // activity starts.
        String cardTypeName = this.getSelectedValue().toString();
        Intent intent = new Intent(this.context, SendVBCActivity.class);
        Gson gson = new Gson();
        intent.putExtra("MY_SHARE_VALUE", cardTypeName);
        intent.putExtra("CARD_ITEM", gson.toJson(this.cardItem));
        intent.putExtra("CONTACT_ITEM", gson.toJson(this.contactItem));
        this.context.startActivity(intent);
        // The activity is started before the inherited positive handling runs.
        super.onPositiveActionClicked(fragment);
    }
}
