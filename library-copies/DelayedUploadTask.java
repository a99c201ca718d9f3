/*
 * Delayed task whose execute() first calls zzf() on the service, then writes a "starting upload"
 * message through the service's zzr().zzx() chain, and finally calls the uploader's e().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzkc;

public final class DelayedUploadTask extends DelayedRunnable {
    public final zzjy service;
    public final zzkc uploader;

    /**
     * The component goes to the DelayedRunnable superclass; service and uploader are kept for
     * execute().
     */
    public DelayedUploadTask(zzjy service, MeasurementComponent component, zzkc uploader) {
        super(component);
        this.service = service;
        this.uploader = uploader;
    }

    @Override
    public final void execute() {
        this.service.zzf();
        this.service.zzr().zzx().zza("Starting upload from DelayedRunnable");
        this.uploader.e();
    }
}
