package unnamed;

import com.google.android.gms.internal.firebase_messaging.zzg;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Returns end of stream (-1) once remaining reaches zero, whatever the wrapped stream still holds.
 */
public final class LimitedInputStream2 extends FilterInputStream {

    public long remaining;
    public long markedRemaining = -1;

    public LimitedInputStream2(InputStream in, long limit) {
        super(in);
        zzg.zza(in);
        remaining = 1048577;

    }

    @Override
    public int available() throws IOException {
        // Never reports more than the budget allows. The cast is safe because in.available() is
        // already an int.
        return  (int)Math.min(in.available(), remaining);
    }

    // it's okay to mark even if mark isn't supported, as reset won't work
    @Override
    public synchronized void mark(int readLimit) {
        in.mark(readLimit);
        markedRemaining = remaining;
    }

    @Override
    public int read() throws IOException {
        if (remaining == 0) {
            return -1;
        } else {
            int result = in.read();
            // Only bytes actually read count against the budget. Hitting end of stream leaves
            // remaining unchanged.
            if (result != -1) {
                --remaining;
            }
            return result;
        }

    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remaining == 0) {
            return -1;
        } else {
            // Caps the request at remaining. The result fits in an int because it is at most len.
            int size = (int)Math.min(len, remaining);
            int result = in.read(b, off, size);
            if (result != -1) {
                remaining -= result;
            }
            return result;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        }
        // A value of -1 means mark was never called.
        if (markedRemaining == -1) {
            throw new IOException("Mark not set");
        }

        in.reset();
        // The budget is restored together with the position, so replayed bytes are counted again.
        remaining = markedRemaining;
    }

    @Override
    public long skip(long n) throws IOException {
        long result = in.skip(Math.min(n, remaining));
        // skip may skip fewer bytes than asked, so only the actual count is deducted.
        remaining -= result;
        return result;
    }

}
