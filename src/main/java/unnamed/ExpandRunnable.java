/*
 * Runnable that, when run, sets the animating flag of the given ExpandableLayout to false through
 * its static setAnimating.
 */
package unnamed;

import com.brideza.enterprise.design.ExpandableLayout;

public class ExpandRunnable implements Runnable {
    public final ExpandableLayout layout;

    public ExpandRunnable(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        ExpandableLayout.setAnimating(layout, false);
    }
}
