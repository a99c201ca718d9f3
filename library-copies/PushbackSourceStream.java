/*
 * Wraps an input stream with a one-byte pushback buffer. On close, it calls zzrv.a with the
 * callback's owner before closing the underlying stream.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzrv;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class PushbackSourceStream extends PushbackInputStream {
    public final ConnectedCallback owner;

    public PushbackSourceStream(ConnectedCallback callback, InputStream stream, int size) {
        super(stream, 1);
        this.owner = callback;
    }

    @Override
    public final synchronized void close() throws IOException {
        // Runs before super.close(), so zzrv.a is called even if closing the stream then throws.
        zzrv.a(owner.owner);
        super.close();
    }
}
