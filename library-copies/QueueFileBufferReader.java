/*
 * Element reader that copies each queue element's bytes into a shared buffer and moves a shared
 * offset forward, so successive reads append one after another.
 */
package unnamed;

import com.crashlytics.android.core.QueueFileLogStore;

import io.fabric.sdk.android.services.common.QueueFile;

import java.io.IOException;
import java.io.InputStream;

public class QueueFileBufferReader implements QueueFile.ElementReader {
    public final QueueFileLogStore store;
    public final byte[] buffer;
    /**
     * A one-element array serves as a mutable int that the creator also holds, so it can see the
     * offset after the reads.
     */
    public final int[] offset;

    public QueueFileBufferReader(QueueFileLogStore queueFileLogStore, byte[] bArr, int[] iArr) {
        this.store = queueFileLogStore;
        this.buffer = bArr;
        this.offset = iArr;
    }

    @Override
    public void read(InputStream in, int length) throws IOException {
        try {
            in.read(this.buffer, this.offset[0], length);
            this.offset[0] = this.offset[0] + length;
        } finally {
            // The stream is closed after every element, including when read throws.
            in.close();
        }
    }
}
