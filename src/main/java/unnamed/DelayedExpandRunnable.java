package unnamed;

import com.brideza.enterprise.design.ExpandableLayout;

/**
 * Runs once the expand/collapse animation has had its duration: the layout accepts clicks again.
 */
public class DelayedExpandRunnable implements Runnable {
    public final ExpandableLayoutClickListener listener;

    public DelayedExpandRunnable(ExpandableLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ExpandableLayout.setAnimating(listener.layout, false);
    }
}
