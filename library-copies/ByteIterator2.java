package unnamed;

import com.google.android.gms.internal.places.zzab;

/**
 * Byte iterator base: {@code next()} boxes {@code nextByte()}, and removal is unsupported.
 */
public abstract class ByteIterator2 implements zzab {
  @Override
  public Object next() {
    // Autoboxes the byte into a Byte.
    return nextByte();
  }

  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
