/*
 * Deferred callback tied to an owning zzx instance. When a() runs, it calls endAdUnitExposure with
 * the stored ad unit id and the inherited b value.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class AdUnitExposureCallback extends zzx.a {
   public final zzx owner;
   public final String adUnitId;

    public AdUnitExposureCallback(zzx owner, String adUnitId) {
      // zzx.a is an inner class of zzx, so the enclosing instance has to be supplied with this
      // qualified super call.
      owner.super();
      this.owner = owner;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void a() throws RemoteException {
      zzx.c(owner).endAdUnitExposure(adUnitId, b);
   }
}
