/*
 * Chip validator for DialogInviteChannel that accepts every contact: isValid returns true whatever
 * it is given, so no chip is rejected.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

public class InviteChannelValidator extends ChipsView.ChipValidator {
	public final DialogInviteChannel channel;

	public InviteChannelValidator(DialogInviteChannel channel) {
		super();
		this.channel = channel;
	}

	@Override
	public boolean isValid(Contact contact) {
		return true;
	}
}
