package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brideza.enterprise.tutorial.TutMainActivity;

/**
 * Touch listener that forwards every motion event to the tutorial activity's gesture filter. It
 * returns true, which consumes the event so the view's own touch handling never runs.
 */
public class TouchListener implements View.OnTouchListener {
    public final TutMainActivity activity;

    public TouchListener(TutMainActivity tutMainActivity) {
        this.activity = tutMainActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TutMainActivity.getGestureFilter(this.activity).onTouchEvent(event);
        return true;
    }
}
