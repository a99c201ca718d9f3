/*
 * Exposes a java.io.Reader as a CharacterInput.ReadableSource by forwarding read and close to it
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class ReaderWrapper implements CharacterInput.ReadableSource {
    public final Reader reader;

    public ReaderWrapper(Reader reader) {
        this.reader = reader;
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    @Override
    public int read() throws IOException {
        // Returns one char as an int, or -1 at end of stream, as Reader.read does.
        return reader.read();
    }
}
