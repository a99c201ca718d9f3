package unnamed;

import com.google.common.annotations.GwtCompatible;

/** Interface for counters of long values. */
@GwtCompatible
public interface LongCounter {
  /**
   * Contract only; no thread safety or overflow handling is specified here.
   */
  void reset();

  void add(long delta);

  long sum();
}
