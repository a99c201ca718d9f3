/*
 * Orders tags by name without regard to case, by lowercasing both names and comparing them. The
 * held fragment plays no part in the ordering.
 */
package unnamed;

import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;
import com.brideza.enterprise.model.TagListItem;

import java.util.Comparator;

public class TagNameComparator implements Comparator<TagListItem> {
    public final BroadcastGroupTagsFragment fragment;

    public TagNameComparator(BroadcastGroupTagsFragment broadcastGroupTagsFragment) {
        fragment = broadcastGroupTagsFragment;
    }

    @Override
    public int compare(TagListItem tag1, TagListItem tag2) {
        // Lowercasing uses the default locale, and a null tag name throws NullPointerException.
        return tag1.getTag_name().toLowerCase()
                .compareTo(tag2.getTag_name().toLowerCase());
    }
}
