/*
 * Forwards every call to the zzfx passed to the superclass and keeps no state of its own. The four
 * overridden MeasurementComponent methods and the seven getters each make one call on that
 * delegate, or on the object its zzq() returns.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzb;
import com.google.android.gms.measurement.internal.zzep;
import com.google.android.gms.measurement.internal.zzeq;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzhc;
import com.google.android.gms.measurement.internal.zzif;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzjl;

public class MeasurementSessionController extends MeasurementDelegate implements MeasurementComponent {

    public MeasurementSessionController(zzfx delegate) {
        super(delegate);
        // The check has to come after super(delegate), since Java requires the superclass call
        // first, so a null delegate is passed up before checkNotNull throws NullPointerException.
        Preconditions.checkNotNull(delegate);
    }

    @Override
    public void beginSession() {
        this.delegate.c();
    }

    @Override
    public void endSession() {
        this.delegate.b();
    }

    @Override
    public void resetCollection() {
        // Reset and flush both go through the object zzq() returns, calling zzc and zzd on it, not
        // on the delegate itself.
        this.delegate.zzq().zzc();
    }

    @Override
    public void flushCollection() {
        this.delegate.zzq().zzd();
    }

    /**
     * None of the getters caches its result, so each call reaches the delegate again.
     */
    public zzb getAnalytics() {
        return this.delegate.zzz();
    }

    public zzhc getEventStore() {
        return this.delegate.zzh();
    }

    public zzeq getLogger() {
        return this.delegate.zzy();
    }

    public zzik getPreferences() {
        return this.delegate.zzw();
    }

    public zzif getSettings() {
        return this.delegate.zzv();
    }

    public zzep getLifecycleTracker() {
        return this.delegate.zzk();
    }

    public zzjl getNetworkClient() {
        return this.delegate.zze();
    }
}
