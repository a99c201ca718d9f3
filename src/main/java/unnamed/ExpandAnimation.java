/*
 * Grows a view's height from zero to targetHeight over the animation, then switches it to
 * WRAP_CONTENT and marks the layout opened at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.brideza.enterprise.design.ExpandableLayout;

public class ExpandAnimation extends Animation {

    public final ExpandableLayout layout;
    public final View view;
    public final int targetHeight;

    public ExpandAnimation(ExpandableLayout layout, View view, int targetHeight) {
        this.layout = layout;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime == 1) {
            ExpandableLayout.setOpened(layout, Boolean.TRUE);
        }
        // Target 200 at time 0.25 gives 50 px; at exactly 1 the fixed height gives way to
        // WRAP_CONTENT so the view sizes to its content.
        view.getLayoutParams().height = interpolatedTime == 1
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int)(targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework the view's bounds change on each frame.
        return true;
    }
}
