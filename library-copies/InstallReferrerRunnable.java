/*
 * Runnable that asks the zzfx holder for its zzfm reporter. When one is present it calls
 * reporter.a.b() and then zza with the package name taken from reporter.a.zzn(); when none is
 * present it logs a fixed message through the zzet logger's zzf().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzfm;
import com.google.android.gms.measurement.internal.zzfn;
import com.google.android.gms.measurement.internal.zzfx;

public final class InstallReferrerRunnable implements Runnable {

    public final zzfx referrerHolder;
    public final zzet logger;

    public InstallReferrerRunnable(zzfn logger, zzfx referrerHolder, zzet logger2) {
        this.referrerHolder = referrerHolder;
        this.logger = logger2;
    }

    @Override
    public final void run() {
        if (this.referrerHolder.zzf() != null) {
            zzfm reporter = this.referrerHolder.zzf();
            reporter.a.b();
            reporter.zza(reporter.a.zzn().getPackageName());
            // Returning here keeps the missing-reporter message from being logged after the
            // reporter has run.
            return;
        }

        this.logger.zzf().zza("Install Referrer Reporter is null");
    }
}
