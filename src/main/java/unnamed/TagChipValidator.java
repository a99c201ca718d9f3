/*
 * Validator for the chips view of DialogSelectTag that accepts every Contact, so no entered chip
 * is rejected.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;

public class TagChipValidator extends ChipsView.ChipValidator {
    public final DialogSelectTag tagDialog;

    public TagChipValidator(DialogSelectTag titleAddTag) {
        this.tagDialog = titleAddTag;
    }

    @Override
    public boolean isValid(Contact contact) {
        return true;
    }
}
