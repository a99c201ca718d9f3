package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.brideza.enterprise.model.UserInfo;
import com.rey.material.app.DialogFragment;

/**
 * "Card owner's referral": the shared link carries the card owner's referral code instead of the
 * sender's, and the messages are rebuilt with it.
 */
public class CardOwnerReferralListener implements DialogConfirm.clickListener {
    public final CardShareResultCallback callback;
    public final UserInfo userInfo;

    public CardOwnerReferralListener(CardShareResultCallback callback, UserInfo userInfo) {
        this.callback = callback;
        this.userInfo = userInfo;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        SendVBCFragment fragment = callback.fragment;
        SendVBCFragment.setShareLink(fragment, SendVBCFragment.getShareLink(fragment)
                .replace("?refcode=" + userInfo.invite_code, "?refcode=" + SendVBCFragment.getCardOwnerRefCode(fragment)));
        SendVBCFragment.updateMessages(fragment, userInfo);
    }
}
