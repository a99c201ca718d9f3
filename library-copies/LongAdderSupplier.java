/*
 * Supplies a fresh LongAdder, typed as LongCounter, on every get call.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.cache.LongAdder;

public final class LongAdderSupplier implements Supplier<LongCounter> {
    @Override
    public final LongCounter get() {
        return new LongAdder();
    }
}
