/*
 * Passes a click on a contact's tag view to the fragment, along with the tag id read from that
 * view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class TagClickListener implements View.OnClickListener {

	public final ContactsDetailsFragment fragment;
	public final TextView view;

	public TagClickListener(ContactsDetailsFragment fragment, TextView view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Reads the stored view, not the clicked one; its tag must be a decimal integer, or
		// parseInt throws NumberFormatException.
		int tag_id = Integer.parseInt(view.getTag().toString());
		ContactsDetailsFragment.onTagClick(fragment, tag_id);
	}
}
