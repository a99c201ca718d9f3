package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.SendVBCFragment;

/**
 * Reply to reporting a sent text/email share. When the card came from another user, offers to
 * share the recipient's contact with that card owner (SendVBCConfirmListener); otherwise
 * confirms the share and offers a follow-up reminder.
 */
public class CardShareSendListener implements ConnectionListener {
    public final SendVBCFragment fragment;

    public CardShareSendListener(SendVBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        if (Global.isDataExist(fragment.theirUserData)) {
            DialogConfirm dialog = new DialogConfirm(fragment.getActivity());
            dialog.setCancelable(false);
            dialog.setTitleText(R.string.successfully_shared);
            dialog.setMessageText(String.format(fragment.getString(R.string.share_contacts_info_with_),
                    fragment.contact.getFirst_name(), fragment.cardOwnerName));
            dialog.setYesText(R.string.share_contact);
            dialog.setNoText(R.string.not_now);
            dialog.setYesClickListener(new SendVBCConfirmListener(this));
            dialog.setNoClickListener(d -> fragment.finishWithCardId());
            return;
        }

        String message = String.format(fragment.getString(R.string.you_have_successfully_shared_your_card_),
                fragment.contact.getFirst_name());
        String sharedBy = fragment.sendAsText ? "Text Message" : "Email";
        DialogOkSendVBC dialog = new DialogOkSendVBC(fragment.getActivity(), message, "Shared by: " + sharedBy);
        // Continue with a reminder set adds a follow-up for this share; without one the screen
        // closes.
        dialog.setYesClickListener((remind, period, value, sendMode, timestamp) -> {
            if (remind) {
                fragment.addFollowUp(period, value, sendMode, timestamp);
            } else {
                fragment.finishWithCardId();
            }
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
