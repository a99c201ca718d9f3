/*
 * Opens the tag details screen for the tapped row. It takes the tag at that position from the
 * fragment's adapter data and starts TagsMoreActivity with the tag's id under the key TAG_ID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.fragment.TagsFragment;
import com.brideza.enterprise.model.TagListItem;

public class TagsItemClickListener implements AdapterView.OnItemClickListener {

    public final TagsFragment fragment;

    public TagsItemClickListener(TagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TagListItem item = TagsFragment.getAdapter(fragment).getData().get(position);
        Intent intent = new Intent(fragment.getActivity(), TagsMoreActivity.class);
        intent.putExtra("TAG_ID", item.getTag_id());
        // The activity is started for a result with request code 31, so the fragment gets the
        // reply under that code.
        fragment.startActivityForResult(intent, 31);
    }
}
