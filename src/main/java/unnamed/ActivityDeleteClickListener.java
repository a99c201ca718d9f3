/*
 * Handles the delete button inside a swipeable list row: it closes the row's swipe layout, reads
 * the item position from a tag stored on a TextView, and asks the adapter's fragment to show
 * deletion for that item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ActivityListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ActivityDeleteClickListener implements View.OnClickListener {
    public final TextView positionView;
    public final ActivityListAdapter adapter;
    public final SwipeLayout swipeLayout;

    public ActivityDeleteClickListener(ActivityListAdapter adapter, SwipeLayout swipeLayout, TextView positionView) {
        this.adapter=adapter;
        this.swipeLayout=swipeLayout;
        this.positionView=positionView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The tag must hold an integer string, e.g. "3" selects items.get(3); a non-numeric tag
        // throws NumberFormatException and a missing tag throws NullPointerException.
        int position=Integer.parseInt(positionView.getTag().toString());
        ActivityListAdapter.getFragment(adapter).showDeleteActivity(ActivityListAdapter.getItems(adapter).get(position));
    }
}
