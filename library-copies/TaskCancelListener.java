/*
 * Posts a CancelCallbackRunnable on the executor when a finished task was canceled, unless cancel
 * has already cleared the listener. The listener field is read and written under mLock, and the
 * static getters let outside code take the same lock and read the listener.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.concurrent.GuardedBy;

/**
 * {@link TaskListener} that runs the cancel callback on the executor when the task was canceled.
 */
public final class TaskCancelListener<TResult> implements TaskListener<TResult> {

  public final Executor executor;

  public final Object mLock=new Object();

  @GuardedBy("mLock")
  public OnCanceledListener listener;

  public TaskCancelListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
    this.executor=executor;
    this.listener=listener;
  }

  public static Object getLock(TaskCancelListener taskListener) {
    return taskListener.mLock;
  }

  public static OnCanceledListener getListener(TaskCancelListener taskListener) {
    return taskListener.listener;
  }

  @Override
  public final void onComplete(@NonNull Task task) {
    // Tasks that succeeded or failed are ignored; only a canceled task goes on.
    if (task.isCanceled()) {
      // The lock is held only for the null check; posting to the executor happens after it is
      // released.
      synchronized (mLock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new CancelCallbackRunnable(this));

    }
  }

  @Override
  public final void cancel(){
    synchronized (mLock){
      // With the listener cleared, any later onComplete returns early without posting.
      listener=null;
    }
  }
}
