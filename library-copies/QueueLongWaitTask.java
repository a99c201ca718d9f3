/*
 * Delayed task that, when execute runs, passes the message about tasks being queued a long time to
 * zza on the result of service.zzr().zzi().
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzik;

public final class QueueLongWaitTask extends DelayedTask {
    public final zzik service;

    public QueueLongWaitTask(zzik service, MeasurementComponent measurementComponent) {
        super(measurementComponent);
        this.service = service;
    }

    @Override
    public final void execute() {
        this.service.zzr().zzi().zza("Tasks have been queued for a long time");
    }
}
