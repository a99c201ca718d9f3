package unnamed;

import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zzoc;

import java.io.IOException;

/**
 * Reads EBML level elements.
 */
public final class EbmlReader {

    public final zzoc scratch;

    public int position;

    public EbmlReader() {
        scratch = new zzoc(8);
    }

    public final boolean sniff(zziv input) throws IOException, InterruptedException {
        long inputLength = input.getLength();
        // Searches at most 1024 bytes, fewer if the input is known to be shorter; -1 means unknown
        // length.
        long resolvedLength = inputLength == -1 || inputLength > 1024 ? 1024 : inputLength;
        long maxLength = resolvedLength;
        input.zza(scratch.data, 0, 4);
        long tag = scratch.zzio();
        position = 4;
        // 0x1A45DFA3 is the EBML header element id.
        while (tag != 0x1A45DFA3L) {
            // Keep searching. If we're unable to find the header in maxLength bytes, give up.
            if (++position == maxLength) {
                return false;
            }
            input.zza(scratch.data, 0, 1);
            tag = ((tag << 8) & 0xFFFFFF00L) | (scratch.data[0] & 0xFF);
        }

        long headerSize = readVarint(input);
        long headerEnd = position;
        // Long.MIN_VALUE marks an unsupported varint; a header reaching the known input end is
        // also rejected.
        if (headerSize == Long.MIN_VALUE || (inputLength != -1 && headerEnd + headerSize >= inputLength)) {
            return false;
        }

        while (position < headerEnd + headerSize) {
            // Read the id of the child element.
            if (readVarint(input) == Long.MIN_VALUE) {
                return false;
            }
            // Read the size of the child element.
            long childSize = readVarint(input);
            // Sizes must fit an int for the skip call.
            if (childSize < 0 || childSize > Integer.MAX_VALUE) {
                return false;
            }
            // Skip the child contents.
            if (childSize != 0) {
                input.zzac((int) childSize);
                position += childSize;
            }
        }

        // The end of the header should be exactly the end of the header element.
        return position == headerEnd + headerSize;
    }

    /**
     * Reads a variable length integer (varint) from {@code input}, where the integer is encoded with
     * length as specified by the EBML (Extensible Binary Meta Language) specification.
     */
    public final long readVarint(zziv input) throws IOException, InterruptedException {
        // The first byte's leading zero bits give the extra length. E.g. 0x42 0x86: length 1,
        // value (0x02 << 8) + 0x86 = 646.
        input.zza(scratch.data, 0, 1);

        int length;
        int possibleSize = scratch.data[0] & 0xFF;
        if (possibleSize == 0) {
            // The length of the integer is greater than 8; we don't handle these cases.
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        length = 0;
        while ((possibleSize & mask) == 0) {
            mask >>= 1;
            length++;
        }
        possibleSize &= ~mask;

        input.zza(scratch.data, 1, length);
        for (int i = 0; i < length; i++) {
            possibleSize = (possibleSize << 8) + (scratch.data[i + 1] & 0xFF);
        }
        // Counts the marker byte plus the extra bytes read.
        position += (1 + length);
        return possibleSize;
    }

}
