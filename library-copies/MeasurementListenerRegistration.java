/*
 * Registers a zzha listener with the zzx registry at most once. The method a scans the registry's
 * list of pairs for an equal measurement; if one is found, it logs a warning and returns.
 * Otherwise it wraps the listener, stores the pair and registers the wrapper.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzx;
import com.google.android.gms.measurement.internal.zzha;

/** Wraps a OnEventListener registration request. */
public final class MeasurementListenerRegistration extends zzx.a {

    public final zzx registry;
    public final zzha measurement;

    public MeasurementListenerRegistration(zzx registry, zzha measurement) {
        // registry.super() binds this inner-class instance to its enclosing zzx object, which Java
        // requires before the body runs.
        registry.super();
        this.registry = registry;
        this.measurement = measurement;
    }

    @Override
    public final void a() throws RemoteException {
        // The scan compares with equals, so a duplicate is found by equality and not by identity.
        for (int i = 0; i < zzx.d(registry).size(); i++) {
            if (measurement.equals(zzx.d(registry).get(i).first)) {
                Log.w(zzx.b(registry), "OnEventListener already registered.");
                return;
            }
        }
        zzx.b listener = new zzx.b(measurement);
        zzx.d(registry).add(new Pair<>(measurement, listener));
        zzx.c(registry).registerOnMeasurementEventListener(listener);
    }
}
