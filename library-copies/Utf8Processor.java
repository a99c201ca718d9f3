package unnamed;

import com.google.android.gms.internal.measurement.zzfo;

/**
 * UTF-8 validation and decoding.
 */
public abstract class Utf8Processor {

  /**
   * Returns true if the given byte sequence is a complete and valid UTF-8 string.
   */
  public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
    // Starting from state 0 means no partial sequence is pending, so only input ending on a
    // complete character returns true.
    return partialIsValidUtf8(0, bytes, index, limit) == 0;
  }

  /**
   * Returns {@code 0} if the bytes, read from the given state, are complete and valid UTF-8.
   */
  public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

  public abstract int partialIsValidUtf8(CharSequence in, byte[] bytes, int index, int limit);

  /**
   * Decodes the given byte sequence as UTF-8.
   */
  public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzfo;
}
