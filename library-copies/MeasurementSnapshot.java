/*
 * Holds an immutable record of a named item from an origin, with creation, activation and trigger
 * timestamps, a last event time, a time to live, three optional event ids and an optional active
 * flag. Each with* method returns a new snapshot that copies every field except the ones it
 * replaces. The main constructor validates its arguments before assigning them. As a result, no
 * snapshot can have an empty name or origin, or a negative created, active or trigger timestamp or
 * time to live.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

public final class MeasurementSnapshot {
    public final long activeTimestamp;
    public final Boolean active;
    public final long createdTimestamp;
    public final Long expiredEventId;
    public final long lastEventTime;
    public final String name;
    public final String origin;
    public final long timeToLive;
    public final Long timedOutEventId;
    public final long triggerTimestamp;
    public final Long triggerEventId;

    public MeasurementSnapshot(String name, String origin, long createdTimestamp, long activeTimestamp, long triggerTimestamp, long lastEventTime, long timeToLive, Long triggerEventId, Long timedOutEventId, Long expiredEventId, Boolean active) {
        // checkNotEmpty throws when the string is null or empty, so a name of "" fails here.
        Preconditions.checkNotEmpty(name);
        Preconditions.checkNotEmpty(origin);
        // Each of these four values must be zero or more, or checkArgument throws
        // IllegalArgumentException. lastEventTime is not checked and may be negative.
        boolean nonNegative = createdTimestamp >= 0L;
        Preconditions.checkArgument(nonNegative);
        nonNegative = activeTimestamp >= 0L;
        Preconditions.checkArgument(nonNegative);
        nonNegative = triggerTimestamp >= 0L;
        Preconditions.checkArgument(nonNegative);
        nonNegative = timeToLive >= 0L;
        Preconditions.checkArgument(nonNegative);
        this.name = name;
        this.origin = origin;
        this.createdTimestamp = createdTimestamp;
        this.activeTimestamp = activeTimestamp;
        this.triggerTimestamp = triggerTimestamp;
        this.lastEventTime = lastEventTime;
        this.timeToLive = timeToLive;
        this.triggerEventId = triggerEventId;
        this.timedOutEventId = timedOutEventId;
        this.expiredEventId = expiredEventId;
        this.active = active;
    }

    // Only the first three timestamps are kept; every other value starts empty.
    public MeasurementSnapshot(String name, String origin, long createdTimestamp, long activeTimestamp, long lastEventTime, long timeToLive, Long triggerEventId, Long timedOutEventId, Long expiredEventId, Boolean active) {
        this(name, origin, createdTimestamp, activeTimestamp, 0L, lastEventTime, 0L, null, null, null, null);
    }

    /**
     * Only the last event time changes. The other fields pass the constructor's checks again,
     * which they already met.
     */
    public final MeasurementSnapshot withLastEventTime(long lastEventTime) {
        return new MeasurementSnapshot(this.name, this.origin, this.createdTimestamp, this.activeTimestamp, this.triggerTimestamp, lastEventTime, this.timeToLive, this.triggerEventId, this.timedOutEventId, this.expiredEventId, this.active);
    }

    /**
     * The trigger event id is boxed from a primitive, so it is never null after this call.
     * timeToLive is checked again, so passing -1 throws.
     */
    public final MeasurementSnapshot withTimeToLive(long timeToLive, long triggerEventId) {
        return new MeasurementSnapshot(this.name, this.origin, this.createdTimestamp, this.activeTimestamp, this.triggerTimestamp, this.lastEventTime, timeToLive, Long.valueOf(triggerEventId), this.timedOutEventId, this.expiredEventId, this.active);
    }

    public final MeasurementSnapshot withTimeoutState(Long timedOutEventId, Long expiredEventId, Boolean active) {
        // A false flag is stored as null, so only true or null survive: FALSE becomes null, TRUE
        // stays TRUE and null stays null.
        Boolean activeOrNull = active != null && !active.booleanValue() ? null : active;
        return new MeasurementSnapshot(this.name, this.origin, this.createdTimestamp, this.activeTimestamp, this.triggerTimestamp, this.lastEventTime, this.timeToLive, this.triggerEventId, timedOutEventId, expiredEventId, activeOrNull);
    }
}
