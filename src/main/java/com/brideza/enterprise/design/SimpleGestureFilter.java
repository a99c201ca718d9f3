package com.brideza.enterprise.design;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reads the touches handed to onTouchEvent and reports a tap or a swipe to its listener as one
 * direction code: TAP, SWIPE_UP, SWIPE_DOWN, SWIPE_LEFT or SWIPE_RIGHT.
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

    public static final int TAP = 0;
    public static final int SWIPE_UP = 1;
    public static final int SWIPE_DOWN = 2;
    public static final int SWIPE_LEFT = 3;
    public static final int SWIPE_RIGHT = 4;

    /** A fling shorter than this many pixels, or slower than this many pixels a second, is no swipe. */
    public static final int SWIPE_MIN_DISTANCE = 100;
    public static final int SWIPE_MIN_VELOCITY = 100;

    public final GestureDetector detector;
    public final SimpleGestureListener listener;

    public interface SimpleGestureListener {
        void onSwipe(int direction);
    }

    public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
        this.listener = listener;
        this.detector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listener.onSwipe(TAP);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) return false;
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dy) >= Math.abs(dx)) {
            if (Math.abs(dy) < SWIPE_MIN_DISTANCE || Math.abs(velocityY) < SWIPE_MIN_VELOCITY) return false;
            listener.onSwipe(dy < 0 ? SWIPE_UP : SWIPE_DOWN);
        } else {
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(velocityX) < SWIPE_MIN_VELOCITY) return false;
            listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
        }
        return true;
    }
}
