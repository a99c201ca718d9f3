/*
 * On every animation frame, interpolates two values by the animator's fraction and hands both to
 * tab.b.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

public class TabIndicatorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final TabLayout.c tab;
    public final int fromStart;
    public final int fromEnd;
    public final int toStart;
    public final int toEnd;

    public TabIndicatorAnimatorListener(TabLayout.c tab, int fromStart, int fromEnd, int toStart, int toEnd) {
        this.tab = tab;
        this.fromStart = fromStart;
        this.fromEnd = fromEnd;
        this.toStart = toStart;
        this.toEnd = toEnd;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // The first value moves from fromStart to fromEnd and the second from toStart to toEnd.
        // With fromStart 0, fromEnd 100 and fraction 0.5, the first value is 50.
        tab.b(
                AnimationUtils.lerp(fromStart, fromEnd, fraction),
                AnimationUtils.lerp(toStart, toEnd, fraction));
    }
}
