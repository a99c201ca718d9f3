/*
 * Bridges view-tree scroll notifications to an interpolation helper, asking it to recompute its
 * interpolation from the current screen position whenever a scroll in the observed tree changes.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.google.android.material.shape.InterpolateOnScrollPositionChangeHelper;

/** Listens to scroll changes within a ViewTreeObserver. */
public class InterpolationScrollListener implements ViewTreeObserver.OnScrollChangedListener {

	public final InterpolateOnScrollPositionChangeHelper mOnScrollHelper;

	public InterpolationScrollListener(InterpolateOnScrollPositionChangeHelper onScrollHelper) {
		this.mOnScrollHelper = onScrollHelper;
	}

	@Override
	public void onScrollChanged() {
		// The callback carries no offsets, so the helper must read positions itself.
		this.mOnScrollHelper.updateInterpolationForScreenPosition();
	}
}
