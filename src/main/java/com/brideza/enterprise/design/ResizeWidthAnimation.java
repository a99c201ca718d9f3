/*
 * Animates a view's layout width in steps from its starting width to a target width.
 */
package com.brideza.enterprise.design;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout width from its current width to the given one.
 */
public class ResizeWidthAnimation extends Animation {

    public final View view;
    public final int width;
    public final int startWidth;

    public ResizeWidthAnimation(View view, int width) {
        this.view = view;
        this.width = width;
        // The starting width is read when the animation is constructed; before layout it is 0.
        this.startWidth = view.getWidth();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // From 100 to 300 at time 0.5: 100 + (int)(200 × 0.5) = 200.
        view.getLayoutParams().width = startWidth + (int) ((width - startWidth) * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
