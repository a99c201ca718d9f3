/*
 * Orders byte sequences lexicographically by walking both iterators in step, comparing each byte
 * pair after mapping it through zzdpm.b.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdpm;
import com.google.android.gms.internal.ads.zzdpv;

import java.util.Comparator;

public final class ByteStringComparator implements Comparator {
    // Compares element by element, then by size.
    @Override
    public final int compare(Object left, Object right) {
        zzdpm first = (zzdpm) left;
        zzdpm second = (zzdpm) right;
        zzdpv firstBytes = (zzdpv) first.iterator();
        zzdpv secondBytes = (zzdpv) second.iterator();
        // Stops as soon as either sequence runs out, so a shared prefix never decides the order
        // alone.
        while (firstBytes.hasNext() && secondBytes.hasNext()) {
            final int compare = Integer.compare(zzdpm.b(firstBytes.nextByte()), zzdpm.b(secondBytes.nextByte()));
            if (compare != 0) {
                return compare;
            }
        }
        // Reached only on equal prefixes; sizes 3 and 5 give a negative result, so the shorter
        // sorts first.
        return Integer.compare(first.size(), second.size());
    }
}
