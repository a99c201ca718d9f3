/*
 * Adapts a zzw to ByteSequence by forwarding byteAt to zzi and size to size, keeping no state of
 * its own.
 */
package unnamed;

import com.google.android.gms.internal.places.zzw;

public final class ByteStringReader implements ByteSequence {
  public final zzw bytes;

  public ByteStringReader(zzw bytes) {
    this.bytes = bytes;
  }

  @Override
  public final byte byteAt(int index) {
    return bytes.zzi(index);
  }

  @Override
  public final int size() {
    return bytes.size();
  }
}
