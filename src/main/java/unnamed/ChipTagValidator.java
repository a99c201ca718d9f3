/*
 * Chip validator for DialogCreateTag that accepts every contact, so each entered chip passes
 * validation.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

public class ChipTagValidator extends ChipsView.ChipValidator {
	public final DialogCreateTag tag;

	public ChipTagValidator(DialogCreateTag tag) {
		this.tag = tag;
	}

	@Override
	public boolean isValid(Contact contact) {
		return true;
	}
}
