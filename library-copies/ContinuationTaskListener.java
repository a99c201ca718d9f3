/*
 * Bridges a Task to a CompletionSource through a SuccessContinuation. onComplete hands the
 * finished task, with this listener, to a ContinuationRunnable2 on the given executor. The cancel,
 * failure and success callbacks then settle taskSource with the matching outcome. One instance
 * acts both as the completion listener for the source task and as the outcome listener for the
 * continuation result type.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ContinuationTaskListener<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult>, TaskOnCompleteListener<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final CompletionSource<TContinuationResult> taskSource;

    public ContinuationTaskListener(@NonNull Executor executor, @NonNull SuccessContinuation<TResult, TContinuationResult> continuation, @NonNull CompletionSource<TContinuationResult> taskSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.taskSource = taskSource;
    }

    @Override
    public final void cancel() {
        // Cancelling through this listener is not supported; outcomes reach taskSource only
        // through the callbacks below.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onCanceled() {
        this.taskSource.setCanceled();
    }

    @Override
    public final void onComplete(@NonNull Task<TResult> task) {
        // The work for the finished task runs on executor, not on the thread that completed the
        // task.
        this.executor.execute(new ContinuationRunnable2(this, task));
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        this.taskSource.setException(e);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.taskSource.setResult(result);
    }

    /**
     * Static accessor for the continuation field.
     */
    public static SuccessContinuation getContinuation(ContinuationTaskListener listener) {
        return listener.continuation;
    }
}
