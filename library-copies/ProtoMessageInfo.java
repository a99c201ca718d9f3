/*
 * Holds a message's default instance, info string and object array, and decodes a flag integer
 * from the leading chars of the info string once, at construction. getIndex and isRequired then
 * read bits 0 and 1 of those flags.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfd;
import com.google.android.gms.internal.measurement.zzgo;

public final class ProtoMessageInfo implements FlagAccessor {
    public final zzgo defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public ProtoMessageInfo(zzgo defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // The flags are a varint packed into the leading chars: chars at or above 0xD800 carry 13 bits each.
        char first = info.charAt(0);
        int value = first;
        // Below 0xD800 the first char is the whole value; otherwise the low 13 bits of each char
        // are stacked until a char under 0xD800 ends the run, e.g. 0xD801 then 2 gives 1 | (2 <<
        // 13) = 16385.
        if (first >= 55296) {
            int accumulated = first & 8191;
            int shift = 13;
            int index = 1;
            char next;
            while (true) {
                // An empty info string, or one whose chars all stay at or above 0xD800, throws
                // StringIndexOutOfBoundsException.
                next = info.charAt(index++);
                if (next < 55296) {
                    break;
                }
                accumulated |= (next & 8191) << shift;
                shift += 13;
            }
            value = accumulated | (next << shift);
        }
        this.flags = value;
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final int getIndex() {
        return (this.flags & 1) == 1 ? zzfd.zze.zzh : zzfd.zze.zzi;
    }

    @Override
    public final boolean isRequired() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final zzgo getFlagValue() {
        return this.defaultInstance;
    }
}
