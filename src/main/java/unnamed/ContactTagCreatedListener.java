/*
 * Receives a newly created tag along with the contacts it was applied to. If the fragment's
 * current contact is among them, it adds the tag to that fragment's tag list and refreshes the
 * list.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.fragment.ContactsTagsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagItem;
import com.brideza.enterprise.model.TagListItem;

import java.util.List;

public class ContactTagCreatedListener implements DialogCreateTag.clickListener {
	public final ContactTagsCreateTagClickListener holder;

	public ContactTagCreatedListener(ContactTagsCreateTagClickListener createTagClickListener4) {
		holder = createTagClickListener4;
	}

	@Override
	public void buttonClicked(TagListItem tagListItem, List<ContactsItem> list) {
		// Contacts are matched by item id, and the loop returns after the first match, so the tag
		// is added at most once even if the contact appears twice.
		for (ContactsItem item : list) {
			if (ContactsTagsFragment.getContact(holder.fragment).getItem_id().equals(item.getItem_id())) {
				ContactsTagsFragment.getTags(holder.fragment).add(new TagItem(tagListItem.getTag_id(), tagListItem.getTag_name(), tagListItem.getItem_count()));
				ContactsTagsFragment.refreshTagsFor(holder.fragment);
				return;

			}
		}
	}
}
