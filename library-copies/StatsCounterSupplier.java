/*
 * Returns a new SimpleStatsCounter on each get, so no two callers share counters.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.cache.AbstractCache;

public final class StatsCounterSupplier
  implements Supplier<AbstractCache.StatsCounter>
{
  public final AbstractCache.StatsCounter get()
  {
    return new AbstractCache.SimpleStatsCounter();
  }
}
