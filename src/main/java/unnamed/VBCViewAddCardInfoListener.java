/*
 * Completion callback for loading one card. It parses the reply into a CardsItem and hands that
 * card, together with the flag given at construction, to the fragment to open the editor.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * The full source card for a promotional clone: the editor opens with it.
 */
public class VBCViewAddCardInfoListener implements ConnectionListener {
    public final VBCViewAddFragment fragment;
    /**
     * Passed unchanged to openNewVBC; this class does not read it itself.
     */
    public final boolean useContactInfo;

    public VBCViewAddCardInfoListener(VBCViewAddFragment fragment, boolean useContactInfo) {
        this.fragment = fragment;
        this.useContactInfo = useContactInfo;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // Uses the single-argument getCardInfo, which takes only the reply and no activity.
        CardsItem card = Global.getCardInfo(result);
        fragment.openNewVBC(card, useContactInfo);
    }
}
