/*
 * Holder pairing a required zzap payload with mutable value, timestamp and flags fields that start
 * as null and zero.
 */
package unnamed;

import com.google.android.gms.internal.places.zzap;

public final class ResultHolder {
    public final zzap payload;
    public Object value;
    public long timestamp;
    public int flags;

    public ResultHolder(zzap payload) {
        // Rejects a null payload before any field is set.
        if (payload == null) {
            throw new NullPointerException();
        }
        this.payload = payload;
    }
}
