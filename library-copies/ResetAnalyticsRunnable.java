/*
 * When run, resets stored analytics data for a captured timestamp. It logs the reset and then
 * calls a fixed sequence of methods on the zzhc and on objects reached through it.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzjl;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetAnalyticsRunnable implements Runnable {
  public final zzhc measurement;
  public final long timestamp;

  public ResetAnalyticsRunnable(zzhc measurement, long timestamp) {
    this.measurement = measurement;
    this.timestamp = timestamp;
  }

  @Override
  public final void run() {
    zzhc measurement = this.measurement;
    long timestamp = this.timestamp;
    measurement.zzd();
    measurement.zzb();
    measurement.zzw();
    measurement.zzr().zzw().zza("Resetting analytics data (FE)");
    zzjl scheduler = measurement.zzk();
    scheduler.zzd();
    scheduler.zzb.a();
    // The timestamp is saved in j only when the zzt check on zzg().zzab() passes.
    if (measurement.zzt().d(measurement.zzg().zzab())) {
      measurement.zzs().j.zza(timestamp);
    }
    // A value in B that is not empty is cleared to null; an empty one is left as it is.
    if (!TextUtils.isEmpty(measurement.zzs().B.zza())) {
      measurement.zzs().B.zza(null);
    }
    // enabled is read once. Its negation goes to zzs().a unless zzt().zzh() is true, and it always
    // goes to the zzb field.
    boolean enabled = measurement.zzx_2.zzab();
    if (!measurement.zzt().zzh()) {
      measurement.zzs().a(!enabled);
    }
    measurement.zzh().zzad();
    measurement.zzb = !enabled;
    this.measurement.zzh().zza(new AtomicReference());
  }
}
