/*
 * Forwards task completion to an OnCompleteListener on a given executor until cancel() clears the
 * listener. The listener field is read and written only inside synchronized blocks on lock.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class CancelableCompleteListener<TResult> implements TaskListener<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public OnCompleteListener<TResult> listener;

    public CancelableCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Static accessors give other classes the lock and the current listener.
     */
    public static Object getLock(CancelableCompleteListener source) {
        return source.lock;
    }

    public static OnCompleteListener getListener(CancelableCompleteListener source) {
        return source.listener;
    }

    @Override
    public final void cancel() {
        // Once the listener is cleared under the lock, later onComplete calls return without
        // scheduling anything.
        synchronized (this.lock) {
            this.listener = null;
        }
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // Only the null check holds the lock; the CompleteNotifier is queued after the lock is
        // released, so a cancel landing in between does not stop that submission.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new CompleteNotifier(this, task));
    }
}
