/*
 * Holds a message's default instance, an info string and an object table, and decodes a flags
 * integer from the leading characters of the info string. hasSecondFlag tests bit 2 of the flags,
 * and getKind tests bit 1.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbc;
import com.google.android.gms.internal.places.zzck;

public final class RawMessageInfo implements MessageInfo {
    public final zzck defaultInstance;
    public final int flags;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(zzck defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are packed into leading chars; each char >= 0xD800 carries 13 more bits.
        int index = 1;
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
            return;
        }
        // The first char gives its low 13 bits. The first later char below 0xD800 supplies the top
        // bits at the current shift. E.g. for the chars 0xE005 then 0x0002, value is 5 and flags =
        // (2 << 13) | 5 = 16389.
        int value = first & 8191;
        int shift = 13;
        while (true) {
            int next = index + 1;
            char ch = info.charAt(index);
            if (ch >= '\ud800') {
                value |= (ch & 8191) << shift;
                shift += 13;
                index = next;
            } else {
                this.flags = (ch << shift) | value;
                return;
            }
        }
    }

    public final String getInfo() {
        return this.info;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    @Override
    public final boolean hasSecondFlag() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final zzck getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final int getKind() {
        return (this.flags & 1) == 1 ? zzbc.zze.zzit : zzbc.zze.zziu;
    }
}
