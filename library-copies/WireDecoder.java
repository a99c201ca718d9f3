/*
 * Decodes protocol buffer wire-format data held in a byte array. Each reader takes a start
 * position and returns the position just past the bytes it consumed, and hands the decoded value
 * back through the shared ParseResult in intValue, longValue or objectValue. Callers must read
 * that field before the next call, because every call overwrites it. The length, string, message
 * and list readers are built on readVarint32, readVarint64 and the fixed-width readers.
 * readUnknownField and skipField recurse through groups, and the list readers keep going while the
 * next tag repeats the same field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdtq;

import java.util.List;

public final class WireDecoder {
    /** Reads consecutive varint32 values that repeat the given tag into an int list. */
    public static int readVarint32List(int tag, byte[] data, int position, int limit, zzdrd<?> list, ParseResult result) {
        // Position must already be past the first tag. After each element the next tag is peeked,
        // and it is only consumed when it matches; on any other tag the returned position still
        // points at that tag, so the caller can dispatch it.
        IntList intList = (IntList) list;
        position = readVarint32(data, position, result);
        intList.addInt(result.intValue);
        while (position < limit) {
            int next = readVarint32(data, position, result);
            if (tag != result.intValue) {
                break;
            }
            position = readVarint32(data, next, result);
            intList.addInt(result.intValue);
        }
        return position;
    }

    /** Reads a field of any wire type and stores its value in the unknown field set. */
    public static int readUnknownField(int tag, byte[] data, int position, int limit, zzdtq unknownFields, ParseResult result) throws zzdrg {
        // The tag holds the field number above the low three bits and the wire type in them. For
        // example, tag 26 is field 3 with wire type 2. A field number of 0 is rejected here, and
        // wire types 4, 6 and 7 are rejected in the default branch.
        if (tag >>> 3 != 0) {
            int wireType = tag & 7;
            int end;
            switch (wireType) {
                case 0:
                    end = readVarint64(data, position, result);
                    unknownFields.a(tag, Long.valueOf(result.longValue));
                    return end;
                case 1:
                    // Wire type 1 is eight bytes stored little-endian, so the position advances by
                    // exactly 8.
                    unknownFields.a(tag, Long.valueOf(readFixed64(data, position)));
                    return position + 8;
                case 2:
                    position = readVarint32(data, position, result);
                    int length = result.intValue;
                    // A negative length throws zzdrg.b() and a length running past the end of the
                    // array throws zzdrg.a(). A length of zero reuses zzdpm.zzhgb instead of
                    // copying bytes through zzh.
                    if (length >= 0) {
                        if (length <= data.length - position) {
                            unknownFields.a(tag, length == 0 ? zzdpm.zzhgb : zzdpm.zzh(data, position, length));
                            return position + length;
                        }
                        throw zzdrg.a();
                    }
                    throw zzdrg.b();
                case 3:
                    zzdtq group = zzdtq.a();
                    // The end marker keeps the same field number but uses wire type 4. For
                    // example, start tag 19 (field 2, type 3) gives (19 & -8) | 4 = 20.
                    int endGroupTag = (tag & -8) | 4;
                    int lastTag = 0;
                    // Nested fields go into their own zzdtq, which is attached to unknownFields
                    // only after the matching end tag is read. Reaching limit without that tag
                    // throws zzdrg.g().
                    while (position < limit) {
                        position = readVarint32(data, position, result);
                        lastTag = result.intValue;
                        if (lastTag == endGroupTag) {
                            break;
                        }
                        position = readUnknownField(lastTag, data, position, limit, group, result);
                    }
                    if (position <= limit && lastTag == endGroupTag) {
                        unknownFields.a(tag, group);
                        return position;
                    }
                    throw zzdrg.g();
                case 5:
                    unknownFields.a(tag, Integer.valueOf(readFixed32(data, position)));
                    return position + 4;
                default:
                    throw zzdrg.d();
            }
        }
        throw zzdrg.d();
    }

    /** Skips over a field of any wire type and returns the position after it. */
    public static int skipField(int tag, byte[] data, int position, int limit, ParseResult result) throws zzdrg {
        if (tag >>> 3 != 0) {
            int wireType = tag & 7;
            switch (wireType) {
                case 0:
                    return readVarint64(data, position, result);
                case 1:
                    return position + 8;
                case 2:
                    // Returns the position after the length prefix plus the length itself; the
                    // bytes in between are not read.
                    return readVarint32(data, position, result) + result.intValue;
                case 3:
                    // Walks the group the same way readUnknownField does, recursing through nested
                    // fields but storing nothing.
                    int endGroupTag = (tag & -8) | 4;
                    int lastTag = 0;
                    while (position < limit) {
                        position = readVarint32(data, position, result);
                        lastTag = result.intValue;
                        if (lastTag == endGroupTag) {
                            break;
                        }
                        position = skipField(lastTag, data, position, limit, result);
                    }
                    if (position <= limit && lastTag == endGroupTag) {
                        return position;
                    }
                    throw zzdrg.g();
                case 5:
                    return position + 4;
                default:
                    throw zzdrg.d();
            }
        }
        throw zzdrg.d();
    }

    /** Reads consecutive messages that repeat the given tag into a list. */
    public static int readMessageList(MessageSchema3<?> schema, int tag, byte[] data, int position, int limit, zzdrd<?> list, ParseResult result) throws zzdrg {
        // Position must be just past the first tag. Each parsed message is added before limit is
        // checked, and a differing next tag is left unconsumed in the same way as in
        // readVarint32List.
        int next = readMessageField(schema, data, position, limit, result);
        while (true) {
            ((List) list).add(result.objectValue);
            if (next >= limit) {
                return next;
            }
            int afterTag = readVarint32(data, next, result);
            if (tag != result.intValue) {
                return next;
            }
            next = readMessageField(schema, data, afterTag, limit, result);
        }
    }

    public static int readGroup(MessageSchema3 schema, byte[] data, int position, int limit, int endGroup, ParseResult result) {
        MessageSchemaImpl messageSchema = (MessageSchemaImpl) schema;
        Object newInstance = messageSchema.newInstance();
        // parseUntilEndGroup takes the expected end-group tag, so the group's fields are read from
        // the current position up to that marker and not through a length prefix.
        position = messageSchema.parseUntilEndGroup(newInstance, data, position, limit, endGroup, result);
        messageSchema.makeImmutable(newInstance);
        result.objectValue = newInstance;
        return position;
    }

    /** Reads a length-delimited message and stores the parsed instance in the result. */
    public static int readMessageField(MessageSchema3 schema, byte[] data, int position, int limit, ParseResult result) throws zzdrg {
        // The length prefix is read inline. A non-negative first byte is the whole length (0 to
        // 127), while a negative byte has its continuation bit set and is finished by
        // readRemainingVarint32; for example, bytes 0x96 0x01 give 22 | 1 << 7 = 150.
        int offset = position + 1;
        int length = data[position];
        if (length < 0) {
            offset = readRemainingVarint32(length, data, offset, result);
            length = result.intValue;
        }
        // The message must fit before limit, not just inside the array, and mergeFrom is given end
        // = offset + length so it cannot read past this field.
        if (length >= 0 && length <= limit - offset) {
            Object newInstance = schema.newInstance();
            int end = length + offset;
            schema.mergeFrom(newInstance, data, offset, end, result);
            schema.makeImmutable(newInstance);
            result.objectValue = newInstance;
            return end;
        }
        throw zzdrg.a();
    }

    public static long readFixed64(byte[] data, int position) {
        // Little-endian: the byte at position is the lowest eight bits and the byte at position +
        // 7 is the highest; masking with 255 stops sign extension.
        return (((long) data[position + 7]) & 255) << 56 | ((((long) data[position]) & 255) | ((((long) data[position + 1]) & 255) << 8) | ((((long) data[position + 2]) & 255) << 16) | ((((long) data[position + 3]) & 255) << 24) | ((((long) data[position + 4]) & 255) << 32) | ((((long) data[position + 5]) & 255) << 40) | ((((long) data[position + 6]) & 255) << 48));
    }

    public static double readDouble(byte[] data, int position) {
        return Double.longBitsToDouble(readFixed64(data, position));
    }

    public static int readVarint64(byte[] data, int position, ParseResult result) {
        int next = position + 1;
        // Java bytes are signed, so a negative first byte means its continuation bit (0x80) is
        // set.
        long value = (long) data[position];
        if (value >= 0) {
            result.longValue = value;
            return next;
        }
        // Each further byte adds seven bits above the previous ones. For example, 0xAC 0x02 gives
        // 44 | 2 << 7 = 300, and the loop stops after the first non-negative byte.
        position = next + 1;
        byte current = data[next];
        value = (value & 127) | (((long) (current & 127)) << 7);
        int shift = 7;
        while (current < 0) {
            current = data[position];
            shift += 7;
            value |= (((long) (current & 127)) << shift);
            position++;
        }
        result.longValue = value;
        return position;
    }

    public static int readVarint32(byte[] data, int position, ParseResult result) {
        int next = position + 1;
        byte first = data[position];
        if (first >= 0) {
            result.intValue = first;
            return next;
        }
        return readRemainingVarint32(first, data, next, result);
    }

    /** Continues a varint32 whose first byte has already been read. */
    public static int readRemainingVarint32(int firstByte, byte[] data, int position, ParseResult result) {
        // The loop is unrolled for up to five bytes. A byte that ends the value is non-negative,
        // so it is ORed in without masking; bits shifted past 32 are simply lost.
        int value = firstByte & 127;
        byte b = data[position++];
        if (b >= 0) {
            result.intValue = value | (b << 7);
            return position;
        }
        value |= (b & 127) << 7;
        b = data[position++];
        if (b >= 0) {
            result.intValue = value | (b << 14);
            return position;
        }
        value |= (b & 127) << 14;
        b = data[position++];
        if (b >= 0) {
            result.intValue = value | (b << 21);
            return position;
        }
        value |= (b & 127) << 21;
        b = data[position++];
        if (b >= 0) {
            result.intValue = value | (b << 28);
            return position;
        }
        // A negative int32 is written as ten bytes. For -1 (nine 0xFF bytes, then 0x01), the fifth
        // byte fills bits 28 to 31 to make -1, and the loop below steps past the rest.
        value |= (b & 127) << 28;
        // Skip the remaining bytes of an over-long varint.
        int end = position;
        while (data[end] < 0) {
            end++;
        }
        result.intValue = value;
        return end + 1;
    }

    public static int readFixed32(byte[] data, int position) {
        // Little-endian 32-bit read with the same byte order as readFixed64, over four bytes.
        return ((data[position + 3] & 255) << 24) | ((data[position] & 255) | ((data[position + 1] & 255) << 8) | ((data[position + 2] & 255) << 16));
    }

    public static int readString(byte[] data, int position, ParseResult result) throws zzdrg {
        // An empty string returns "" without building a new String; a negative length throws
        // zzdrg.b().
        int offset = readVarint32(data, position, result);
        int length = result.intValue;
        if (length >= 0) {
            if (length == 0) {
                result.objectValue = "";
                return offset;
            }
            result.objectValue = new String(data, offset, length, zzdqx.a);
            return offset + length;
        }
        throw zzdrg.b();
    }

    public static int readUtf8String(byte[] data, int position, ParseResult result) throws zzdrg {
        int offset = readVarint32(data, position, result);
        int length = result.intValue;
        if (length >= 0) {
            if (length == 0) {
                result.objectValue = "";
                return offset;
            }
            // Identical to readString except that the bytes are decoded by Utf8Utils.decodeUtf8.
            result.objectValue = Utf8Utils.decodeUtf8(data, offset, length);
            return offset + length;
        }
        throw zzdrg.b();
    }

    public static int readBytes(byte[] data, int position, ParseResult result) throws zzdrg {
        position = readVarint32(data, position, result);
        int length = result.intValue;
        if (length < 0) {
            throw zzdrg.b();
        }
        // Unlike readMessageField, the length is checked against the end of the array rather than
        // a limit.
        if (length > data.length - position) {
            throw zzdrg.a();
        }
        if (length == 0) {
            result.objectValue = zzdpm.zzhgb;
            return position;
        }
        result.objectValue = zzdpm.zzh(data, position, length);
        return position + length;
    }

    public static float readFloat(byte[] data, int position) {
        return Float.intBitsToFloat(readFixed32(data, position));
    }

    /** Reads a length-prefixed block of varint32 values into an int list. */
    public static int readPackedVarint32List(byte[] data, int position, zzdrd<?> list, ParseResult result) throws zzdrg {
        // The first varint is the byte length of the packed block, not an element count. For
        // example, length 3 followed by 0x01 0xAC 0x02 yields 1 and 300.
        IntList intList = (IntList) list;
        position = readVarint32(data, position, result);
        int end = result.intValue + position;
        while (position < end) {
            position = readVarint32(data, position, result);
            intList.addInt(result.intValue);
        }
        // If the last value runs past the block end, position overshoots end and zzdrg.a() is
        // thrown.
        if (position != end) {
            throw zzdrg.a();
        }
        return position;
    }
}
