/*
 * Drives tab strip scrolling from an animator: each frame's animated value becomes the x scroll
 * offset, and y stays at 0.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabScrollListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The cast requires an animator with Integer values; a Float value would throw
        // ClassCastException.
        tabLayout.scrollTo((Integer) animator.getAnimatedValue(), 0);
    }
}
