/*
 * Receives a name chosen in a string dialog and writes it into the first-name field of the
 * add-contact fragment held by the arrow-click handler.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddContactFragment;

public class ContactNameClickListener implements DialogString.clickListener {
	public final FirstNameArrowClick mAFC;

	public ContactNameClickListener(FirstNameArrowClick afc) {
		this.mAFC = afc;
	}

	@Override
	public void buttonClicked(String name) {
		AddContactFragment.getFirstNameField(mAFC.fragment).setText(name);
	}

}
