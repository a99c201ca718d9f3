/*
 * Callable that, on the object returned by zzgc.a(service), first calls f and then returns the
 * result of zze().a for the stored app id, origin and event name.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgc;

import java.util.concurrent.Callable;

public final class MeasurementCallable implements Callable {
  public final zzgc service;
  public final String appId;
  public final String origin;
  public final String eventName;

  public MeasurementCallable(zzgc service, String appId, String origin, String eventName) {
    this.service = service;
    this.appId = appId;
    this.origin = origin;
    this.eventName = eventName;
  }

  @Override
  public final Object call() {
    zzgc.a(service).f();
    return zzgc.a(service).zze().a(appId, origin, eventName);
  }
}
