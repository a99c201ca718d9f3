/*
 * Runnable that builds a ComponentName for the measurement service class within the client's
 * context and hands it to zzik.a together with that client.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjc;

public final class MeasurementServiceStarter implements Runnable {
  public final zzjc measurement;
  
  public MeasurementServiceStarter(zzjc measurement) {
    this.measurement = measurement;
  }
  
  @Override
  public final void run() {
    zzik client = this.measurement.c;
    Context context = client.zzn();
    this.measurement.c.zzu();
    // The class name is fixed text, and the context supplies the package.
    zzik.a(client, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
  }
}
