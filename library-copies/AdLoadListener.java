/*
 * Relays ad load outcomes to the owning zzxb. On both failure and success it passes the owner's
 * zzde() result through zzxb.a before the base class handles the callback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzuu;
import com.google.android.gms.internal.ads.zzxb;

public final class AdLoadListener extends zzuu {
    public final zzxb owner;

    public AdLoadListener(zzxb owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(int i) {
        zzxb.a(this.owner).zza(this.owner.zzde());
        super.onAdFailedToLoad(i);
    }

    @Override
    public final void onAdLoaded() {
        zzxb.a(this.owner).zza(this.owner.zzde());
        super.onAdLoaded();
    }
}
