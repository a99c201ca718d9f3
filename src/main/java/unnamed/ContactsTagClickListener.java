/*
 * Click handler for a tag row. The tag view's tag holds the row index as text, which is parsed and
 * passed to the adapter's fragment to show that item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsTagsFragment;

public class ContactsTagClickListener implements View.OnClickListener {
    public final ContactsTagsFragment.ContactsTagsAdapter adapter;
    public final TextView tagView;

    public ContactsTagClickListener(final ContactsTagsFragment.ContactsTagsAdapter adapter, final TextView tagView) {
        this.adapter = adapter;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View view) {
        // A tag of "3" selects item 3; a missing tag throws NullPointerException, and non-numeric
        // text throws NumberFormatException.
        String index = tagView.getTag().toString();
        ContactsTagsFragment.ContactsTagsAdapter.getFragment(adapter).showClickItem(Integer.parseInt(index));
    }
}
