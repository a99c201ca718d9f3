/*
 * Forwards snackbar manager callbacks to the Handler in BaseTransientBottomBar.a as messages that
 * carry this bar, so they are processed on that handler's thread instead of the caller's.
 */
package unnamed;

import android.os.Handler;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarCallbackBridge implements SnackbarManager.Callback {
    public final BaseTransientBottomBar bar;

    public SnackbarCallbackBridge(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void a(int event) {
        Handler handler = BaseTransientBottomBar.a;
        // Sends message code 1 with the event in arg1; show sends code 0 with no argument.
        handler.sendMessage(handler.obtainMessage(1, event, 0, bar));
    }

    @Override
    public void show() {
        Handler handler = BaseTransientBottomBar.a;
        handler.sendMessage(handler.obtainMessage(0, bar));
    }
}
