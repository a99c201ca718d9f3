/*
 * Animator listener bound to one HideBottomViewOnScrollBehavior; when an animation ends, it passes
 * that behavior and null to the behavior's static a method.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

public class HideBottomViewAnimatorListener extends AnimatorListenerAdapter {

    public final HideBottomViewOnScrollBehavior behavior;

    public HideBottomViewAnimatorListener(final HideBottomViewOnScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also fires after a cancelled animation, so this runs on cancelled endings
        // as well.
        HideBottomViewOnScrollBehavior.a(behavior, null);
    }
}
