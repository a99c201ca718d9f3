/*
 * Applies each frame of an integer animation to the bar's view. When BaseTransientBottomBar.a() is
 * true, the view is shifted by the change since the previous frame. Otherwise its translation is
 * set directly to the frame value.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAnimationListener
implements ValueAnimator.AnimatorUpdateListener {
    public int previousAnimatedIntValue = 0;
    public final BaseTransientBottomBar bar;

    public SnackbarAnimationListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.bar = baseTransientBottomBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int n = (Integer)valueAnimator.getAnimatedValue();
        if (BaseTransientBottomBar.a()) {
            // The offset is relative, so previousAnimatedIntValue must hold the last frame: values
            // 0, 30, 50 move the view by 30, then by 20.
            ViewCompat.offsetTopAndBottom(this.bar.view, n - this.previousAnimatedIntValue);
        } else {
            this.bar.view.setTranslationY((float)n);
        }
        this.previousAnimatedIntValue = n;
    }
}
