/*
 * Holds four values and a zzov owner so that run() can pass them later, possibly on another
 * thread, to zzov.a(owner).zzb in the same order.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzov;

public final class ParameterUpdateRunnable implements Runnable {
    public final zzov owner;
    public final int firstArg;
    public final int secondArg;
    public final int thirdArg;
    public final float scale;

    public ParameterUpdateRunnable(zzov parameterProcessor, int firstArg, int secondArg, int thirdArg, float scale) {
        this.owner = parameterProcessor;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.scale = scale;
    }

    @Override
    public final void run() {
        zzov.a(owner).zzb(firstArg, secondArg, thirdArg, scale);
    }
}
