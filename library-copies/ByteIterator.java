/*
 * Walks the bytes of a zzw from index 0 up to its size, reading each byte through source.a.
 */
package unnamed;

import com.google.android.gms.internal.places.zzw;

import java.util.NoSuchElementException;

/**
 * Iterates over the bytes of a {@link zzw}.
 */
public final class ByteIterator extends ByteIterator2 {

    public int position = 0;
    public final int size;
    public final zzw source;

    public ByteIterator(zzw array) {
        this.source = array;
        // The size is read once, so any later change to the source's size is not seen by hasNext
        // or nextByte.
        size = source.size();
    }

    /** {@inheritDoc} */
    @Override
    public final boolean hasNext() {
        return position < size;
    }

    /** {@inheritDoc} */
    @Override
    public final byte nextByte() {
        int currentPos = position;
        // Reading past the end throws NoSuchElementException instead of passing an out-of-range
        // index on; with a size of 3, the fourth call fails.
        if (currentPos >= size) throw new NoSuchElementException();
        position = currentPos + 1;
        return source.a(currentPos);
    }
}
