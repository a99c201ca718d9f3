package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Mutable cursor for filling a RecyclerView layout one item at a time.
 */
public class LayoutState {

    public boolean preLayout;

    public int available;

    public int currentPosition;

    public int itemDirection;

    public int layoutDirection;

    public boolean infinite;

    public boolean recycle = true;

    public int startLine = 0;

    public int endLine = 0;

    /**
     * Gets the view for the next element that we should layout.
     * Also updates current item index to the next item, based on itemDirection
     *
     * @return The next element that we should layout.
     */
    public View nextView(RecyclerView.Recycler recycler) {
        final View view = recycler.getViewForPosition(currentPosition);
        // The position moves only after the view is fetched. With itemDirection -1, a call at
        // position 5 returns view 5 and leaves 4.
        currentPosition += itemDirection;
        return view;
    }

    public boolean hasMore(RecyclerView.State state) {
        // False once the cursor steps past either end, e.g. -1 before the first item or itemCount
        // after the last.
        return currentPosition >= 0 && currentPosition < state.getItemCount();
    }

    @Override
    public String toString() {
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
