/*
 * Wraps a zzfx instance and passes every call through to it. Its members are exposed twice: under
 * the MeasurementComponent override names zzm, zzn, zzq, zzr and zzu, and under descriptive
 * getters that return the same objects. Four session and collection methods call methods on the
 * delegate, or on its zzq() result, and return nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzfu;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzkk;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.gms.measurement.internal.zzx;

public class MeasurementDelegate implements MeasurementComponent {

    /**
     * Set once in the constructor and non-null from then on.
     */
    public final zzfx delegate;

    public MeasurementDelegate(zzfx delegate) {
        // A null delegate throws NullPointerException here, so the methods below can dereference
        // it without checks.
        Preconditions.checkNotNull(delegate);
        this.delegate = delegate;
    }

    public void beginSession(){
        delegate.c();
    }

    public void endSession(){
        delegate.b();
    }

    public void resetCollection(){
        // Both this and flushCollection fetch zzq() at call time, so they act on whatever object
        // the delegate returns then.
        delegate.zzq().zzc();
    }

    public void flushCollection(){
        delegate.zzq().zzd();
    }


    @Override
    public Clock zzm() {
        return delegate.zzm();
    }

    @Override
    public Context zzn() {
        return delegate.zzn();
    }

    /**
     * Returns the same object as zzm().
     */
    public Clock getClock() {
        return delegate.zzm();
    }

    /**
     * Returns the same object as zzn().
     */
    public Context getContext() {
        return delegate.zzn();
    }

    public zzer getLogger2() {
        return delegate.zzj();
    }

    public zzkk getUserStore() {
        return delegate.zzi();
    }

    @Override
    public zzfu zzq() {
        return delegate.zzq();
    }

    @Override
    public zzet zzr() {
        return delegate.zzr();
    }

    /**
     * Same call as zzq(); resetCollection and flushCollection also go through it.
     */
    public zzfu getServiceHelper() {
        return delegate.zzq();
    }


    /**
     * Returns the same object as zzr().
     */
    public zzet getLogger() {
        return delegate.zzr();
    }

    public SessionClient getClient() {
        return delegate.zzc();
    }

    public zzx getConfig() {
        return delegate.zzb();
    }

    public zzah getAppSettings() {
        return delegate.zzx();
    }

    @Override
    public zzw zzu() {
        return delegate.zzu();
    }

    /**
     * Returns the same object as zzu().
     */
    public zzw getConfigStore() {
        return delegate.zzu();
    }


}
