/*
 * Animation listener that scales a TextView uniformly, copying each frame's animated value to both
 * axes.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.google.android.material.internal.TextScale;

public class TextScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextScale mScale;
    public final TextView mView;

    public TextScaleAnimatorListener(final TextScale scale, final TextView view) {
        mScale = scale;
        mView = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast.
        float value = (float) animation.getAnimatedValue();
        // Using the same factor on both axes keeps the text's proportions.
        mView.setScaleX(value);
        mView.setScaleY(value);
    }
}
