/*
 * Handles the server reply when a reward link is requested. An error goes to an error dialog. A
 * result fills the send form from the fragment's stored user, link and contact, without reading
 * the reply text itself.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;

public class RewardsSendLinkListener implements ConnectionListener {

	public final RewardsSendLinkFragment fragment;

	public RewardsSendLinkListener(RewardsSendLinkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String result) {
		GlobalDialogs.showErrorDialog(fragment.getActivity(), result, true);
	}

	@Override
	public void onResult(String result) {
		// The template's placeholders are replaced with the bold first name and an anchor to the
		// link; this HTML string is stored first because the next line reads it back.
		RewardsSendLinkFragment.setStandardMessage(fragment,
			fragment.getString(R.string.elify_msg_link)
					.replace(fragment.getString(R.string._NAME_), "<b>" + RewardsSendLinkFragment.getUserInfo(fragment).first_name + "</b>")
					.replace(fragment.getString(R.string._LINK_), "<a href=" + RewardsSendLinkFragment.getLink(fragment) + ">here</a>"));
		RewardsSendLinkFragment.getMsgElifyView(fragment).setText(Html.fromHtml(RewardsSendLinkFragment.getStandardMessage(fragment)));
		// The tag holds a plain-text version of the same message, with no HTML around the name or
		// the link.
		RewardsSendLinkFragment.getMsgElifyView(fragment).setTag(fragment.getString(R.string.elify_msg_link)
				.replace(fragment.getString(R.string._NAME_), RewardsSendLinkFragment.getUserInfo(fragment).first_name)
				.replace(fragment.getString(R.string._LINK_), RewardsSendLinkFragment.getLink(fragment)));
		// The edit box starts with a line break followed by the bare link.
		RewardsSendLinkFragment.getCustomEditText(fragment).setText("\n" + RewardsSendLinkFragment.getLink(fragment));
		// The heading names the phone number for a text message, and the email address otherwise.
		if (RewardsSendLinkFragment.isSendText(fragment)) {
			RewardsSendLinkFragment.getTitleToView(fragment).setText(Html.fromHtml("Text Message to <b>" + RewardsSendLinkFragment.getContact(fragment).getPhone() + "</b>"));
		} else {
			RewardsSendLinkFragment.getTitleToView(fragment).setText(Html.fromHtml("Email to <b>" + RewardsSendLinkFragment.getContact(fragment).getEmail() + "</b>"));
		}
		// The send form is shown only after all its fields are filled.
		RewardsSendLinkFragment.getSendLayout(fragment).setVisibility(View.VISIBLE);
	}
}
