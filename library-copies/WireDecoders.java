/*
 * Decodes protocol-buffer wire format from a byte array. Each method takes a start offset, returns
 * the offset just past what it consumed, and writes its result into the shared ResultHolder: flags
 * for 32-bit varints and lengths, timestamp for 64-bit varints, value for strings, bytes and
 * messages. Callers must read the holder right after each call, because the next decode overwrites
 * it. Unknown fields are either stored in a zzdr or skipped, groups recurse down to their closing
 * tag, and malformed input throws zzbk.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbd;
import com.google.android.gms.internal.places.zzbh;
import com.google.android.gms.internal.places.zzbk;
import com.google.android.gms.internal.places.zzdr;
import com.google.android.gms.internal.places.zzw;

import java.util.List;

public final class WireDecoders
{
    /**
     * Reads unpacked repeated varints for tag n into a MutableIntList. The first value starts at
     * n2, and each further element is the same tag followed by its value. Reading stops at limit
     * n3 or at a different tag, and the returned offset still points at that tag so the caller can
     * parse it as a new field.
     */
    public static int decodeRepeatedVarint(final int n, final byte[] array, int n2, final int n3, final zzbh<?> output, final ResultHolder resultHolder) {
        final MutableIntList list = (MutableIntList)output;
        n2 = decodeVarint32(array, n2, resultHolder);
        while (true) {
            list.addInt(resultHolder.flags);
            if (n2 >= n3) {
                break;
            }
            // The tag is read ahead into flags; n2 moves only if the tag matches.
            final int decodeVarint32 = decodeVarint32(array, n2, resultHolder);
            // stop at the first tag that belongs to another field
            if (n != resultHolder.flags) {
                break;
            }
            n2 = decodeVarint32(array, decodeVarint32, resultHolder);
        }
        return n2;
    }
    
    /**
     * Decodes one field whose tag n has already been read; n2 is the offset of its payload. The
     * field is stored in value under its tag. Field number 0 is invalid. Only wire types 0, 1, 2,
     * 3 and 5 are accepted, so a lone end-group tag (type 4) throws.
     */
    public static int decodeUnknownField(final int n, final byte[] array, final int n2, final int n3, final zzdr value, final ResultHolder resultHolder) throws zzbk {
        if (n >>> 3 == 0) {
            throw zzbk.c();
        }
        int n4;
        switch (n & 0x7) {
            case 0: {
                n4 = decodeVarint64(array, n2, resultHolder);
                value.a(n, resultHolder.timestamp);
                break;
            }
            case 1: {
                value.a(n, readFixed64(array, n2));
                // Fixed64 takes exactly 8 bytes, read little-endian.
                n4 = n2 + 8;
                break;
            }
            case 2: {
                final int decodeVarint32 = decodeVarint32(array, n2, resultHolder);
                final int flags = resultHolder.flags;
                // A length that decodes negative is rejected here, and one running past the array
                // end is rejected next.
                if (flags < 0) {
                    throw zzbk.b();
                }
                if (flags > array.length - decodeVarint32) {
                    throw zzbk.a();
                }
                zzw zzc;
                // An empty payload reuses the shared zzw.zzeg instead of copying.
                if (flags == 0) {
                    zzc = zzw.zzeg;
                }
                else {
                    zzc = zzw.zzc(array, decodeVarint32, flags);
                }
                value.a(n, zzc);
                n4 = decodeVarint32 + flags;
                break;
            }
            case 3: {
                final zzdr group = zzdr.a();
                // tag that closes this group
                final int n5 = (n >>> 3 << 3 | 0x4);
                int n6 = 0;
                // Each pass reads a tag. Unless it is the closing tag, the loop step recurses with
                // that tag, so groups can nest. Example: for field 5 the start tag is 43 (5<<3|3)
                // and the closing tag is 44.
                for (n4 = n2; n4 < n3; n4 = decodeUnknownField(n6, array, n4, n3, group, resultHolder)) {
                    n4 = decodeVarint32(array, n4, resultHolder);
                    n6 = resultHolder.flags;
                    if (n6 == n5) {
                        break;
                    }
                }
                // Reaching n3 without the closing tag, or running past n3, means the group is
                // truncated.
                if (n4 > n3 || n6 != n5) {
                    throw zzbk.e();
                }
                value.a(n, group);
                break;
            }
            case 5: {
                value.a(n, readFixed32(array, n2));
                n4 = n2 + 4;
                break;
            }
            default: {
                throw zzbk.c();
            }
        }
        return n4;
    }
    
    /**
     * Uses the same tag dispatch as decodeUnknownField but stores nothing and only returns the
     * offset past the field. Fixed-size fields are passed over without reading their bytes.
     */
    public static int skipField(final int n, final byte[] array, final int n2, final int n3, final ResultHolder resultHolder) throws zzbk {
        if (n >>> 3 == 0) {
            throw zzbk.c();
        }
        switch (n & 0x7) {
            default: {
                throw zzbk.c();
            }
            case 5: {
                return n2 + 4;
            }
            case 1: {
                return n2 + 8;
            }
            case 0: {
                return decodeVarint64(array, n2, resultHolder);
            }
            case 2: {
                final int decodeVarint32 = decodeVarint32(array, n2, resultHolder);
                return decodeVarint32 + resultHolder.flags;
            }
            case 3: {
                // tag that closes this group
                final int n4 = (n >>> 3 << 3 | 0x4);
                int n5 = 0;
                int i;
                // Nested groups are skipped by recursion until the matching closing tag.
                for (i = n2; i < n3; i = skipField(n5, array, i, n3, resultHolder)) {
                    i = decodeVarint32(array, i, resultHolder);
                    n5 = resultHolder.flags;
                    if (n5 == n4) {
                        break;
                    }
                }
                if (i > n3 || n5 != n4) {
                    throw zzbk.e();
                }
                return i;
            }
        }
    }
    
    /**
     * Finishes a varint whose already-read first byte n has its high bit set and supplies the low
     * 7 bits; n2 is the offset of the second byte. Each later byte adds 7 bits at shifts 7, 14, 21
     * and 28. Example: bytes 0xAC 0x02 give 44 | 2<<7 = 300, and the method returns n2+1.
     */
    public static int decodeVarint32Tail(final int n, final byte[] array, final int n2, final ResultHolder resultHolder) {
        int n3 = n & 0x7F;
        int n4 = n2 + 1;
        final byte b = array[n2];
        int shifted;
        if (b < 0) {
            int n5 = n3 | (b & 0x7F) << 7;
            int n6 = n4 + 1;
            final byte b1 = array[n4];
            if (b1 >= 0) {
                resultHolder.flags = n5 | b1 << 14;
                return n6;
            }
            n3 = n5 | (b1 & 0x7F) << 14;
            n4 = n6 + 1;
            final byte b2 = array[n6];
            if (b2 < 0) {
                n5 = n3 | (b2 & 0x7F) << 21;
                n6 = n4 + 1;
                final byte b3 = array[n4];
                if (b3 < 0) {
                    // Only the low four bits of the fifth byte fit in 32 bits.
                    final int n7 = n5 | (b3 & 0x7F) << 28;
                    // skip the remaining bytes of an over-long varint
                    while (true) {
                        final int n8 = n6 + 1;
                        if (array[n6] >= 0) {
                            resultHolder.flags = n7;
                            return n8;
                        }
                        n6 = n8;
                    }
                }
                resultHolder.flags = n5 | b3 << 28;
                return n6;
            }
            // Four-byte varint: the last byte supplies bits 21 to 27.
            shifted = b2 << 21;
        }
        else {
            // Two-byte varint: the second byte supplies bits 7 to 13.
            shifted = b << 7;
        }
        resultHolder.flags = n3 | shifted;
        return n4;
    }
    
    /**
     * Follows the decodeRepeatedVarint pattern for length-delimited messages with tag n. Each
     * parsed message is appended to output, and a different tag stops the loop with the offset
     * left before that tag.
     */
    public static int decodeRepeatedMessage(final MessageSchema<?> messageSchema, int n, final byte[] array, int decodeMessage, final int n2, final zzbh<?> output, final ResultHolder resultHolder) throws zzbk {
        decodeMessage = decodeMessage(messageSchema, array, decodeMessage, n2, resultHolder);
        while (true) {
            ((List)output).add(resultHolder.value);
            if (decodeMessage >= n2) {
                break;
            }
            final int decodeVarint32 = decodeVarint32(array, decodeMessage, resultHolder);
            if (n != resultHolder.flags) {
                break;
            }
            decodeMessage = decodeMessage(messageSchema, array, decodeVarint32, n2, resultHolder);
        }
        return decodeMessage;
    }
    
    /**
     * The schema must be a ReflectiveMessageSchema, or the casts throw ClassCastException. The
     * parsed instance is made immutable before being placed in value, and parseGroup's end offset
     * is returned.
     */
    public static int decodeGroup(final MessageSchema messageSchema, final byte[] array, int n, final int n2, final int n3, final ResultHolder resultHolder) {
        final Object value = ((ReflectiveMessageSchema)messageSchema).newInstance();
        final int a = ((ReflectiveMessageSchema)messageSchema).parseGroup(value, array, n, n2, n3, resultHolder);
        ((ReflectiveMessageSchema)messageSchema).makeImmutable(value);
        resultHolder.value = value;
        return a;
    }
    
    /**
     * Reads the length prefix, parses exactly that many bytes into a new instance, and returns the
     * offset just after the message. A one-byte length such as 0x05 is read inline.
     */
    public static int decodeMessage(final MessageSchema messageSchema, final byte[] array, final int n, final int n2, final ResultHolder resultHolder) throws zzbk {
        int n3 = n + 1;
        int flags = array[n];
        // length prefix longer than one byte
        if (flags < 0) {
            n3 = decodeVarint32Tail(flags, array, n3, resultHolder);
            flags = resultHolder.flags;
        }
        // Negative or oversized lengths throw before any parsing, so the range passed to parseFrom
        // ends at or before n2.
        if (flags < 0 || flags > n2 - n3) {
            throw zzbk.a();
        }
        final Object value = messageSchema.newInstance();
        final int n4 = flags + n3;
        messageSchema.parseFrom(value, array, n3, n4, resultHolder);
        messageSchema.makeImmutable(value);
        resultHolder.value = value;
        return n4;
    }
    
    /**
     * Little-endian: bytes 01 00 00 00 read as 1, and 00 00 00 80 read as Integer.MIN_VALUE.
     */
    public static int readFixed32(final byte[] array, final int n) {
        final int n2 = array[n] & 0xFF | (array[n + 1] & 0xFF) << 8 | (array[n + 2] & 0xFF) << 16;
        return (array[n + 3] & 0xFF) << 24 | n2;
    }
    
    /**
     * Reads a packed field: a byte length followed by varints that must fill exactly that many
     * bytes. Example: a length of 3 followed by 0x01 0xAC 0x02 adds 1 and 300. A varint that runs
     * past the declared end throws.
     */
    public static int decodePackedVarint32(final byte[] array, int n, final zzbh<?> output, final ResultHolder resultHolder) throws zzbk {
        final MutableIntList list = (MutableIntList)output;
        n = decodeVarint32(array, n, resultHolder);
        final int i = resultHolder.flags + n;
        while (n < i) {
            n = decodeVarint32(array, n, resultHolder);
            list.addInt(resultHolder.flags);
        }
        if (n != i) {
            throw zzbk.a();
        }
        return n;
    }
    
    /**
     * Values 0 to 127 take one byte and return at once; longer ones go to decodeVarint32Tail.
     */
    public static int decodeVarint32(final byte[] array, final int n, final ResultHolder resultHolder) {
        final int n2 = n + 1;
        final byte b = array[n];
        if (b >= 0) {
            resultHolder.flags = b;
            return n2;
        }
        return decodeVarint32Tail(b, array, n2, resultHolder);
    }
    
    /**
     * Uses the same 7-bit groups as the 32-bit decoder but accumulates them in a long stored in
     * timestamp. It reads until a byte with its high bit clear appears.
     */
    public static int decodeVarint64(final byte[] array, final int n, final ResultHolder resultHolder) {
        final int n2 = n + 1;
        final long n3 = array[n];
        if (n3 >= 0L) {
            resultHolder.timestamp = n3;
            return n2;
        }
        int n6 = n2 + 1;
        byte b = array[n2];
        // The first two groups are combined before the loop; n5 is the shift of the latest group.
        long n4 = (n3 & 0x7FL) | (long)(b & 0x7F) << 7;
        int n5 = 7;
        while (b < 0) {
            b = array[n6];
            n5 += 7;
            n4 |= (long)(b & 0x7F) << n5;
            ++n6;
        }
        resultHolder.timestamp = n4;
        return n6;
    }
    
    /**
     * The 0xFF masks stop each signed byte from sign-extending into higher bits.
     */
    public static long readFixed64(final byte[] array, final int n) {
        return ((long)array[n] & 0xFFL) | ((long)array[n + 1] & 0xFFL) << 8 | ((long)array[n + 2] & 0xFFL) << 16 | ((long)array[n + 3] & 0xFFL) << 24 | ((long)array[n + 4] & 0xFFL) << 32 | ((long)array[n + 5] & 0xFFL) << 40 | ((long)array[n + 6] & 0xFFL) << 48 | ((long)array[n + 7] & 0xFFL) << 56;
    }
    
    public static double readDouble(final byte[] array, final int n) {
        return Double.longBitsToDouble(readFixed64(array, n));
    }
    
    /**
     * A length-prefixed string decoded with the charset in zzbd.a. A zero length yields "" without
     * touching the array.
     */
    public static int decodeString(final byte[] array, int n, final ResultHolder resultHolder) throws zzbk {
        final int decodeVarint32 = decodeVarint32(array, n, resultHolder);
        n = resultHolder.flags;
        if (n < 0) {
            throw zzbk.b();
        }
        if (n == 0) {
            resultHolder.value = "";
            return decodeVarint32;
        }
        resultHolder.value = new String(array, decodeVarint32, n, zzbd.a);
        return decodeVarint32 + n;
    }
    
    public static float readFloat(final byte[] array, final int n) {
        return Float.intBitsToFloat(readFixed32(array, n));
    }
    
    /**
     * Same framing as decodeString, but the bytes are converted by Utf8Utils2.decodeUtf8.
     */
    public static int decodeStringFast(final byte[] array, int n, final ResultHolder resultHolder) throws zzbk {
        final int decodeVarint32 = decodeVarint32(array, n, resultHolder);
        n = resultHolder.flags;
        if (n < 0) {
            throw zzbk.b();
        }
        if (n == 0) {
            resultHolder.value = "";
            return decodeVarint32;
        }
        resultHolder.value = Utf8Utils2.decodeUtf8(array, decodeVarint32, n);
        return decodeVarint32 + n;
    }
    
    /**
     * Length-prefixed bytes wrapped by zzw.zzc. Empty payloads reuse zzw.zzeg.
     */
    public static int decodeBytes(final byte[] array, final int n, final ResultHolder resultHolder) throws zzbk {
        final int decodeVarint32 = decodeVarint32(array, n, resultHolder);
        final int flags = resultHolder.flags;
        if (flags < 0) {
            throw zzbk.b();
        }
        if (flags > array.length - decodeVarint32) {
            throw zzbk.a();
        }
        if (flags == 0) {
            resultHolder.value = zzw.zzeg;
            return decodeVarint32;
        }
        resultHolder.value = zzw.zzc(array, decodeVarint32, flags);
        return decodeVarint32 + flags;
    }
}
