package unnamed;

import com.google.android.gms.internal.ads.zzyw;

/**
 * Holds a {@link zzyw} instance.
 */
public final class DelegateHolder {
    /**
     * Set once at construction and never reassigned.
     */
    public final zzyw delegate;

    public DelegateHolder(zzyw delegate) {
        this.delegate = delegate;
    }
}
