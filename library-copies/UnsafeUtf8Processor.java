/*
 * Validates, encodes and decodes UTF-8, reading and writing bytes through FieldAccessHelper at
 * long positions. partialIsValidUtf8 scans a byte range and returns 0 when the range ends on a
 * complete sequence and -1 on malformed input. When a sequence is cut off at the limit, it returns
 * a nonzero state built from the lead and the bytes present. encodeUtf8 writes a CharSequence into
 * a byte array and returns the end position, and decodeUtf8 builds a String from a byte range.
 * Both take a fast path over a leading ASCII run before handling multi-byte sequences.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzih;

public final class UnsafeUtf8Processor extends Utf8Processor {
    // Builds the partial state for a sequence cut off by the end of the input.
    public static int partialStateFor(byte[] bytes, int lead, long position, int remaining) {
        // remaining counts the continuation bytes present after the lead. Callers pass only 0 or 1
        // for three-byte leads and 0 to 2 for four-byte leads; any other value raises
        // AssertionError.
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining != 2) {
                    throw new AssertionError();
                }
                return Utf8Util.partialState(lead, FieldAccessHelper.getByte(bytes, position), FieldAccessHelper.getByte(bytes, position + 1L));
            }
            return Utf8Util.partialState(lead, FieldAccessHelper.getByte(bytes, position));
        }
        return Utf8Util.partialState(lead);
    }

    @Override
    public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
        // OR-ing the three values gives a negative result if any one is negative, which catches a
        // negative index, a negative limit or a limit past the array end in one test.
        if ((index | limit | bytes.length - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", bytes.length, index, limit));
        }
        long offset = index;
        int remaining = (int) (limit - offset);
        int asciiCount;
        // Skip a leading run of ASCII bytes.
        if (remaining >= 16) {
            long position = offset;
            asciiCount = 0;
            while (true) {
                if (asciiCount >= remaining) {
                    asciiCount = remaining;
                    break;
                }
                long next = position + 1L;
                // Bytes are signed: ASCII is 0..127, and any byte with the high bit set reads as
                // negative and ends the run.
                if (FieldAccessHelper.getByte(bytes, position) < 0) {
                    break;
                }
                asciiCount++;
                position = next;
            }
        } else {
            // Ranges under 16 bytes skip the pre-scan; the general loop handles their ASCII bytes
            // too.
            asciiCount = 0;
        }
        int left = remaining - asciiCount;
        long position = offset + asciiCount;
        while (true) {
            byte lead = 0;
            long next;
            // Skips ASCII bytes until a non-ASCII lead is found or the range runs out. At a break,
            // next is one past the lead and left still counts the lead.
            while (true) {
                if (left <= 0) {
                    next = position;
                    break;
                }
                next = position + 1L;
                lead = FieldAccessHelper.getByte(bytes, position);
                if (lead < 0) {
                    break;
                }
                left--;
                position = next;
            }
            // No non-ASCII lead remained, so the range ends on a complete sequence.
            if (left == 0) {
                return 0;
            }
            left--;
            if (lead < -32) {
                // The lead is the last byte, so its own negative value is returned as the partial
                // state.
                if (left == 0) {
                    return lead;
                }
                left--;
                // Signed leads below -32 are 0x80..0xDF. Requiring -62 (0xC2) or more rejects
                // stray continuation bytes and the overlong leads 0xC0 and 0xC1.
                if (lead >= -62) {
                    position = next + 1L;
                    // -65 is 0xBF: a continuation byte is 0x80..0xBF, which is -128..-65 as a
                    // signed byte.
                    if (FieldAccessHelper.getByte(bytes, next) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            // Leads -32 to -17 (0xE0..0xEF) start three-byte sequences.
            if (lead < -16) {
                if (left < 2) {
                    return partialStateFor(bytes, lead, next, left);
                }
                left -= 2;
                long third = next + 1L;
                byte second = FieldAccessHelper.getByte(bytes, next);
                // After 0xE0 the second byte must be at least 0xA0 (-96), which rejects overlong
                // forms. After 0xED it must be below 0xA0, which rejects encoded surrogates
                // U+D800..U+DFFF.
                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                    position = third + 1L;
                    if (FieldAccessHelper.getByte(bytes, third) <= -65) {
                        continue;
                    }
                }
                return -1;
            }
            // The remaining leads, -16 and up (0xF0..0xFF), are checked as four-byte sequences.
            if (left < 3) {
                return partialStateFor(bytes, lead, next, left);
            }
            left -= 3;
            long third = next + 1L;
            int second = FieldAccessHelper.getByte(bytes, next);
            if (second > -65) {
                return -1;
            }
            second += 112;
            // The result must fit in the low 30 bits. For 0xF0 this forces the second byte to 0x90
            // or more, and for 0xF4 to below 0x90; leads 0xF5 and above always fail. Example: 0xF4
            // then 0x90 gives (0x40000000 + 0) >> 30 = 1, which is rejected.
            if ((lead << 28) + second >> 30 != 0) {
                return -1;
            }
            long fourth = third + 1L;
            if (FieldAccessHelper.getByte(bytes, third) > -65) {
                return -1;
            }
            position = fourth + 1L;
            // A valid fourth byte continues the outer loop; an invalid one breaks out to the -1
            // return below.
            if (FieldAccessHelper.getByte(bytes, fourth) > -65) {
                break;
            }
        }
        return -1;
    }

    @Override
    public final int encodeUtf8(CharSequence sequence, byte[] bytes, int offset, int length) {
        long position = offset;
        long limit = length + position;
        int charCount = sequence.length();
        // Fails at once when the text has more chars than the range has bytes, or when the range
        // runs past the array. The message names the last char and offset + length.
        if (charCount > length || bytes.length - length < offset) {
            charCount--;
            char last = sequence.charAt(charCount);
            String message = new StringBuilder(37).append("Failed writing ").append(last).append(" at index ")
                    .append(offset + length).toString();
            throw new ArrayIndexOutOfBoundsException(message);
        }
        int index = 0;
        // Writes chars below 0x80 as one byte each up to the first non-ASCII char; the check above
        // ensures room for them.
        while (index < charCount) {
            char c = sequence.charAt(index);
            if (c >= '\u0080') {
                break;
            }
            FieldAccessHelper.putByte(bytes, position, (byte) c);
            index++;
            position = 1L + position;
        }
        if (index == charCount) {
            // All chars were ASCII, so the end position is returned: "abc" at offset 4 returns 7.
            return (int) position;
        }
        for (; index < charCount; index++) {
            char c = sequence.charAt(index);
            if (c < '\u0080' && position < limit) {
                FieldAccessHelper.putByte(bytes, position, (byte) c);
                position += 1L;
            } else if (c < '\u0800' && position <= limit - 2L) {
                long next = position + 1L;
                FieldAccessHelper.putByte(bytes, position, (byte) (c >>> 6 | 0x3c0));
                FieldAccessHelper.putByte(bytes, next, (byte) (c & 0x3f | 0x80));
                position = next + 1L;
            } else {
                // Surrogates land here, and so does any char when fewer than three bytes are left.
                // With four bytes free, a valid surrogate pair is written as one code point and
                // uses up both chars.
                if (c >= '\ud800' && '\udfff' >= c || position > limit - 3L) {
                    if (position <= limit - 4L) {
                        int nextIndex = index + 1;
                        if (nextIndex != charCount) {
                            char low = sequence.charAt(nextIndex);
                            if (Character.isSurrogatePair(c, low)) {
                                int codePoint = Character.toCodePoint(c, low);
                                long second = position + 1L;
                                // Four-byte form: U+1F600 becomes 0xF0 0x9F 0x98 0x80.
                                FieldAccessHelper.putByte(bytes, position, (byte) (codePoint >>> 18 | 0xf0));
                                long third = second + 1L;
                                FieldAccessHelper.putByte(bytes, second, (byte) (codePoint >>> 12 & 0x3f | 0x80));
                                long fourth = third + 1L;
                                FieldAccessHelper.putByte(bytes, third, (byte) (codePoint >>> 6 & 0x3f | 0x80));
                                position = fourth + 1L;
                                FieldAccessHelper.putByte(bytes, fourth, (byte) (codePoint & 0x3f | 0x80));
                                index = nextIndex;
                                continue;
                            }
                            index = nextIndex;
                        }
                        index--;
                        throw new zzih(index, charCount);
                    }
                    // Without room for four bytes, a surrogate with no valid low partner still
                    // raises zzih; any other case is reported as running out of space at position.
                    if ('\ud800' <= c && c <= '\udfff') {
                        int nextIndex = index + 1;
                        if (nextIndex == charCount || !Character.isSurrogatePair(c, sequence.charAt(nextIndex))) {
                            throw new zzih(index, charCount);
                        }
                    }
                    String message = new StringBuilder(46).append("Failed writing ").append(c).append(" at index ")
                            .append(position).toString();
                    throw new ArrayIndexOutOfBoundsException(message);
                }
                // Non-surrogate chars 0x800..0xFFFF take three bytes: U+20AC becomes 0xE2 0x82
                // 0xAC.
                long second = position + 1L;
                FieldAccessHelper.putByte(bytes, position, (byte) (c >>> 12 | 0x1e0));
                long third = second + 1L;
                FieldAccessHelper.putByte(bytes, second, (byte) (c >>> 6 & 0x3f | 0x80));
                FieldAccessHelper.putByte(bytes, third, (byte) (c & 0x3f | 0x80));
                position = third + 1L;
            }
        }
        // This is the absolute end position in bytes, not the number of bytes written.
        return (int) position;
    }

    @Override
    public final String decodeUtf8(byte[] bytes, int index, int size) throws zzfo {
        if ((index | size | bytes.length - index - size) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
        }
        int limit = index + size;
        // size chars always suffice, since no UTF-8 sequence yields more chars than it has bytes.
        char[] chars = new char[size];
        int count = 0;
        while (index < limit) {
            byte lead = FieldAccessHelper.getByte(bytes, index);
            if (!Utf8Decoder.isAscii(lead)) {
                break;
            }
            index++;
            Utf8Decoder.decodeOneByte(lead, chars, count);
            count++;
        }
        while (index < limit) {
            int next = index + 1;
            byte lead = FieldAccessHelper.getByte(bytes, index);
            if (Utf8Decoder.isAscii(lead)) {
                // After a multi-byte sequence, any following ASCII run is decoded in this inner
                // loop without going back through the lead checks.
                int nextCount = count + 1;
                Utf8Decoder.decodeOneByte(lead, chars, count);
                while (next < limit) {
                    byte following = FieldAccessHelper.getByte(bytes, next);
                    if (!Utf8Decoder.isAscii(following)) {
                        break;
                    }
                    next++;
                    Utf8Decoder.decodeOneByte(following, chars, nextCount);
                    nextCount++;
                }
                index = next;
                count = nextCount;
                continue;
            }
            if (Utf8Decoder.isTwoByteLead(lead)) {
                // A sequence cut off by the limit throws zzfo.h(): two-byte leads need one more
                // byte, three-byte leads two and the rest three.
                if (next >= limit) {
                    throw zzfo.h();
                }
                Utf8Decoder.decodeTwoBytes(lead, FieldAccessHelper.getByte(bytes, next), chars, count);
                index = next + 1;
                count++;
                continue;
            }
            if (Utf8Decoder.isThreeByteLead(lead)) {
                if (next >= limit - 1) {
                    throw zzfo.h();
                }
                int third = next + 1;
                Utf8Decoder.decodeThreeBytes(lead, FieldAccessHelper.getByte(bytes, next), FieldAccessHelper.getByte(bytes, third), chars, count);
                index = third + 1;
                count++;
                continue;
            }
            // Every other lead is decoded as a four-byte sequence.
            if (next >= limit - 2) {
                throw zzfo.h();
            }
            int third = next + 1;
            byte second = FieldAccessHelper.getByte(bytes, next);
            int fourth = third + 1;
            Utf8Decoder.decodeFourBytes(lead, second, FieldAccessHelper.getByte(bytes, third), FieldAccessHelper.getByte(bytes, fourth), chars, count);
            index = fourth + 1;
            // A four-byte sequence decodes to a surrogate pair.
            count = count + 1 + 1;
        }
        // count falls below size when multi-byte sequences were present, so only the filled part
        // is used.
        return new String(chars, 0, count);
    }
}
