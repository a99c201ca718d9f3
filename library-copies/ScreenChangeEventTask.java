/*
 * Handles a change from one screen record to another: it may first call zzif.a on the service's
 * stored screen, then decides whether the screen changed. On a change it logs the "_vs" event from
 * origin "auto", carrying the current screen's data plus the previous screen's values, and
 * sometimes an elapsed time. Last, it stores the current record on the service and passes it to
 * zzh().zza, so the next task compares against it.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzig;
import com.google.android.gms.measurement.internal.zzkk;

public final class ScreenChangeEventTask implements Runnable {
        public final zzig current;
        public final zzig previous;
        public final boolean sendScreen;
        public final zzif service;

        public ScreenChangeEventTask(zzif service, boolean sendScreen, zzig previous, zzig current) {
            this.service = service;
            this.sendScreen = sendScreen;
            this.previous = previous;
            this.current = current;
        }

        @Override
        public final void run() {
            boolean screenChanged;
            boolean addElapsedTime;
            zzif target;
            Bundle bundle;
            String previousName;
            // Both branches make the same zzif.a call when sendScreen is set and a screen is
            // stored; only when this check passes does addElapsedTime become true.
            if (this.service.zzt().k(this.service.zzg().zzab())) {
                addElapsedTime = this.sendScreen && this.service.zza != null;
                if (addElapsedTime) {
                    zzif.a(this.service, this.service.zza, true);
                }
            } else {
                if (this.sendScreen && this.service.zza != null) {
                    zzif.a(this.service, this.service.zza, true);
                }
                addElapsedTime = false;
            }
            // A change means no previous record, a different zzc, or zzkk.c reporting false for
            // the zzb pair or the zza pair.
            screenChanged = this.previous == null || this.previous.zzc != this.current.zzc || !zzkk.c(this.previous.zzb, this.current.zzb) || !zzkk.c(this.previous.zza, this.current.zza);
            if (screenChanged) {
                bundle = new Bundle();
                // Current screen fields go into the bundle first; the previous screen's name is
                // added only when not null, while "_pc" and "_pi" are always written.
                zzif.zza(this.current, bundle, true);
                if (this.previous != null) {
                    previousName = this.previous.zza;
                    if (previousName != null) {
                        bundle.putString("_pn", previousName);
                    }
                    bundle.putString("_pc", this.previous.zzb);
                    bundle.putLong("_pi", this.previous.zzc);
                }
                if (this.service.zzt().k(this.service.zzg().zzab()) && addElapsedTime) {
                    long b = this.service.zzk().zzb.b();
                    // Elapsed time is attached only when positive: a reading of 0 adds nothing.
                    if (b > 0) {
                        this.service.zzp().zza(bundle, b);
                    }
                }
                this.service.zzf().a("auto", "_vs", bundle);
            }
            target = this.service;
            // Stored even when nothing changed, so the next comparison uses this record.
            target.zza = this.current;
            target.zzh().zza(this.current);
        }
    }
