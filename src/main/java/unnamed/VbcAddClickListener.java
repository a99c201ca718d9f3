/*
 * Click handler for adding a card. A promotional card leads to the create options. Otherwise the
 * existing cards are counted: the first card is always allowed, and any further card first needs
 * Global.isPremiumVbc to return true. The count is then checked against MainFragment.MAX_CARDS,
 * and 1QR users get a different response at the limit.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.Dialog1QRFeature;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.VBCViewAddFragment;

public class VbcAddClickListener implements View.OnClickListener {
    public final VBCViewAddFragment fragment;

    public VbcAddClickListener(VBCViewAddFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        if (Global.isDataExist(VBCViewAddFragment.getPromotionalCard(fragment))) {
            VBCViewAddFragment.showCreateOptionsFor(fragment);
        } else {
            // The list is read on each click, so the count reflects it at that moment.
            int size = MainFragment.getCardsList(false).size();
            // size == 0 short-circuits, so isPremiumVbc gets the Pro message only when cards
            // exist. If it returns false, nothing further happens.
            if (size == 0 ||
                    Global.isPremiumVbc(fragment.getContext(),
                            "Adding multiple cards is a Pro Feature. " +
                                    "Have additional products or services you would like to promote? " +
                                    "Upgrade to Pro today! Click to learn more.")) {

                // Example: with no cards, a new card starts at once; with fewer than MAX_CARDS, it
                // also starts after the premium check.
                if (size == 0) {
                    VBCViewAddFragment.startNewVBCFor(fragment);
                } else {
                    // A 1QR user at or above MAX_CARDS gets the 1QR feature dialog instead of a
                    // new card.
                    if (Global.is1QRUser(fragment.getActivity())) {
                        if (size >= MainFragment.MAX_CARDS) {
                            new Dialog1QRFeature(fragment.getActivity()).show();
                        } else {
                            VBCViewAddFragment.startNewVBCFor(fragment);
                        }
                    } else {
                        if (size >= MainFragment.MAX_CARDS) {
                            // Other users at the limit get a confirm dialog with upgrade texts,
                            // whose yes listener wraps this click listener.
                            DialogConfirm confirm = new DialogConfirm(fragment.getActivity());
                            confirm.setTitleText(R.string.elevate_account_100_cards);
                            confirm.setMessageText(R.string.elevate_account_cards_desc_);
                            confirm.setYesText(fragment.getString(R.string.continue_));
                            confirm.setNoText(fragment.getString(R.string.dismiss));
                            confirm.setYesClickListener(new DialogConfirmListener(this));


                        } else {
                            VBCViewAddFragment.startNewVBCFor(fragment);
                        }
                    }
                }
            }
        }
    }
}
