/*
 * Defers one call: when run, it passes the stored zzhc service and Bundle to the static zzhc.a, on
 * whatever thread runs it.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhc;

public final class BundleEventRunnable implements Runnable {
    public final zzhc service;
    public final Bundle bundle;

    public BundleEventRunnable(zzhc service, Bundle bundle) {
        this.service = service;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        zzhc.a(this.service, this.bundle);
    }
}
