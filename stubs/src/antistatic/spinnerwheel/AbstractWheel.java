/*
 * Shows three rows, the current item between its neighbours, and rebuilds them from the adapter
 * whenever the adapter, the cyclic flag or the current item changes. A drag becomes whole-row
 * steps through setCurrentItem, and a tap reports the tapped row's item. Unlike the library's
 * wheel, which scrolls smoothly, the current item jumps one row at a time with no animation.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the android-spinnerwheel library (not served by any registry): a vertical wheel
 * showing the current item between its neighbours. Dragging moves one item per row height, wrapping
 * round when cyclic; a tap on a row reports that item. Concrete, so layouts can name it.
 */
public class AbstractWheel extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private final int touchSlop;
    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private float dragged;
    private boolean scrolling;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        rebuild();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int n = count();
        if (n == 0) return;
        index = cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(index, n - 1));
        if (index != currentItem) {
            currentItem = index;
            rebuild();
        }
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** Item shown at offset from the current one, or -1 for an empty row. */
    private int itemAt(int offset) {
        int n = count(), index = currentItem + offset;
        if (n == 0) return -1;
        if (cyclic) return ((index % n) + n) % n;
        return index >= 0 && index < n ? index : -1;
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            View row = adapter.getItem(itemAt(offset), this);
            row.setAlpha(offset == 0 ? 1f : 0.4f);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) return false;
        float rowHeight = Math.max(1f, getHeight() / (float) VISIBLE_ITEMS);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                dragged += dy;
                if (!scrolling && Math.abs(dragged) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingStarted(this);
                }
                if (scrolling) {
                    // Dragging down brings the earlier items into the middle.
                    int steps = (int) (dragged / rowHeight);
                    if (steps != 0) {
                        setCurrentItem(currentItem - steps);
                        dragged -= steps * rowHeight;
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : new ArrayList<>(scrollingListeners)) l.onScrollingFinished(this);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // With a height of 300 each row is 100 high, so a tap at y=250 hits row 2,
                    // offset 1, which is the item after the current one.
                    int item = itemAt((int) (event.getY() / rowHeight) - VISIBLE_ITEMS / 2);
                    if (item >= 0) {
                        for (OnWheelClickedListener l : new ArrayList<>(clickingListeners)) l.onItemClicked(this, item);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
