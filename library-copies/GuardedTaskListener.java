/*
 * Forwards a successful Task to an OnSuccessListener on the given executor unless cancel() has
 * cleared the listener first. Reads and writes of the listener field happen under the lock object,
 * and the static accessors hand out that lock and the listener. Each dispatch wraps this object
 * and the task in a TaskSuccessRunnable.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

public final class GuardedTaskListener<TResult> implements TaskOnCompleteListener<TResult> {
	public final Executor executor;
	public final Object lock = new Object();
	@GuardedBy("mLock")
	public OnSuccessListener<? super TResult> listener;

	public GuardedTaskListener(@NonNull Executor executor,
						@NonNull OnSuccessListener<? super TResult> listener) {
		this.executor = executor;
		this.listener = listener;
	}

	public static Object getLock(GuardedTaskListener taskListener) {
		return taskListener.lock;
	}

	public static OnSuccessListener getListener(GuardedTaskListener taskListener) {
		return taskListener.listener;
	}

	@Override
	public final void cancel() {
		synchronized (lock) {
			listener = null;
		}
	}

	@Override
	public final void onComplete(@NonNull Task<TResult> task) {
		// Tasks that did not succeed are ignored entirely.
		if (task.isSuccessful()) {
			synchronized (lock) {
				// Only this check is under the lock; a cancel() arriving after it is not seen
				// here.
				if (listener == null) {
					return;
				}
			}
			executor.execute(new TaskSuccessRunnable(this, task));
		}
	}
}
