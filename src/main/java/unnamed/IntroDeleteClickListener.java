/*
 * Deletes an intro row through IntrosListAdapter's fragment after closing the row's swipe layout,
 * using the id stored in the delete button's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.IntrosListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class IntroDeleteClickListener implements View.OnClickListener {

    public final SwipeLayout swipeLayout;
    public final IntrosListAdapter adapter;
    public final TextView deleteButton;

    public IntroDeleteClickListener(IntrosListAdapter introsListAdapter, SwipeLayout swipeLayout, TextView deleteButton) {
        adapter = introsListAdapter;
        this.swipeLayout = swipeLayout;
        this.deleteButton = deleteButton;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The tag must be set and its text must parse as an int; otherwise NullPointerException or
        // NumberFormatException is thrown before deleteIntro runs.
        String id = deleteButton.getTag().toString();
        IntrosListAdapter.getFragment(adapter).deleteIntro(Integer.parseInt(id));
    }
}
