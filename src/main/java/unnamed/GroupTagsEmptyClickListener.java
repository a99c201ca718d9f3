/*
 * Handles a tap on the empty state of the broadcast list. It picks the empty message and reloads
 * either groups or tags, based on which list the fragment shows.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;

public class GroupTagsEmptyClickListener implements View.OnClickListener {

    public final BroadcastGroupTagsFragment fragment;

    public GroupTagsEmptyClickListener(BroadcastGroupTagsFragment g) {
        fragment = g;
    }

    @Override
    public void onClick(View v) {

        // The list type is stored as a string resource id. Any value other than R.string.groups or
        // R.string.tags makes the tap do nothing.
        if (BroadcastGroupTagsFragment.getListType(fragment) == R.string.groups) {

            BroadcastGroupTagsFragment.getEmptyText(fragment).setText(R.string.no_groups_available);
            BroadcastGroupTagsFragment.loadGroups(fragment);

        } else if (BroadcastGroupTagsFragment.getListType(fragment) == R.string.tags) {

            BroadcastGroupTagsFragment.getEmptyText(fragment).setText(R.string.no_tags);
            BroadcastGroupTagsFragment.loadTags(fragment, true, 1);

        }

    }

}
