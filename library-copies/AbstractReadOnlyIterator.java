/*
 * Iterator base whose next() returns zza() and whose remove() always throws
 * UnsupportedOperationException, so iteration is read-only.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzed;

public abstract class AbstractReadOnlyIterator implements zzed
{
    @Override
    public Object next() {
        return this.zza();
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
