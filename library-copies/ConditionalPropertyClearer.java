/*
 * Deferred call object. When a() runs, it forwards the stored name, origin and params to
 * clearConditionalUserProperty on the object returned by zzx.c(service).
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class ConditionalPropertyClearer extends zzx.a {
  public final zzx service;
  public final Bundle params;
  public final String name;
  public final String origin;
  public ConditionalPropertyClearer(zzx service, String name, String origin, Bundle params) {
    // service.super() supplies service as the enclosing instance that the inner class zzx.a
    // requires.
    service.super();
    this.service = service;
    this.name = name;
    this.origin = origin;
    this.params = params;
  }

  @Override
  public final void a()
      throws RemoteException {
    zzx.c(service).clearConditionalUserProperty(this.name, this.origin, this.params);
  }
}
