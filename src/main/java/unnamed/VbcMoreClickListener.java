/*
 * Passes the card chosen in DialogFacebookPixel, together with the held fragment, to
 * VBCMoreFragment.onFacebookPixelSelected, so the fragment handles the selection.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogFacebookPixel;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.model.CardsItem;

public class VbcMoreClickListener
implements DialogFacebookPixel.clickListener {
    public final VBCMoreFragment fragment;

    public VbcMoreClickListener(VBCMoreFragment vBCMoreFragment) {
        this.fragment = vBCMoreFragment;
    }

    @Override
    public void buttonClicked(CardsItem cardsItem) {
        VBCMoreFragment.onFacebookPixelSelected(this.fragment, cardsItem);
    }
}
