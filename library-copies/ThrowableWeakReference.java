/*
 * Weak reference to a Throwable that keeps equality and hashing usable after the referent is
 * collected. The identity hash is captured at construction and serves as hashCode, and equals
 * compares that hash plus referent identity.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ThrowableWeakReference extends WeakReference<Throwable>
{
    public final int identityHash;
    
    public ThrowableWeakReference(final Throwable t, final ReferenceQueue<Throwable> referenceQueue) {
        super(t, referenceQueue);
        // The super call must come first, so a null referent is rejected only after it.
        if (t == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(final Object o) {
        // The class must match exactly, so subclasses never compare equal. Once both referents are
        // cleared, get() returns null for each, and equality then rests on the cached hashes
        // alone.
        if (o != null && o.getClass() == ThrowableWeakReference.class) {
            if (this == o) {
                return true;
            }
            final ThrowableWeakReference throwableWeakReference = (ThrowableWeakReference)o;
            return this.identityHash == throwableWeakReference.identityHash && this.get() == throwableWeakReference.get();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
