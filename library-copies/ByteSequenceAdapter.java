/*
 * Exposes a zzdu through the ByteSequence2 interface: byteAt forwards to its int-argument zza, and
 * size forwards to its no-argument zza.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzdu;

public final class ByteSequenceAdapter implements ByteSequence2 {
    public final zzdu delegate;

    public ByteSequenceAdapter(zzdu delegate) {
        this.delegate = delegate;
    }

    @Override
    public final byte byteAt(int index) {
        return this.delegate.zza(index);
    }

    @Override
    public final int size() {
        return this.delegate.zza();
    }
}
