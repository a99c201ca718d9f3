/*
 * Classifies UTF-8 lead bytes and decodes one- to four-byte sequences into a char array at a given
 * index, throwing the zzfo from zzfo.h() on malformed input. The public decode and is methods only
 * forward to the unpack and value methods. The classifiers must be tried in order (ASCII, then
 * two-byte, then three-byte), because each range test also admits the bytes of earlier classes.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;

public final class Utf8Decoder {
    public static boolean isThreeByteLead(byte b) {
        return isThreeByteLeadValue(b);
    }

    public static boolean isAscii(byte b) {
        return isAsciiByte(b);
    }

    public static boolean isTwoByteLead(byte b) {
        return isTwoByteLeadValue(b);
    }

    public static void decodeOneByte(byte b, char[] out, int i) {
        unpackOneByte(b, out, i);
    }

    public static void decodeTwoBytes(byte b, byte b2, char[] out, int i) throws zzfo {
        unpackTwoBytes(b, b2, out, i);
    }

    public static void decodeThreeBytes(byte b, byte b2, byte b3, char[] out, int i) throws zzfo {
        unpackThreeBytes(b, b2, b3, out, i);
    }

    public static void decodeFourBytes(byte b, byte b2, byte b3, byte b4, char[] out, int i) throws zzfo {
        unpackFourBytes(b, b2, b3, b4, out, i);
    }

    public static void unpackOneByte(byte b, char[] out, int i) {
        out[i] = (char) b;
    }

    // Decodes a four-byte sequence and writes it as a surrogate pair.
    public static void unpackFourBytes(byte b, byte b2, byte b3, byte b4, char[] out, int i) throws zzfo {
        // The shift test keeps the first two bytes within U+10000 to U+10FFFF. F0 90 gives 0 and
        // passes, F0 8F gives -1 (an overlong form), F4 90 gives 0x40000000, which shifts to 1
        // (too large), and F4 8F gives 0x3FFFFFFF, which shifts to 0.
        if (isNotContinuation(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotContinuation(b3) || isNotContinuation(b4)) {
            throw zzfo.h();
        }
        int codePoint = ((b & 7) << 18) | ((b2 & 63) << 12) | ((b3 & 63) << 6) | (b4 & 63);
        // 55232 is 0xD800 minus 64, which removes the 0x10000 offset in the high half. For U+1F600
        // the high half is 0x7D plus 0xD7C0, giving 0xD83D, and the low half is 0x200 plus 0xDC00,
        // giving 0xDE00. The out array needs room at i and i+1.
        out[i] = (char) ((codePoint >>> 10) + 55232);
        out[i + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static void unpackThreeBytes(byte b, byte b2, byte b3, char[] out, int i) throws zzfo {
        // Rejects E0 followed by a byte below A0, which is an overlong form, and ED followed by A0
        // or above, which would encode a surrogate code point.
        if (isNotContinuation(b2) || ((b == -32 && b2 < -96) || ((b == -19 && b2 >= -96) || isNotContinuation(b3)))) {
            throw zzfo.h();
        }
        out[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    public static void unpackTwoBytes(byte b, byte b2, char[] out, int i) throws zzfo {
        // Leads below C2 (-62) are rejected, which covers continuation bytes and the overlong C0
        // and C1.
        if (b < -62 || isNotContinuation(b2)) {
            throw zzfo.h();
        }
        out[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static boolean isAsciiByte(byte b) {
        return b >= (byte) 0;
    }

    /**
     * Meaningful only after isAsciiByte has failed, since on its own it is also true for
     * continuation bytes.
     */
    public static boolean isTwoByteLeadValue(byte b) {
        return b < -32;
    }

    public static boolean isThreeByteLeadValue(byte b) {
        return b < -16;
    }

    /**
     * Continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes, so any byte
     * above -65 is not one.
     */
    public static boolean isNotContinuation(byte b) {
        return b > -65;
    }
}
