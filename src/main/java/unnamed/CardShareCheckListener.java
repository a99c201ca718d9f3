package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;
import com.brideza.enterprise.fragment.SendVBCFragment;
import com.brideza.enterprise.json.JSONCardShareCheckRes;
import com.google.gson.Gson;

/**
 * Reply to the share check of the text/email send screens: keeps the share link the server made
 * for this recipient, then asks for the share data that fills the messages. Serves the card send
 * screen and the invite-link send screen; exactly one of the two hosts is set.
 */
public class CardShareCheckListener implements ConnectionListener {
    public final SendVBCFragment fragment;
    public final RewardsSendLinkFragment rewardsFragment;

    public CardShareCheckListener(SendVBCFragment fragment) {
        this.fragment = fragment;
        this.rewardsFragment = null;
    }

    public CardShareCheckListener(RewardsSendLinkFragment rewardsFragment) {
        this.fragment = null;
        this.rewardsFragment = rewardsFragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment != null ? fragment.getActivity() : rewardsFragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONCardShareCheckRes res = new Gson().fromJson(result, JSONCardShareCheckRes.class);
        if (fragment != null) {
            fragment.cardToken = res.card_token;
            fragment.shareLinkId = res.share_link_id;
            // The generated link carries "?t=<card_token>"; for a recipient known to the card
            // owner it is rewritten to the sender's referral code. The short link is the plain
            // card link.
            fragment.shareLink = res.generated_url;
            fragment.cardUrl = res.short_url;
            fragment.requestCardShareData();
        } else {
            rewardsFragment.cardToken = res.card_token;
            rewardsFragment.shareLinkId = res.share_link_id;
            rewardsFragment.link = res.generated_url;
            rewardsFragment.fetchShareData();
        }
    }
}
