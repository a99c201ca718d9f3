/*
 * A zzdvk subclass whose zzg override ignores the buffer it is given.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvk;

import java.nio.ByteBuffer;

public final class EmptyByteBufferSink extends zzdvk {
    public EmptyByteBufferSink(String str) {
        super(str);
    }

    public final void zzg(ByteBuffer byteBuffer) {
    }
}
