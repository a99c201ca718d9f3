/*
 * Gesture callbacks for a RecyclerTouchListener: single taps are claimed by returning true, and
 * long presses are reported to the click listener with the pressed row and its adapter position.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brideza.enterprise.design.RecyclerTouchListener;

public class RecyclerItemGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final RecyclerView recyclerView;
    public final RecyclerTouchListener.ClickListener clickListener;
    public final RecyclerTouchListener touchListener;

    public RecyclerItemGestureListener(RecyclerTouchListener touchListener, RecyclerView recyclerView, RecyclerTouchListener.ClickListener clickListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A press on empty space finds no child, and clickListener may be null; either case skips
        // the callback. The position can be RecyclerView.NO_POSITION if the row has none.
        if (child != null && clickListener != null) {
            clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
