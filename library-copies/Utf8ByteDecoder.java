/*
 * Static helpers for a UTF-8 decoder working on signed bytes, where continuation bytes 0x80 to
 * 0xBF are -128 to -65. The predicates classify a lead byte by range and assume smaller ranges
 * were excluded first. decode2Bytes, decode3Bytes and decode4Bytes reject malformed sequences with
 * zzdrg.h() and write one char, or two for four-byte sequences, at index i. The other decode
 * methods forward to the numbered ones.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdrg;

public final class Utf8ByteDecoder {
    public static void decode1Byte(byte b, char[] chars, int i) {
        // Correct only for non-negative bytes; a negative byte would sign-extend to a char of
        // 0xFF80 or above.
        chars[i] = (char) b;
    }

    public static void decode2Bytes(byte b, byte b2, char[] chars, int i) throws zzdrg {
        // Rejects lead bytes 0xC0 and 0xC1, which could only encode overlong ASCII.
        if (b < -62 || isNotContinuation(b2)) {
            throw zzdrg.h();
        }
        chars[i] = (char) (((b & 31) << 6) | (b2 & 63));
    }

    public static void decode3Bytes(byte b, byte b2, byte b3, char[] chars, int i) throws zzdrg {
        // 0xE0 followed by a byte below 0xA0 would be overlong, and 0xED followed by 0xA0 or above
        // would encode a surrogate from U+D800 to U+DFFF.
        if (isNotContinuation(b2) || ((b == (byte) -32 && b2 < (byte) -96) || ((b == (byte) -19 && b2 >= (byte) -96) || isNotContinuation(b3)))) {
            throw zzdrg.h();
        }
        chars[i] = (char) (((b & 15) << 12) | ((b2 & 63) << 6) | (b3 & 63));
    }

    public static void decode4Bytes(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws zzdrg {
        // The shift test rejects lead bytes above 0xF4, 0xF0 with a second byte below 0x90, and
        // 0xF4 with one of 0x90 or above, so only U+10000 to U+10FFFF pass.
        if (isNotContinuation(b2) || (((b << 28) + (b2 + 112)) >> 30) != 0 || isNotContinuation(b3) || isNotContinuation(b4)) {
            throw zzdrg.h();
        }
        int codePoint = ((((b & 7) << 18) | ((b2 & 63) << 12)) | ((b3 & 63) << 6)) | (b4 & 63);
        // 55232 is 0xD800 minus 0x40, which subtracts 0x10000 from the code point. U+1F600 gives
        // 0xD83D here and 0xDE00 on the next line.
        chars[i] = (char) ((codePoint >>> 10) + 55232);
        chars[i + 1] = (char) ((codePoint & 1023) + 56320);
    }

    public static boolean isAscii(byte b) {
        return b >= 0;
    }

    public static boolean isThreeByteLead(byte b) {
        // True for any negative lead below 0xF0, so it means three-byte only after two-byte leads
        // were ruled out.
        return b < -16;
    }

    public static boolean isOneByte(byte b) {
        return isAscii(b);
    }

    public static boolean isTwoByteLead(byte b) {
        return b < -32;
    }

    public static boolean isNotContinuation(byte b) {
        // True for ASCII and for leads from 0xC0 up, which are the bytes that cannot continue a
        // sequence.
        return b > -65;
    }

    public static boolean isTwoByteStart(byte b) {
        return isTwoByteLead(b);
    }

    public static boolean isThreeByteStart(byte b) {
        return isThreeByteLead(b);
    }

    public static void decodeOneByte(byte b, char[] chars, int i) {
        decode1Byte(b, chars, i);
    }

    public static void decodeTwoByte(byte b, byte b2, char[] chars, int i) throws zzdrg {
        decode2Bytes(b, b2, chars, i);
    }

    public static void decodeThreeByte(byte b, byte b2, byte b3, char[] chars, int i) throws zzdrg {
        decode3Bytes(b, b2, b3, chars, i);
    }

    public static void decodeSurrogatePair(byte b, byte b2, byte b3, byte b4, char[] chars, int i) throws zzdrg {
        decode4Bytes(b, b2, b3, b4, chars, i);
    }
}
