/*
 * Defers a surface update: when run, on whatever thread executes it, it passes the stored Surface
 * to zzb on the object zzov.a returns for the dispatcher.
 */
package unnamed;

import android.view.Surface;

import com.google.android.gms.internal.ads.zzov;

public final class SetSurfaceRunnable implements Runnable {
    public final zzov dispatcher;
    public final Surface surface;

    public SetSurfaceRunnable(zzov dispatcher, Surface surface) {
        this.dispatcher = dispatcher;
        this.surface = surface;
    }

    public final void run() {
        zzov.a(this.dispatcher).zzb(this.surface);
    }
}
