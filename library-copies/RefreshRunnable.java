/*
 * Runnable that calls zzik.a with owner.c and a null zzel, then zzik.b with owner.c, in that
 * order.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjc;

public final class RefreshRunnable implements Runnable {
    public final zzjc owner;

    public RefreshRunnable(zzjc owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        zzik.a(owner.c, (zzel) null);
        zzik.b(owner.c);
    }
}
