package unnamed;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Captures the arguments of a user-property request so it can run later as a Runnable, then passes
 * receiver, origin, property name and the include flag, in that order, to the service's
 * measurement component.
 */
public final class DynamiteUserPropertyTask implements Runnable {
	public final String origin;
	public final zzn receiver;
	public final boolean includeInternal;
	public final String propertyName;
	public final AppMeasurementDynamiteService service;

	public DynamiteUserPropertyTask(final AppMeasurementDynamiteService service, final zzn receiver, final String origin, final String propertyName, final boolean includeInternal) {
		super();
		this.service = service;
		this.receiver = receiver;
		this.origin = origin;
		this.propertyName = propertyName;
		this.includeInternal = includeInternal;
	}

	@Override
	public final void run() {
		// The accessor chain on service is evaluated when the task runs, not when it is built, on
		// whichever thread executes it.
		this.service.a.zzw().zza(this.receiver, this.origin, this.propertyName, this.includeInternal);
	}
}
