/*
 * A dialog button callback that removes the tag at the stored position through the contacts tags
 * fragment.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.fragment.ContactsTagsFragment;

public class ContactsTagDialogCallback implements MaterialDialog.SingleButtonCallback {

	public final ContactsTagsFragment fragment;
	public final int position;

	public ContactsTagDialogCallback(ContactsTagsFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
		// which is never checked, so any button this callback is attached to removes the tag.
		ContactsTagsFragment.removeTagFor(fragment, position);
	}
}
