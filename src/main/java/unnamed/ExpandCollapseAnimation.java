/*
 * Collapses a view by shrinking its layout height linearly from targetHeight to 0, then on the
 * final frame hides the view and marks the ExpandableLayout closed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.brideza.enterprise.design.ExpandableLayout;

public class ExpandCollapseAnimation extends Animation {
	public final int targetHeight;
	public final ExpandableLayout layout;
	public final View view;

	public ExpandCollapseAnimation(ExpandableLayout layout, View view, int targetHeight) {
		super();
		this.layout = layout;
		this.view = view;
		this.targetHeight = targetHeight;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		// At the last frame the height is not set to 0; the view is made GONE and the layout's
		// opened flag cleared instead.
		if(interpolatedTime == 1) {
			view.setVisibility(View.GONE);
			ExpandableLayout.setOpened(layout, false);
		} else {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			// targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150.
			layoutParams.height = targetHeight - (int) (targetHeight * interpolatedTime);
			view.requestLayout();
		}
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
