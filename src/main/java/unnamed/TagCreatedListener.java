/*
 * After a tag is created, ignores the returned tag and contact list and fires a click on the tags
 * fragment's no-data layout, so that view's own click handler runs.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.fragment.TagsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;

import java.util.List;

public class TagCreatedListener implements DialogCreateTag.clickListener {
    public final TagsCreateTagClickListener listener;

    public TagCreatedListener(TagsCreateTagClickListener createTagClickListener2) {
        this.listener = createTagClickListener2;
    }

    @Override
    public void buttonClicked(TagListItem selected, List<ContactsItem> list) {
        // The fragment is reached through the outer create-tag listener's field.
        TagsFragment.getNoDataLayout(this.listener.fragment).performClick();
    }
}
