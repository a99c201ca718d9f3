package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsTagsFragment;
import com.daimajia.swipe.SwipeLayout;

/**
 * Delete-button listener for a swiped tag row: it closes the swipe layout, then asks the adapter's
 * fragment to show the delete dialog for the tag id stored on the row's text view.
 */
public class SwipeDeleteClickListener implements View.OnClickListener {

    public final ContactsTagsFragment.ContactsTagsAdapter fragmentHolder;
    public final SwipeLayout swipeLayout;
    public final TextView tagView;

    public SwipeDeleteClickListener(ContactsTagsFragment.ContactsTagsAdapter fragmentHolder, SwipeLayout swipeLayout, TextView tagView) {
        this.fragmentHolder = fragmentHolder;
        this.swipeLayout = swipeLayout;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The id is read from the text view's tag. A null tag throws NullPointerException, and
        // non-numeric text makes parseInt throw NumberFormatException.
        String theId = tagView.getTag().toString();
        ContactsTagsFragment.ContactsTagsAdapter.getFragment(fragmentHolder).showDeleteDialog(Integer.parseInt(theId));
    }
}
