/*
 * Holds a zzeq that must not be null, or the constructor throws NullPointerException, plus flags,
 * timestamp and value that start at 0, 0 and null.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzeq;

public final class ValueSlot {

    public final zzeq delegate;
    public int flags;
    public long timestamp;
    public Object value;

    public ValueSlot(zzeq delegate) {
        if (delegate == null) {
            throw new NullPointerException();
        }
        this.delegate = delegate;
    }

}
