/*
 * When an animation on the bar ends, calls BottomAppBar.a with the bar and a null Animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomAppBarAnimationListener(final BottomAppBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast gives the null argument the static type Animator, which picks the matching
        // overload.
        BottomAppBar.a(bar, (Animator) null);
    }
}
