/*
 * Item click handler for the card list in DialogSelectCard, with two modes chosen by the dialog
 * title. In clone mode the tapped card gets an options view. Otherwise the card goes to the
 * yes-listener, if one is set, and the dialog may then close.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogSelectCard;

public class CardItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogSelectCard dialog;

    public CardItemClickListener(DialogSelectCard dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The mode is detected by comparing the title text with the clone_from_ string, so
        // changing either text switches which branch runs.
        if (DialogSelectCard.getTitleText(dialog).equals(DialogSelectCard.getActivity(dialog).getString(R.string.clone_from_))) {
            DialogSelectCard.showCardOptions(dialog, DialogSelectCard.getAdapter(dialog).getCards().get(position));
        } else {
            if (DialogSelectCard.getYesClickListener(dialog) != null) {
                DialogSelectCard.getYesClickListener(dialog).buttonClicked(DialogSelectCard.getAdapter(dialog).getCards().get(position));
            }
            // Dismissal happens after the listener call, so the listener runs while the dialog is
            // still showing; the dialog closes only when auto-dismiss is on.
            if (DialogSelectCard.isAutoDismiss(dialog)) {
                dialog.dismiss();
            }
        }
    }
}
