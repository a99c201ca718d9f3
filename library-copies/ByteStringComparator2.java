/*
 * Compares two zzw sequences byte by byte through their zzab iterators, each byte first passed
 * through zzw.b; the first differing pair decides, and once either iterator runs out the result
 * falls back to comparing size().
 */
package unnamed;

import com.google.android.gms.internal.places.zzab;
import com.google.android.gms.internal.places.zzw;

import java.util.Comparator;

public final class ByteStringComparator2 implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        zzw first = (zzw) obj;
        zzw second = (zzw) obj2;
        zzab firstBytes = (zzab) first.iterator();
        zzab secondBytes = (zzab) second.iterator();
        while (true) {
            if (firstBytes.hasNext() && secondBytes.hasNext()) {
                int result = Integer.compare(zzw.b(firstBytes.nextByte()), zzw.b(secondBytes.nextByte()));
                if (result != 0) {
                    return result;
                }
            } else {
                return Integer.compare(first.size(), second.size());
            }
        }
    }

}
