package unnamed;

import com.google.android.gms.internal.ads.zzgo;
import com.google.android.gms.internal.ads.zzgq;
import com.google.android.gms.internal.ads.zzik;
import com.google.android.gms.internal.ads.zzjg;
import com.google.android.gms.internal.ads.zzlz;
import com.google.android.gms.internal.ads.zznr;
import com.google.android.gms.internal.ads.zzof;

/**
 * Ring buffer of sample metadata in parallel arrays. Entries run from readIndex for queueSize
 * slots, and writeIndex is the next free slot; when full, commitSample grows every array by 1000.
 */
public final class SampleQueue
{
    /**
     * Counts samples read, skipped or discarded since reset; adding queueSize gives the absolute
     * write index.
     */
    public int absoluteReadCount;
    public long[] offsets;
    public long largestQueuedTimestampUs;
    public long largestReadTimestampUs;
    public int queueSize;
    public long[] timesUs;
    public int capacity = 1000;
    public boolean upstreamFormatRequired;
    public zzjg[] cryptoData;
    public int readIndex;
    public int writeIndex;
    public int[] sourceIds;
    public zzgo upstreamFormat;
    public zzgo[] formats;
    public boolean upstreamKeyframeRequired;
    public int[] flags;
    public int[] sizes;

    public SampleQueue() {
        
        this.sourceIds = new int[capacity];
        this.timesUs = new long[capacity];
        this.offsets = new long[capacity];
        this.flags = new int[capacity];
        this.sizes = new int[capacity];
        this.cryptoData = new zzjg[capacity];
        this.formats = new zzgo[capacity];

        // Long.MIN_VALUE, so the first real timestamp always wins Math.max.
        this.largestQueuedTimestampUs = Long.MIN_VALUE;
        this.largestReadTimestampUs = Long.MIN_VALUE;
        this.upstreamFormatRequired = true;
        this.upstreamKeyframeRequired = true;
    }

    /**
   * Attempts to read from the queue.
   *
   * @param formatHolder Receives the format if a format is read.
   * @param buffer Populated with data from the sample.
   * @param formatRequired Whether the format should be read even if it matches the downstream format.
   * @param loadingFinished True if an empty queue should be considered the end of the stream.
   * @param downstreamFormat The current downstream format, used to decide whether to read the format.
   * @param extrasHolder Populated if a sample is read.
   * @return -4 if a buffer was read, -5 if a format was read, -3 if nothing was read.
   */

    public final synchronized int read(zzgq formatHolder, zzik buffer, boolean formatRequired,
      boolean loadingFinished, zzgo downstreamFormat, zzlz extrasHolder) {
        // Empty queue: end of stream if loading finished, else a pending upstream format, else
        // nothing.
        if (!hasData()) {
            if (loadingFinished) {
                // End-of-stream flag.
                buffer.setFlags(4);
                return -4;
            } else if (upstreamFormat != null && (formatRequired || upstreamFormat != downstreamFormat)) {
                formatHolder.zzafx = upstreamFormat;
                return -5;
            } else {
                return -3;
            }
        }

        // Formats are compared by reference; setUpstreamFormat keeps one instance for equal
        // formats. A format is returned before its sample, and the sample stays queued.
        if (formatRequired || formats[readIndex] != downstreamFormat) {
            formatHolder.zzafx = formats[readIndex];
            return -5;
        }

        // With zzcq null, nothing is consumed and -3 is returned.
        if (buffer.zzcq == null) {
            return -3;
        }

        buffer.zzamb = offsets[readIndex];
        buffer.setFlags(flags[readIndex]);
        extrasHolder.size = sizes[readIndex];
        extrasHolder.zzauv = timesUs[readIndex];
        extrasHolder.zzapp = cryptoData[readIndex];

        // zzamb holds the offsets entry here, which commitSample fills with the sample time.
        largestReadTimestampUs = Math.max(largestReadTimestampUs, buffer.zzamb);
        queueSize--;
        readIndex++;
        absoluteReadCount++;
        if (readIndex == capacity) {
            // Wrap around.
            readIndex = 0;
        }
        // The next sample's timesUs entry, or, once empty, this sample's zzauv plus size: 5000 and
        // 200 give 5200.
        extrasHolder.zzbbu = queueSize > 0 ? timesUs[readIndex]
                : (extrasHolder.zzauv + extrasHolder.size);
        return -4;
    }

    /**
   * Returns the upstream format, or {@code null} if the upstream format has not been set.
   */
    public final synchronized zzgo getUpstreamFormat() {
        return upstreamFormatRequired ? null : upstreamFormat;
    }

    /**
   * Discards the complete sample data.
   */
    public final synchronized long discardToEnd() {
        if (!hasData()) {
            return -1;
        }

        // The last queued slot: readIndex 998, queueSize 5 and capacity 1000 give slot 2, and
        // readIndex then becomes 3.
        int relativeSampleIndex = (readIndex + queueSize - 1) % capacity;
        readIndex = (readIndex + queueSize) % capacity;
        absoluteReadCount += queueSize;
        queueSize = 0;
        return timesUs[relativeSampleIndex] + sizes[relativeSampleIndex];
    }
    
    /**
     * Moves the read position to the last keyframe whose timestamp is less than or equal to
     * {@code timeUs}.
     *
     * @param timeUs The time in microseconds.
     * @param allowEndOfStream Whether {@code timeUs} may lie beyond the largest queued timestamp.
     * @return The {@code timesUs} entry at the new read position, or -1 if nothing was skipped.
     */

    public final synchronized long skipTo(long timeUs, boolean allowEndOfStream) {
        if (!hasData()) {
            return -1;
        }
        
        // offsets holds sample times, so a target before the first queued sample skips nothing.
        if (timeUs < offsets[readIndex]) {
            return -1;
        }

        if (timeUs > largestQueuedTimestampUs && !allowEndOfStream) {
            return -1;
        }
        
        int offset = -1;

        // Stops at writeIndex or at the first later sample; offset keeps the distance to the last
        // keyframe seen. writeIndex meets readIndex only when empty, since the queue grows before
        // it fills.
        for (int i = readIndex, count = 0; i != writeIndex && offsets[i] <= timeUs; count++, i = (i + 1) % capacity) 
        {
            // Keyframe flag.
            if ((flags[i] & 1) != 0) 
            {
                offset = count;
            }
        }
        
        if (offset == -1) 
        {
            return -1;
        }

        readIndex = (readIndex + offset) % capacity;
        absoluteReadCount += offset;
        queueSize -= offset;
        // A keyframe at the read position gives offset 0: nothing moves, but its entry is still
        // returned.
        return timesUs[readIndex];
    }

    /** Updates the largest timestamp of any sample queued. */
    public final synchronized void updateLargestQueuedTimestamp(long largestQueuedTimestampUsP) {
        this.largestQueuedTimestampUs = Math.max(this.largestQueuedTimestampUs, largestQueuedTimestampUsP);
    }

    /**
    * Resets the queue.
    */
    public final void reset() {
        // Only the indices and the keyframe gate restart; arrays, capacity, upstream format and
        // largest timestamps are kept.
        absoluteReadCount = 0;
        readIndex = 0;
        writeIndex = 0;
        queueSize = 0;
        upstreamKeyframeRequired = true;
    }

   public final void resetLargestTimestamps() {
        largestQueuedTimestampUs = Long.MIN_VALUE;
        largestReadTimestampUs = Long.MIN_VALUE;
    }

    /** Returns the current absolute write index. */
    public final int getWriteIndex() {
        return absoluteReadCount + queueSize;
    }

    /** Returns whether the queue holds any samples. */
    public final synchronized boolean hasData() {
        return queueSize != 0;
    }

    /**
   * Stores the metadata for the current sample being queued.
   *
   * @param timeUs The media timestamp for the most recently queued media sample
   * @param size The size of the most recently queued media sample
   * @param offset The absolute stream offset that immediately follows the current sample data
   * @param encryptionData The encryption data for the current sample
   */
    public final synchronized void commitSample(long timeUs, int flags, long offset, int size, zzjg encryptionData) {
        // Samples before the first keyframe are dropped, both initially and after reset.
        if (upstreamKeyframeRequired) {
            // Wait for the first keyframe.
            if ((flags & 1) == 0) {
                return;
            }
            upstreamKeyframeRequired = false;
        }
        // A non-null format must have been set through setUpstreamFormat first.
        zznr.checkState(!upstreamFormatRequired);
        updateLargestQueuedTimestamp(timeUs);
        // Stored crosswise: offsets gets timeUs and timesUs gets offset. read, skipTo and
        // discardToEnd rely on this layout.
        offsets[writeIndex] = timeUs;
        this.timesUs[writeIndex] = offset;
        this.sizes[writeIndex] = size;
        this.flags[writeIndex] = flags;
        cryptoData[writeIndex] = encryptionData;
        formats[writeIndex] = this.upstreamFormat;
        sourceIds[writeIndex] = 0;

        // Increment the write index.
        queueSize++;
        // Full means writeIndex has met readIndex. Copying readIndex to the end, then 0 to
        // readIndex, unrolls the ring: with capacity 1000 and readIndex 300, 700 entries come
        // first, then 300, leaving writeIndex 1000 in 2000 slots.
        if (queueSize == capacity) {
            // Increase the capacity.
            int newCapacity = capacity + 1000;
            int[] newSourceIds = new int[newCapacity];
            long[] newOffsets = new long[newCapacity];
            long[] newTimesUs = new long[newCapacity];
            int[] newFlags = new int[newCapacity];
            int[] newSizes = new int[newCapacity];
            zzjg[] newCryptoDatas = new zzjg[newCapacity];
            zzgo[] newFormats = new zzgo[newCapacity];
            int beforeWrap = capacity - readIndex;
            System.arraycopy(timesUs, readIndex, newTimesUs, 0, beforeWrap);
            System.arraycopy(offsets, readIndex, newOffsets, 0, beforeWrap);
            System.arraycopy(this.flags, readIndex, newFlags, 0, beforeWrap);
            System.arraycopy(sizes, readIndex, newSizes, 0, beforeWrap);
            System.arraycopy(cryptoData, readIndex, newCryptoDatas, 0, beforeWrap);
            System.arraycopy(formats, readIndex, newFormats, 0, beforeWrap);
            System.arraycopy(sourceIds, readIndex, newSourceIds, 0, beforeWrap);
            int afterWrap = readIndex;
            System.arraycopy(timesUs, 0, newTimesUs, beforeWrap, afterWrap);
            System.arraycopy(offsets, 0, newOffsets, beforeWrap, afterWrap);
            System.arraycopy(this.flags, 0, newFlags, beforeWrap, afterWrap);
            System.arraycopy(sizes, 0, newSizes, beforeWrap, afterWrap);
            System.arraycopy(cryptoData, 0, newCryptoDatas, beforeWrap, afterWrap);
            System.arraycopy(formats, 0, newFormats, beforeWrap, afterWrap);
            System.arraycopy(sourceIds, 0, newSourceIds, beforeWrap, afterWrap);
            timesUs = newTimesUs;
            offsets = newOffsets;
            this.flags = newFlags;
            this.sizes = newSizes;
            cryptoData = newCryptoDatas;
            formats = newFormats;
            sourceIds = newSourceIds;
            readIndex = 0;
            writeIndex = capacity;
            queueSize = capacity;
            capacity = newCapacity;
        } else {
            writeIndex++;
            if (writeIndex == capacity) {
                // Wrap around.
                writeIndex = 0;
            }
        }
    }

    /** Gets the largest timestamp of any sample queued or read. */
    public final synchronized long getLargestQueuedTimestampUs() {
        return Math.max(largestQueuedTimestampUs, largestReadTimestampUs);
    }

    /**
   * Indicates the format to use for the next sample for deduplication purposes.
   *
   * @param format Specifies the format.
   * @return True if the format was changed. False if it matched the current format.
   */
    public final synchronized boolean setUpstreamFormat(zzgo format) {
        // Null marks the format as required again but keeps the old instance for the next
        // comparison; getUpstreamFormat then returns null.
        if (format == null) {
            upstreamFormatRequired = true;
            return false;
        }

        upstreamFormatRequired = false;
        if (zzof.zza(format, upstreamFormat)) {
            // Suppress changes between equal formats so we can use referential equality in readData.
            return false;
        }
        upstreamFormat = format;
        return true;
    }
        
}
