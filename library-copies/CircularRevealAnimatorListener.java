/*
 * Ties an overlay drawable to the span of one animation. The widget shows the drawable as its
 * circular-reveal overlay from the moment the animation starts, and the overlay is removed when
 * the animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.transformation.FabTransformationBehavior;

public class CircularRevealAnimatorListener extends AnimatorListenerAdapter {
    public final FabTransformationBehavior behavior;
    public final CircularRevealWidget widget;
    public final Drawable overlayDrawable;

    public CircularRevealAnimatorListener(FabTransformationBehavior behavior,CircularRevealWidget widget,Drawable overlayDrawable) {
        this.behavior = behavior;
        this.widget = widget;
        this.overlayDrawable = overlayDrawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Passing null clears the overlay. Animator.cancel also leads to onAnimationEnd, so a
        // canceled animation does not leave the overlay on the widget either.
        this.widget.setCircularRevealOverlayDrawable(null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.widget.setCircularRevealOverlayDrawable(this.overlayDrawable);
    }
}
