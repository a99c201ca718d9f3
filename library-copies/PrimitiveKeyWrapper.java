/*
 * Reports the wrapped zzden, the object's runtime class and the single class returned by its
 * zzapo(). This lets callers check support before they ask for a typed view.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;

import java.util.Collections;
import java.util.Set;

/** Wrapper around a zzden that implements zzdey.a. */
public final class PrimitiveKeyWrapper implements zzdey.a {

    public final zzden primitive;

    public PrimitiveKeyWrapper(zzden primitive) {
        this.primitive = primitive;
    }

    @Override
    public final zzden<?> a() {
        return primitive;
    }

    @Override
    public final <Q> zzden<Q> a(Class<Q> cls) {
        // The match uses Class equality, so a superclass or an interface of the zzapo() class is
        // rejected with InternalError.
        if (primitive.zzapo().equals(cls)) {
            @SuppressWarnings("unchecked") // Checked above.
            zzden<Q> result = (zzden<Q>) primitive;
            return result;
        } else {
            throw new InternalError("This should never be called, as we always first check supportedPrimitives.");
        }
    }

    @Override
    public final Class<?> b() {
        return primitive.getClass();
    }

    @Override
    public final Set<Class<?>> c() {
        // This set holds exactly the class accepted by a(Class), so a caller that checks it first
        // never reaches the InternalError branch.
        return Collections.<Class<?>>singleton(primitive.zzapo());
    }
}
