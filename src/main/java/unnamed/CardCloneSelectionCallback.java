/*
 * Routes a choice in the card-source dialog by comparing the chosen text against three string
 * resources. Text that matches none of them does nothing.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.VBCViewAddFragment;

public class CardCloneSelectionCallback implements MaterialDialog.ListCallback {
    public final VBCViewAddFragment fragment;

    public CardCloneSelectionCallback(VBCViewAddFragment vBCViewAddFragment) {
        this.fragment = vBCViewAddFragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (text.toString().equals(this.fragment.getString(R.string.clone_from_my_existing_cards))) {
            VBCViewAddFragment.showSelectCardDialogFor(this.fragment, text.toString(), VBCViewAddFragment.getMyCards(this.fragment));
        } else if (text.toString().equals(this.fragment.getString(R.string.clone_from_other_promotional_cards))) {
            // Promotional cards are fetched only when none are held yet; otherwise the held list
            // is shown directly.
            if (VBCViewAddFragment.getPromoCards(this.fragment).size() > 0) {
                VBCViewAddFragment.showSelectCardDialogFor(this.fragment, text.toString(), VBCViewAddFragment.getPromoCards(this.fragment));
            } else {
                VBCViewAddFragment.loadPromoCardsFor(this.fragment, text.toString());
            }
        } else if (text.toString().equals(this.fragment.getString(R.string.create_new_card))) {
            // openNewVBCFor gets null and false as its other arguments here.
            VBCViewAddFragment.openNewVBCFor(this.fragment, null, false);
        }
    }
}
