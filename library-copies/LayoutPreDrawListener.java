/*
 * Forwards each pre-draw callback from the view tree to the view's handlePreDraw.
 */
package unnamed;

import android.view.ViewTreeObserver;

public class LayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableView view;

    public LayoutPreDrawListener(ExpandableView view) {
        this.view=view;
    }

    @Override
    public boolean onPreDraw() {
        this.view.handlePreDraw();
        // True lets the current draw pass go ahead.
        return true;
    }
}
