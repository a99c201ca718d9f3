/*
 * Runs on each frame of a value animation: it passes the current animated value to the object
 * returned by BottomAppBar.a, then calls invalidateSelf on the object from BottomAppBar.f.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimationListener2(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values; any other type throws
        // ClassCastException.
        BottomAppBar.a(bottomAppBar).e((Float) animation.getAnimatedValue());
        BottomAppBar.f(bottomAppBar).invalidateSelf();
    }
}
