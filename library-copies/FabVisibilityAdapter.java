/*
 * Bridges a visibility callback to a FloatingActionButton listener, passing the stored button with
 * each shown or hidden event.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabVisibilityAdapter implements FabHelper.VisibilityCallback {
    /**
     * The button handed to the listener on every event.
     */
    public final FloatingActionButton button;
    public final FloatingActionButton.OnVisibilityChangedListener listener;

    public FabVisibilityAdapter(FloatingActionButton fab, FloatingActionButton.OnVisibilityChangedListener listener) {
        this.button = fab;
        this.listener = listener;
    }

    @Override
    public void onShown() {
        listener.onShown(button);
    }

    @Override
    public void onHidden() {
        listener.onHidden(button);
    }
}
