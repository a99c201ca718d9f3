package unnamed;

import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.fragment.ContactsTagsFragment;
import com.brideza.enterprise.model.TagItem;
import com.doodle.android.chips.ChipsView;

import java.util.List;

/**
 * The picked tags were attached to the contact; they join the contact's tag list. Each chip holds
 * the tag id as its first name, the title as its display name and the member count as its e-mail.
 */
public class TagYesListener implements DialogSelectTag.clickListener {
    public final TagSelectClickListener host;

    public TagYesListener(TagSelectClickListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(List<ChipsView.Chip> chips) {
        ContactsTagsFragment fragment = host.fragment;
        for (ChipsView.Chip chip : chips) {
            String id = chip.getContact().getFirstName();
            boolean present = false;
            for (TagItem tag : fragment.tags) {
                if (tag.id.equals(id)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                // the chip carries the tag's member count as its e-mail text; the contact now joins them
                int members = Integer.parseInt(chip.getContact().getEmailAddress()) + 1;
                fragment.tags.add(new TagItem(id, chip.getContact().getDisplayName(), members));
            }
        }
        fragment.refreshTagList();
    }
}
