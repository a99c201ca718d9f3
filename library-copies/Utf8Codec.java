/*
 * Base for UTF-8 codecs. Subclasses supply partial validation, decoding and array or buffer
 * encoding, and isValidUtf8 is built on the partial check. The static encodeUtf8Direct writes a
 * CharSequence into a ByteBuffer with absolute puts from its current position. It runs an ASCII
 * fast loop, then a general loop for 1- to 4-byte sequences, and moves the buffer position only
 * after every byte is written.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdtz;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class Utf8Codec
{
    public final boolean isValidUtf8(byte[] bytes, int index, int limit) 
    {
        // Checks the whole range as one piece: it starts from state 0, and only a returned 0
        // counts as valid.
        return partialIsValidUtf8(0, bytes, index, limit) == 0;
    }
    
    public abstract int partialIsValidUtf8(int state, byte[] bytes, int index, int limit);

    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws zzdrg;

    public abstract int encodeUtf8Array(CharSequence in, byte[] bytes, int index, int limit);

    public abstract void encodeUtf8Buffer(CharSequence in, ByteBuffer out);

    /**
     * Encodes the given characters to the target {@link ByteBuffer} using UTF-8 encoding.
     */
    public static void encodeUtf8Direct(CharSequence in, ByteBuffer out)
    {
        // Absolute puts leave the position untouched until the end. After a failure midway, the
        // position is unchanged, but bytes already written stay in the buffer.
        int inChars = in.length();
        int outIx = out.position();
        int inIx = 0;

        try {
            for (inIx = 0; inIx < inChars; inIx++) {
                char c = in.charAt(inIx);
                // The first non-ASCII char ends the fast loop. inIx then points at it, and outIx +
                // inIx is where its bytes begin.
                if (c >= 0x80) {
                    break;
                }
                out.put(outIx + inIx, (byte) c);
            }
        } catch (IndexOutOfBoundsException e) {
            // outIx is still the start position here, so inIx gives the bad write index.
            throw new ArrayIndexOutOfBoundsException(
                    "Failed writing " + in.charAt(inIx) + " at index "
                            + (out.position() + Math.max(inIx, outIx - out.position() + 1)));
        }

        // Each branch leaves outIx on its last written byte, so the loop increment moves it to the
        // next free slot.
        for (outIx += inIx; inIx < inChars; outIx++) {
          try {
            char c = in.charAt(inIx);
            if (c < 0x80) {
              out.put(outIx, (byte) c);
            } else if (c < 0x800) {
              // The byte cast keeps 0xC0 from 0x3C0. For example, 'é' (0xE9) gives 0xC0|3 = 0xC3,
              // then 0x80|0x29 = 0xA9.
              out.put(outIx++, (byte) ((0xF << 6) | (c >>> 6)));
              out.put(outIx, (byte) (0x80 | (0x3F & c)));
            } else if (c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) {
              // The byte cast keeps 0xE0 from 0x1E0. For example, '€' (0x20AC) gives 0xE2, 0x82,
              // 0xAC.
              out.put(outIx++, (byte) ((0xF << 5) | (c >>> 12)));
              out.put(outIx++, (byte) (0x80 | (0x3F & (c >>> 6))));
              out.put(outIx, (byte) (0x80 | (0x3F & c)));
            } else {
              // Minimum code point represented by a surrogate pair is 0x10000, 17 bits, four UTF-8 bytes
              final char low;
              // A surrogate without a valid partner throws zzdtz, including a high surrogate in
              // the last position or a lone low surrogate. When a partner exists, inIx has already
              // moved onto it.
              if (inIx + 1 == inChars || !Character.isSurrogatePair(c, (low = in.charAt(++inIx)))) {
                throw new zzdtz(inIx, inChars);
              }
              int codePoint = Character.toCodePoint(c, low);
              // For example, U+1F600 gives 0xF0, 0x9F (0x1F), 0x98 (0x18) and 0x80 (0x00).
              out.put(outIx++, (byte) ((0xF << 4) | (codePoint >>> 18)));
              out.put(outIx++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
              out.put(outIx++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
              out.put(outIx, (byte) (0x80 | (0x3F & codePoint)));
            }
            // Steps past the char, or past the low surrogate of a pair, because the pair branch
            // already advanced once.
            ++inIx;
          } catch (IndexOutOfBoundsException e) {
            // A write past the buffer limit is reported as ArrayIndexOutOfBoundsException naming
            // the char being written.
            throw new ArrayIndexOutOfBoundsException(
                    "Failed writing " + in.charAt(inIx) + " at index "
                            + (out.position() + Math.max(inIx, outIx - out.position() + 1)));
          }
        }

        // All characters written; move the position past them.
        ((Buffer) out).position(outIx);
    }
}
