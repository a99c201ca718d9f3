/*
 * Links a swipe-dismiss gesture to one transient bottom bar. A finished swipe hides the view and
 * reports a swipe dismissal to the bar, and drag-state changes are forwarded to the
 * SnackbarManager singleton along with the bar's k field.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarSwipeDismissListener implements SwipeDismissBehavior.OnDismissListener {

    public final BaseTransientBottomBar bar;

    public SnackbarSwipeDismissListener(final BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onDismiss(View view) {
        // The view is hidden before the dismissal is dispatched, so it is already gone when the
        // bar's callbacks run.
        view.setVisibility(View.GONE);
        bar.dispatchDismiss(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE);
    }

    @Override
    public void onDragStateChanged(int state) {
        // Dragging and settling share one call, idle gets another, and any other state is ignored.
        switch (state) {
            case SwipeDismissBehavior.STATE_DRAGGING:
            case SwipeDismissBehavior.STATE_SETTLING:
                SnackbarManager.a().g(bar.k);
                break;
            case SwipeDismissBehavior.STATE_IDLE:
                SnackbarManager.a().h(bar.k);
                break;
        }
    }
}
