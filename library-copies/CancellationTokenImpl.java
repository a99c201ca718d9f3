/*
 * Implements a cancellation token on top of a completion source. Cancelling completes the source
 * with a null result, the cancelled state is read from whether the source is complete, and
 * listeners are hooked on its success.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancellationTokenImpl extends CancellationToken {

  public final CompletionSource<Void> completionSource = new CompletionSource<>();

  public final void cancel() {
    completionSource.setResult((Void) null);
  }

  @Override
  public final boolean isCancellationRequested() {
    return completionSource.isComplete();
  }

  /**
   * Each listener is wrapped with this token and added as a success listener, so it runs once
   * cancel completes the source; returns this for chaining.
   */
  @Override
  public final CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener listener) {
    completionSource.addOnSuccessListener(
        new CanceledTokenListener(/* cancellationToken= */this, /* listener= */listener));

    return this;
  }
}
