package unnamed;

import com.google.android.gms.internal.places.zzbk;
import com.google.android.gms.internal.places.zzee;

public final class Utf8Utils2 {

  /**
   * Chosen once at class load: the fast processor only when both access paths exist and the
   * platform is not excluded.
   */
  public static final Utf8Processor3 IMPLEMENTATION =
      FastPathSupport.isArrayAccessAvailable() && FastPathSupport.isBufferAccessAvailable() && !PlatformInfo.isExcludedPlatform()
          ? new FastUtf8Processor()
          : new SafeUtf8Processor();

  /**
   * Returns {@code true} if the given byte array is a well-formed UTF-8 byte sequence.
   *
   * <p>This is a convenience method, equivalent to a call to {@code isValidUtf8(bytes, 0, bytes.length)}.
   */
  public static boolean isValidUtf8(byte[] bytes) {
    return IMPLEMENTATION.isValidUtf8(bytes, 0, bytes.length);
  }

  /**
   * Returns {@code true} if the given byte array slice is a well-formed UTF-8 byte sequence.
   */
  public static boolean isValidUtf8(byte[] bytes, int index, int size) {
    return IMPLEMENTATION.isValidUtf8(bytes, index, size);
  }

  /**
   * Decodes a UTF-8 byte sequence into a {@link String}.
   *
   * @throws zzbk if {@code bytes} represents an invalid UTF-8 byte sequence.
   */
  public static String decodeUtf8(byte[] bytes, int index, int size) throws zzbk {
    return IMPLEMENTATION.decodeUtf8(bytes, index, size);
  }

  /**
   * Encodes an input character sequence ({@code sequence}) to UTF-8 in the target array ({@code bytes}).
   *
   * @param sequence the input character sequence to be encoded.
   * @param bytes    the array to hold the output.
   * @param index    the starting offset in {@code bytes} for the output.
   * @param size     the size limit passed on to the encoder.
   */
  public static int encode(CharSequence sequence, byte[] bytes, int index, int size) {
    return IMPLEMENTATION.encodeUtf8(sequence, bytes, index, size);
  }

  /**
   * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}.
   *
   * @throws zzee if {@code sequence} contains an unpaired surrogate
   * @throws IllegalArgumentException if the length does not fit in an int
   */
  public static int encodedLength(CharSequence sequence) {
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

    // This loop optimizes for pure ASCII.
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
      i++;
        }

        // This loop optimizes for chars less than 0x800.
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // Adds 1 for 0x80..0x7FF and 0 for ASCII, because 0x7f - c sets the sign bit only
                // above 0x7F; e.g. c = 0x100 adds 1, for 2 bytes total.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // The general pass counts every remaining char from i, so this loop stops here.
                utf8Length += encodedLengthGeneral(sequence, i);
                break;
            }
        }

        // The message adds 2^32 back to report the true length before the int wrapped.
        if (utf8Length < utf16Length) {
            // Necessary and sufficient condition for overflow because of maximum 3x expansion
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " +
                                                       (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

  /**
   * Returns -1 when byte1 is above -12; otherwise the signed byte itself is the state.
   */
  public static int incompleteState(int byte1) {
    return byte1 > -12 ? -1 : byte1;
  }

  public static int incompleteState(int byte1, int byte2) {
    // Any following byte above -65 gives -1; otherwise the bytes are combined by XOR at 8-bit
    // shifts.
    return (byte1 > -12 || byte2 > -65) ? -1 : byte1 ^ (byte2 << 8);
  }

  public static int incompleteState(int byte1, int byte2, int byte3) {
    return (byte1 > -12 || byte2 > -65 || byte3 > -65) ? -1 : byte1 ^ (byte2 << 8) ^ (byte3 << 16);
  }

  public static int incompleteStateFor(int byte1) {
    return incompleteState(byte1);
  }

  public static int incompleteStateFor(int byte1, int byte2) {
    return incompleteState(byte1, byte2);
  }

  public static int incompleteStateFor(int byte1, int byte2, int byte3) {
    return incompleteState(byte1, byte2, byte3);
  }

  /**
   * Returns only the bytes beyond the one per char already counted; e.g. a char of 0x800 or more
   * adds 2 (3 total), and a surrogate pair adds 2 over two chars (4 total).
   */
  private static int encodedLengthGeneral(CharSequence sequence, int i) {
    int utf16Length = sequence.length();
    int j = 0;
    for (; i < utf16Length; i++) {
      char c = sequence.charAt(i);
      if (c < 0x800) {
        j += (0x7f - c) >>> 31; // branch free!
      } else {
        j += 2;
        if (Character.isSurrogate(c)) {
          int cp = Character.codePointAt(sequence, i);
          // An unpaired surrogate comes back as itself, below the supplementary range, and is
          // rejected with its index.
          if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
            throw new zzee(i, utf16Length);
          }
          // Skip over the second char of the surrogate pair.
          i++;
        }
      }
    }
    return j;
  }

  public static int incompleteState(byte[] aArray, int aIndex, int aLimit) {
    // aIndex must be at least 1 and points just past the leading byte; aLimit - aIndex trailing
    // bytes (0 to 2) follow it.
    byte byte1 = aArray[aIndex - 1];
    switch ((int) aLimit - aIndex) {
      case 0:
        return incompleteState(byte1);
      case 1:
        return incompleteState(byte1, aArray[aIndex]);
      case 2:
        return incompleteState(byte1, aArray[aIndex], aArray[aIndex + 1]);
      default:
        throw new AssertionError();
    }
  }

  public static int incompleteStateFor(byte[] aArray, int aIndex, int aLimit) {
    return incompleteState(aArray, aIndex, aLimit);
  }
}
