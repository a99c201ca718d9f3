/*
 * Animator update listener that pushes each frame's animated value into the text input layout's
 * collapsing text helper as its expansion fraction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.TextInputLayout;

public class ExpansionAnimatorListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final TextInputLayout layout;

    public ExpansionAnimatorListener(TextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator popupToggleAnimator) {
        // The cast needs a Float-valued animator; any other value type throws ClassCastException.
        layout.collapsingTextHelper.setExpansionFraction((Float) popupToggleAnimator.getAnimatedValue());
    }
}
