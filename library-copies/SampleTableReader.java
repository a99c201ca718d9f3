/*
 * Reads a sample-size table from the data stream of a TableHeaderSource. The constructor calls
 * zzbg(12) on the stream and then reads two zzir() values, storing the fixed size and the sample
 * count in that order. A fixed size of 0 marks a table that has a separate size for each sample.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzoc;

public final class SampleTableReader implements SampleTable {
    public final int fixedSize;
    public final int sampleCount;
    public final zzoc stream;

    public SampleTableReader(TableHeaderSource header) {
        this.stream = header.data;
        this.stream.zzbg(12);
        this.fixedSize = this.stream.zzir();
        this.sampleCount = this.stream.zzir();
    }

    @Override
    public final int getSampleCount() {
        return this.sampleCount;
    }

    @Override
    public final int getSampleSize() {
        // With no fixed size, each call returns whatever stream.zzir() yields at that moment
        // instead of a stored value, so the number and order of calls matter.
        if (this.fixedSize == 0) {
            return this.stream.zzir();
        }
        return this.fixedSize;
    }

    @Override
    public final boolean isFixedSize() {
        return this.fixedSize != 0;
    }
}
