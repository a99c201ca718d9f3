/*
 * Click callback of DialogUpgradeMoreCards that forwards the button's text to the fragment.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;
import com.brideza.enterprise.fragment.VBCViewAddFragment;

/**
 * The user confirmed buying more cards: the upgrade is requested.
 */
public class VBCViewAddUpgradeListener implements DialogUpgradeMoreCards.clickListener {
    public final VBCViewAddFragment fragment;

    public VBCViewAddUpgradeListener(VBCViewAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(String text) {
        // The text is passed on unchanged; the fragment's upgradeMoreCards uses it.
        fragment.upgradeMoreCards(text);
    }
}
