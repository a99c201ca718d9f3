/*
 * Acts only when the bar's view is detached from its window: if the bar is still shown or queued,
 * it posts a SnackbarDismissRunnable for this listener through BaseTransientBottomBar.a.
 */
package unnamed;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarAttachListener implements BaseTransientBottomBar.OnAttachStateChangeListener {

    public final BaseTransientBottomBar bar;

    public SnackbarAttachListener(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onViewAttachedToWindow(View view) {}

    @Override
    public void onViewDetachedFromWindow(View view) {
        // If the bar is neither shown nor queued, nothing is posted.
        if (bar.isShownOrQueued()) {
            BaseTransientBottomBar.a.post(new SnackbarDismissRunnable(this));
        }
    }
}
