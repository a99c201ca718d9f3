/*
 * Adapts a java.io.Writer to the CharSink interface, forwarding each single-character write, flush
 * and close straight to the wrapped writer with no buffering of its own.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class CharSinkWriter implements CharSinkFactory.CharSink {
    public final Writer writer;

    public CharSinkWriter(Writer writer) {
        this.writer = writer;
    }

    @Override
    public void write(char c) throws IOException {
        this.writer.append(c);
    }

    @Override
    public void close() throws IOException {
        this.writer.close();
    }

    @Override
    public void flush() throws IOException {
        this.writer.flush();
    }
}
