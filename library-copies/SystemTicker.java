/*
 * A Guava Ticker whose read returns MiscUtils.nanoTime, for code that takes a Ticker as its time
 * source.
 */
package unnamed;

import com.google.common.base.Ticker;

public final class SystemTicker
extends Ticker {
    @Override
    public long read() {
        return MiscUtils.nanoTime();
    }
}
