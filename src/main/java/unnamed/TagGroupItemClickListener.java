/*
 * Maps a list row click to the broadcast fragment's tag dialog by looking up the row's item in the
 * fragment's adapter data.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;
import com.brideza.enterprise.model.TagListItem;

/**
 * A tapped group or tag opens the broadcast message dialog for it.
 */
public class TagGroupItemClickListener implements AdapterView.OnItemClickListener {
    public final BroadcastGroupTagsFragment fragment;

    public TagGroupItemClickListener(BroadcastGroupTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as an index into the adapter's data list; the id argument is
        // not used.
        TagListItem item = fragment.adapter.getData().get(position);
        fragment.showTagDialog(item);
    }
}
