/*
 * Interface whose implementers supply a Clock, a Context and three further objects through
 * zz-named accessors.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzw;

public interface MeasurementComponent {
  Clock zzm();
  
  Context zzn();
  
  zzet zzr();
  
  zzfu zzq();
  
  zzw zzu();
}
