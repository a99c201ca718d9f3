package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * Sends every touch on the card to the fragment's gesture filter, which turns swipes into
 * onSwipe calls.
 */
public class CardTouchListener implements View.OnTouchListener {
    public final VBCViewFragment fragment;

    public CardTouchListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        fragment.gestureFilter.onTouchEvent(event);
        // Consumed, so the card's own touch handling never sees it.
        return true;
    }
}
