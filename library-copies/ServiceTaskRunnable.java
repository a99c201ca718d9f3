/*
 * When run, passes the owner and the held zzkh value to the static zzkc.a, then calls the owner's
 * zza. zza runs only after a returns normally.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzkc;
import com.google.android.gms.measurement.internal.zzkh;

public final class ServiceTaskRunnable
implements Runnable {
    public final zzkc owner;
    public final zzkh value;

    public ServiceTaskRunnable(zzkc owner, zzkh value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        zzkc.a(this.owner, this.value);
        this.owner.zza();
    }
}
