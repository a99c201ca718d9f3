package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.base.zal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class TwoThreadExecutorProvider implements zal {
   /**
    * <b>It creates a new fixed thread pool with only 2 threads in it.</b>
    */
   @Override
   public final @NonNull ExecutorService zaa(int count, ThreadFactory threadFactory, final int type) {
      // The requested count and type are ignored; the pool always has exactly two threads.
      return Executors.newFixedThreadPool(2, threadFactory);
   }
}
