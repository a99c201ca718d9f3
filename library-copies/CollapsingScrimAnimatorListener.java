/*
 * Drives the scrim fade of a CollapsingToolbarLayout from a ValueAnimator by passing each animated
 * value to setScrimAlpha.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CollapsingScrimAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final CollapsingToolbarLayout layout;

	public CollapsingScrimAnimatorListener(CollapsingToolbarLayout collapsingToolbarLayout) {
		layout = collapsingToolbarLayout;
	}


	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast unboxes the value, so the animator must produce Integer values; any other type
		// throws ClassCastException.
		layout.setScrimAlpha((int) valueAnimator.getAnimatedValue());
	}
}
