/*
 * Reloads the tag list of TagsMoreActivity after a tag is created in DialogCreateTag; the created
 * item and the contacts are ignored, and reloadTags gets a null second argument.
 */
package unnamed;

import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.TagListItem;

import java.util.List;

public class CreateTagClickListener implements DialogCreateTag.clickListener {
    public final TagsMoreActivity activity;

    public CreateTagClickListener(TagsMoreActivity tagsMoreActivity) {
        activity = tagsMoreActivity;
    }

    @Override
    public void buttonClicked(TagListItem item, List<ContactsItem> contacts) {
        TagsMoreActivity.reloadTags(activity, (String) null);
    }
}
