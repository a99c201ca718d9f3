/*
 * Orders objects by getLikelihood, highest first, by negating Float.compare; for example 0.9
 * against 0.4 gives -1, so 0.9 sorts first.
 */
package unnamed;

import com.google.android.gms.location.places.internal.zzak;

import java.util.Comparator;

public final class LikelihoodComparator implements Comparator {

    @Override
    public final int compare(Object x, Object y) {
        return -Float.compare(((zzak) x).getLikelihood(), ((zzak) y).getLikelihood());
    }
}
