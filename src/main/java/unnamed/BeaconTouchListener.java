/*
 * Forwards every touch on the view to the fragment's gesture filter and returns true, so the event
 * counts as consumed and the view's own onTouchEvent is not called.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.brideza.enterprise.fragment.BeaconViewFragment;

public class BeaconTouchListener implements View.OnTouchListener {

    public final BeaconViewFragment fragment;

    public BeaconTouchListener(BeaconViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        BeaconViewFragment.getGestureFilter(fragment).onTouchEvent(event);
        return true;
    }
}
