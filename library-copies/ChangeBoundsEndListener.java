/*
 * Animator listener for a ChangeBounds transition that cleans up when the animation ends. It
 * removes the bitmap snapshot drawable from the scene root's overlay, so the overlay no longer
 * draws it. It then sets the target view's transition alpha to the value captured at construction.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChangeBounds;

public class ChangeBoundsEndListener extends AnimatorListenerAdapter {

    public final ChangeBounds transition;
    public final ViewGroup sceneRoot;
    public final BitmapDrawable snapshotDrawable;
    public final View targetView;
    /**
     * Transition alpha to restore on the target view. The caller supplies it; it is not read from
     * the view when the animation ends.
     */
    public final float finalAlpha;

    public ChangeBoundsEndListener(ChangeBounds transition, ViewGroup sceneRoot,
                                  BitmapDrawable snapshotDrawable,
                                  View targetView, float finalAlpha) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.snapshotDrawable = snapshotDrawable;
        this.targetView = targetView;
        this.finalAlpha = finalAlpha;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        TransitionViewUtils.getOverlay(sceneRoot).remove(snapshotDrawable);
        TransitionViewUtils.setTransitionAlpha(targetView, finalAlpha);
    }
}
