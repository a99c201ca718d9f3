/*
 * Acts once after the bar's view is laid out: it removes itself as the view's layout listener,
 * then calls b() or d() on the bar, depending on e().
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarLayoutListener implements BaseTransientBottomBar.OnLayoutChangeListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarLayoutListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4) {
        // Clearing the listener first makes this a one-shot callback, so later layout passes do
        // not repeat the branch.
        snackbar.view.setOnLayoutChangeListener(null);
        if (snackbar.e()) {
            snackbar.b();
        } else {
            snackbar.d();
        }
    }
}
