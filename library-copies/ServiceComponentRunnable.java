/*
 * Holds a service and a component name until run, then passes the service's c field and the name
 * to zzik.a; whoever posts the runnable decides the thread.
 */
package unnamed;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjc;

public final class ServiceComponentRunnable implements Runnable {
   public final zzjc service;
   public final ComponentName name;

   public ServiceComponentRunnable(zzjc service, ComponentName name){
      this.service = service;
      this.name = name;
   }

   @Override
   public final void run(){
      zzik.a(this.service.c, this.name);
   }
}
