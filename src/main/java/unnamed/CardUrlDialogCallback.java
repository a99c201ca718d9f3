/*
 * Dialog button handler that opens a card's web page in an external viewer, building the address
 * from the card's url field.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.model.CardsItem;

public class CardUrlDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final CardsItem item;
    public final DialogSelectCard host;

    public CardUrlDialogCallback(DialogSelectCard host, CardsItem item) {
        this.host = host;
        this.item=item;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // GetURL.GET_VBC_URL turns the card's stored url into the full address that gets parsed.
        Uri uri= Uri.parse(GetURL.GET_VBC_URL(item.url));
        Intent intent=new Intent(Intent.ACTION_VIEW, uri);
        // Started from the host dialog's activity; without an app that handles ACTION_VIEW for
        // this Uri, startActivity throws ActivityNotFoundException.
        DialogSelectCard.getActivity(host).startActivity(intent);
    }
}
