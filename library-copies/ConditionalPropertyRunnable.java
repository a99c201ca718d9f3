/*
 * Task that sends a conditional user property to a remote measurement service: it gets the remote
 * handle from zzik.d, picks either a batch call or a single call, logs failures instead of
 * throwing, and finally calls zzik.e.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzv;

/** Handle task to set conditional user property */
public final class ConditionalPropertyRunnable implements Runnable {
  public final zzik service;
  public final boolean sendAsBatch;
  public final boolean clearPrevious;
  public final zzv property;
  public final zzm event;
  public final zzv conditionalProperty;

  public ConditionalPropertyRunnable(
      zzik service,
      boolean sendAsBatch,
      boolean clearPrevious,
      zzv property,
      zzm event,
      zzv conditionalProperty) {

    this.service = service;
    this.sendAsBatch = sendAsBatch;
    this.clearPrevious = clearPrevious;
    this.property = property;
    this.event = event;
    this.conditionalProperty = conditionalProperty;
  }

  @Override
  public final void run() {
    zzel remoteService = zzik.d(this.service);
    // With no remote handle, the data is logged as discarded and the method returns early, so
    // zzik.e is not reached on this path.
    if (remoteService == null) {
      this.service.zzr().zzf().zza("Discarding data. Failed to send conditional user property to service");
      return;
    }
    if (this.sendAsBatch) {
      // When clearPrevious is set, the batch call gets null in place of the property.
      this.service.a(
          remoteService, this.clearPrevious ? null : this.property, this.event);
    } else {
      try {
        // TextUtils.isEmpty is true for null or zero length, and in that case the two-argument
        // call that also sends the event is chosen.
        if (TextUtils.isEmpty(this.conditionalProperty.zza)) {
          remoteService.zza(this.property, this.event);
        } else {
          remoteService.zza(this.property);
        }
      } catch (RemoteException e) {
        this.service.zzr().zzf().zza("Failed to send conditional user property to the service", e);
      }
    }
    zzik.e(this.service);
  }
}
