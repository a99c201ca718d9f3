/*
 * Wraps an input stream so that close does nothing, leaving the underlying stream open.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

public class NoCloseInputStream extends FilterInputStream {

    public final StreamOwner owner;

    public NoCloseInputStream(StreamOwner owner, InputStream in) {
        super(in);
        this.owner = owner;
    }

    @Override
    public void close() {
    }
}
