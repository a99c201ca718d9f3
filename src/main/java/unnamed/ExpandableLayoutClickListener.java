/*
 * Toggles the layout's content between expanded and collapsed on each click, and ignores clicks
 * while a toggle is animating.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.brideza.enterprise.design.ExpandableLayout;

public class ExpandableLayoutClickListener implements View.OnClickListener {

    public final ExpandableLayout layout;

    public ExpandableLayoutClickListener(final ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        // The animating flag works as a lock. It is set right after the toggle starts, and a
        // DelayedExpandRunnable is posted to run after the layout's animation duration, so a
        // second tap within that time does nothing.
        if (!ExpandableLayout.getAnimating(layout)) {
            // Visible content collapses; content that is invisible or gone expands.
            if (ExpandableLayout.getContentLayoutOf(layout).getVisibility() == View.VISIBLE) {
                ExpandableLayout.collapseView(layout, ExpandableLayout.getContentLayoutOf(layout));
            } else {
                ExpandableLayout.expandView(layout, ExpandableLayout.getContentLayoutOf(layout));
            }
            ExpandableLayout.setAnimating(layout, true);
            new Handler().postDelayed(new DelayedExpandRunnable(this), ExpandableLayout.getAnimationDuration(layout));
        }
    }
}
