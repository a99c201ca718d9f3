/*
 * Holds an owner and three strings so that a call on the owner's zzgc.a object can run later
 * through a Callable executor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;

import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    public final String name;
    public final String appId;
    public final String value;
    public final zzgc owner;

    public DatabaseQueryCallable(zzgc owner, String appId, String name, String value) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.value = value;
    }

    public final Object call() {
        // f() is invoked on the same object before zze().zza, and zza's result is returned
        // unchanged.
        zzgc.a(this.owner).f();
        return zzgc.a(this.owner).zze().zza(this.appId, this.name, this.value);
    }
}
