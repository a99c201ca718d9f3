/*
 * Puts off a call to ChipsView.a, with a stored view and boolean flag, until run, so the call can
 * be posted to a thread or queue.
 */
package unnamed;

import com.doodle.android.chips.ChipsView;

public class ChipsVisibilityRunnable implements Runnable {

    public final ChipsView chipsView;

    public final boolean show;

    public ChipsVisibilityRunnable(ChipsView chipsView, boolean show) {
        this.chipsView = chipsView;
        this.show = show;
    }

    @Override
    public void run() {
        ChipsView.a(this.chipsView, this.show);
    }
}
