package unnamed;

import com.google.api.client.http.GZipEncoding;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Output stream that performs the flush on close rather than close.
 *
 */
public class FlushOnCloseOutputStream extends BufferedOutputStream {

    public final GZipEncoding ge;

    /**
     * @param outputStream underlying output stream
     */
    public FlushOnCloseOutputStream(GZipEncoding ge, OutputStream outputStream) {
        super(outputStream);
        this.ge = ge;
    }

    /**
     * Flushes buffered bytes but never closes the underlying stream, which stays with the caller.
     * Flush errors are dropped, and repeated calls are harmless.
     */
    @Override
    public void close() {
        try {
            flush();
        } catch (IOException e) {
            // ignore if we get an IOException on flush
        }

    }
}
