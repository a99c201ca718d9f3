package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * A {@link Animator.AnimatorListener} callback that creates and destroys the cache used by the animated
 * content at end points of the reveal animation.
 */
public final class CircularRevealAnimatorListener2 extends AnimatorListenerAdapter {
    public final CircularRevealWidget widget;

    public CircularRevealAnimatorListener2(CircularRevealWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so the cache is released on every path.
        this.widget.destroyCircularRevealCache();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The cache is built when the animation starts, before the reveal draws.
        this.widget.buildCircularRevealCache();
    }

}
