/*
 * Shows or hides a scrim view around a FAB transformation animation, depending on whether the view
 * is being shown or dismissed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.transformation.FabTransformationScrimBehavior;

public class FabScrimAnimatorListener extends AnimatorListenerAdapter {

    public final boolean show;
    public final View target;
    public final FabTransformationScrimBehavior behavior;

    public FabScrimAnimatorListener(FabTransformationScrimBehavior fabTransformationScrimBehavior, boolean isIn, View contentView) {
        behavior = fabTransformationScrimBehavior;
        show = isIn;
        target = contentView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // When showing, the view is made visible at the start so that it can be seen for the whole
        // animation.
        if (this.show) {
            this.target.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When hiding, the view stays visible until the animation ends and only then becomes
        // INVISIBLE, which keeps the space it takes in the layout.
        if (!this.show) {
            this.target.setVisibility(View.INVISIBLE);
        }
    }

}
