/*
 * Callable that calls f() on the object from zzgc.a(service). It then returns the value found by
 * passing appInfo.zza to zza on that object's zze().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

import java.util.concurrent.Callable;

public final class UserPropertyFetcher implements Callable {

  public final zzm appInfo;
  public final zzgc service;
  public UserPropertyFetcher(zzgc service, zzm appInfo) {
    this.service = service;
    this.appInfo = appInfo;
  }

  @Override
  public final Object call() {
    zzgc.a(service).f();
    return zzgc.a(service).zze().zza(this.appInfo.zza);
  }
}
