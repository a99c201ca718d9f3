/*
 * Adapts a finished task into a continuation step. When onComplete fires, it wraps this listener
 * and the finished task in a ContinuationRunnable and submits it to the stored executor, so the
 * continuation runs on that executor and not on the completing thread. The continuation and the
 * completion source that receives its result are reached through the static getters. Cancel is not
 * supported and always throws.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationCompletionListener<TResult, TContinuationResult> implements TaskListener<TResult> {
    public final CompletionSource<TContinuationResult> taskSource;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final Executor executor;

    public ContinuationCompletionListener(@NonNull Executor executor, @NonNull Continuation<TResult, TContinuationResult> continuation, @NonNull CompletionSource<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    public static CompletionSource getTaskSource(ContinuationCompletionListener listener) {
        return listener.taskSource;
    }

    public static Continuation getContinuation(ContinuationCompletionListener listener) {
        return listener.continuation;
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // A new runnable is made for each completion, so nothing about the task is stored on this
        // listener.
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}
