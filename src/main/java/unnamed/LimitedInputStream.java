/*
 * An input stream filter that adds every byte read or skipped to a shared ReadLimitState and
 * throws IOException once the count has reached the limit; a limit of -1 means no limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    public final ReadLimitState counter;

    public LimitedInputStream(ReadLimitState counter, InputStream in) {
        super(in);
        this.counter = counter;
    }

    @Override
    public int read() throws IOException {
        // The check runs before reading, so one bulk read can pass the limit: with limit 10 and
        // count 8, a 100-byte read still proceeds, and only the next call throws.
        if (counter.readLimit != -1 && counter.readCount >= counter.readLimit) {
            throw new IOException();
        }
        int b = super.read();
        if (b != -1) {
            counter.readCount++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (counter.readLimit != -1 && counter.readCount >= counter.readLimit) {
            throw new IOException();
        }
        int bytesRead = super.read(b, off, len);
        if (bytesRead > 0) {
            counter.readCount += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public long skip(long n) throws IOException {
        if (counter.readLimit != -1 && counter.readCount >= counter.readLimit) {
            throw new IOException();
        }
        long skip = super.skip(n);
        if (skip > 0) {
            counter.readCount += skip;
        }
        return skip;
    }
}
