/*
 * Adapts a token-cancelled callback into a task success listener: whenever the task succeeds, the
 * stored callback's onCanceled runs and the result is ignored.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelOnSuccessListener
        implements OnSuccessListener {
    public final OnTokenCanceledListener listener;

    /**
     * The cancellation token argument is accepted but not kept; only the callback is stored.
     */
    public CancelOnSuccessListener(CancellationTokenImpl paramCancellationTokenImpl, OnTokenCanceledListener paramOnTokenCanceledListener) {
        this.listener = paramOnTokenCanceledListener;
    }

    public final void onSuccess(Object paramObject) {
        this.listener.onCanceled();
    }
}
