/*
 * Reads the broadcast text from the fragment's message field, trimmed, and either reports it as
 * missing or builds a yes/no confirmation describing who will receive it. The text is taken once,
 * when Continue is clicked, and handed to the yes listener together with this owner, so later
 * edits to the field do not change what is sent.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BroadcastConNetworksFragment;

/**
 * Continue on the broadcast form: an empty message is refused; otherwise the audience is
 * confirmed and the yes answer sends the typed message (BroadcastNetworkDialogListener).
 */
public class BroadcastNetworksOwner implements View.OnClickListener {
    public final BroadcastConNetworksFragment fragment;

    public BroadcastNetworksOwner(BroadcastConNetworksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String message = BroadcastConNetworksFragment.getMessageEdit(fragment).getText().toString().trim();
        // Because the text is trimmed first, a message of only spaces counts as empty, and focus
        // returns to the field so it can be typed at once.
        if (message.isEmpty()) {
            BroadcastConNetworksFragment.getMessageEdit(fragment).requestFocus();
            GlobalDialogs.showErrorDialog(fragment.getActivity(),
                    fragment.getString(R.string.please_type_required_field) + " " + fragment.getString(R.string.broadcast), true);
            return;
        }

        String audience;
        // For a networks broadcast, the level label fills the format slot and the HTML in the
        // resource is flattened to plain text; any other type uses a fixed description.
        if (BroadcastConNetworksFragment.getBroadcastType(fragment) == R.string.networks) {
            audience = Html.fromHtml(String.format(fragment.getString(R.string.broadcast_msg_network_desc_),
                    BroadcastConNetworksFragment.getLevelLabel(fragment))).toString();
        } else {
            audience = fragment.getString(R.string._broadcast_desc_);
        }

        DialogConfirm dialog = new DialogConfirm(fragment.getActivity());
        dialog.setTitleText(R.string.send_broadcast_msg);
        dialog.setMessageText(audience);
        dialog.setYesText(R.string.yes);
        dialog.setNoText(R.string.no);
        dialog.setYesClickListener(new BroadcastNetworkDialogListener(this, message));
    }
}
