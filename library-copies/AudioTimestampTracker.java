/*
 * Extends the 32-bit frame position reported by AudioTimestamp into a continuous 64-bit count.
 * Each successful updateTimestamp call reads the track's timestamp into the shared timestamp
 * object. It counts a wrap whenever the raw position falls below the previous one and stores the
 * extended position that getTimestampFramePosition returns. setAudioTrack clears the wrap state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

@TargetApi(19)
public final class AudioTimestampTracker extends AudioTimestampPoller {
    public final AudioTimestamp timestamp = new AudioTimestamp();
    public long wrapCount;
    public long lastRawFramePosition;
    public long lastFramePosition;

    public AudioTimestampTracker() {
        super(null);
    }

    @Override
    public final void setAudioTrack(AudioTrack track, boolean passthrough) {
        super.setAudioTrack(track, passthrough);
        // Clearing all three fields stops a new track from inheriting wrap counts and positions
        // from the previous one.
        this.wrapCount = 0L;
        this.lastRawFramePosition = 0L;
        this.lastFramePosition = 0L;
    }

    @Override
    public final boolean updateTimestamp() {
        boolean updated;
        if (updated = this.audioTrack.getTimestamp(this.timestamp)) {
            long rawPosition = this.timestamp.framePosition;
            // The raw frame position is 32 bits wide and may wrap around.
            if (this.lastRawFramePosition > rawPosition) {
                ++this.wrapCount;
            }

            this.lastRawFramePosition = rawPosition;
            // Example: after one wrap, a raw position of 100 becomes 100 + 2^32 = 4294967396.
            this.lastFramePosition = rawPosition + (this.wrapCount << 32);
        }

        return updated;
    }

    @Override
    public final long getTimestampNanoTime() {
        return this.timestamp.nanoTime;
    }

    @Override
    public final long getTimestampFramePosition() {
        return this.lastFramePosition;
    }
}
