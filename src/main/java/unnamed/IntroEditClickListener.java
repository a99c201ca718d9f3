/*
 * Edit action on a swipeable intro row. It closes the swipe layout, then asks the adapter's
 * fragment to edit the intro identified by the integer stored as the tag view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.IntrosListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class IntroEditClickListener implements View.OnClickListener {

    public final IntrosListAdapter introsAdapter;
    public final SwipeLayout swipeLayout;
    public final TextView tagView;

    public IntroEditClickListener(IntrosListAdapter adapter, SwipeLayout swipeLayout, TextView tagView) {
        this.introsAdapter = adapter;
        this.swipeLayout = swipeLayout;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The tag must be set and hold a decimal integer; a null tag or non-numeric text throws
        // before editIntro runs.
        String tag = tagView.getTag().toString();
        IntrosListAdapter.getFragment(introsAdapter).editIntro(Integer.parseInt(tag));
    }
}
