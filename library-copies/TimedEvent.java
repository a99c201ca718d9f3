/*
 * Immutable event record; the constructor rejects an empty name or category and a null payload
 * before storing any field, while origin is stored unchecked and may be null or empty.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class TimedEvent {
    public final String name;
    public final String origin;
    public final long timestampMillis;
    public final Object payload;
    public final String category;

    public TimedEvent(String name, String origin, String category, long timestampMillis, Object payload) {
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(category);
        Preconditions.checkNotNull(payload);

        this.name = name;
        this.origin = origin;
        this.category = category;
        this.timestampMillis = timestampMillis;
        this.payload = payload;
    }
}
