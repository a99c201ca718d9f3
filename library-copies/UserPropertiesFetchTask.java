/*
 * Fetches user properties from a remote service and hands the list to a waiting thread through a
 * shared AtomicReference. run holds the reference's monitor the whole time. It stores either the
 * fetched list or an empty list, and calls notify in a finally block. A thread waiting on that
 * monitor is therefore woken whether the fetch succeeds, the service is missing, or a
 * RemoteException is thrown.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzkj;
import com.google.android.gms.measurement.internal.zzm;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesFetchTask implements Runnable {

  public final boolean includeDefaults;
  public final String origin;
  public final String appId;
  public final zzm appInfo;
  public final AtomicReference resultRef;
  public final zzik service;
  public final String propertyName;
  public UserPropertiesFetchTask(zzik service,
      AtomicReference resultRef,
      String appId,
      String origin,
      String propertyName,
      boolean includeDefaults,
      zzm appInfo) {
    this.service = service;
    this.resultRef = resultRef;
    this.appId = appId;
    this.origin = origin;
    this.propertyName = propertyName;
    this.includeDefaults = includeDefaults;
    this.appInfo = appInfo;
  }

  @Override
  public final void run() {
    // The consumer must wait on this same AtomicReference object. notify wakes only one waiting
    // thread.
    synchronized (this.resultRef) {
      try {
        zzel measurementService = zzik.d(this.service);
        // With no service, the failure is logged and an empty list is stored rather than null, so
        // the reader never sees a missing result.
        if (measurementService == null) {
          this.service.zzr().zzf().zza("Failed to get user properties", zzet.zza(this.appId), this.origin, this.propertyName);
          this.resultRef.set(Collections.emptyList());
          return;
        }
        List<zzkj> list;
        // TextUtils.isEmpty is true for both null and "". In that case the overload that takes
        // appInfo is used; otherwise appId is passed directly.
        if (TextUtils.isEmpty(this.appId)) {
          list = measurementService.zza(this.origin, this.propertyName, this.includeDefaults, this.appInfo);
        } else {
          list = measurementService.zza(this.appId, this.origin, this.propertyName, this.includeDefaults);
        }
        this.resultRef.set(list);
        zzik.e(this.service);
      } catch (RemoteException e) {
        this.service.zzr().zzf().zza("Failed to get user properties", zzet.zza(this.appId), this.origin, e);
        this.resultRef.set(Collections.emptyList());
      } finally {
        this.resultRef.notify();
      }
    }
  }
}
