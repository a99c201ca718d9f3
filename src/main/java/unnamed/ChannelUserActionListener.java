/*
 * Carries out the choice made in a channel user's action dialog by comparing the tapped text with
 * localized labels and calling removeUserFromChannel with a flag. Block and decline send "0";
 * remove block and accept send "1"; text that matches no label does nothing.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.model.ChannelUserItem;

public class ChannelUserActionListener implements MaterialDialog.ListCallback {
	public final ChannelSubsHolder owner;
	public final ChannelUserItem item;

	public ChannelUserActionListener(ChannelSubsHolder holder, ChannelUserItem critem) {
		owner = holder;
		item = critem;
	}

	@Override
	public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
		// Matching is by the displayed text, so these labels must stay equal to the dialog's item
		// strings.
		if (text.toString().equals(owner.fragment.getString(R.string.block_user))) {
			ChannelSubsFragment.removeUserFromChannel(owner.fragment, item, "0");
		} else if (text.toString().equals(owner.fragment.getString(R.string.remove_block))) {
			ChannelSubsFragment.removeUserFromChannel(owner.fragment, item, "1");
		} else if (text.toString().equals(owner.fragment.getString(R.string.accept))) {
			ChannelSubsFragment.removeUserFromChannel(owner.fragment, item, "1");
		} else if (text.toString().equals(owner.fragment.getString(R.string.decline))) {
			ChannelSubsFragment.removeUserFromChannel(owner.fragment, item, "0");
		}
	}
}
