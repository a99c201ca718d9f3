/*
 * Gives the horizontal end position for a slide toward the layout's end edge: the view's
 * translation shifted by the scene root's width, subtracted in right-to-left layouts and added
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.transition.Slide;

public final class SlideDistanceCalculator extends Slide.b {
    public SlideDistanceCalculator() {
        super(null);
    }

    @Override
    public float b(ViewGroup sceneRoot, View view) {
        boolean isRtl = ViewCompat.getLayoutDirection(sceneRoot) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int leftWidth = (isRtl) ? 1 : 0;
        // Translation 0 and root width 1080 give 1080 left-to-right and -1080 right-to-left.
        return (leftWidth == 1) ?
                view.getTranslationX() - sceneRoot.getWidth() :
                view.getTranslationX() + sceneRoot.getWidth();
    }
}
