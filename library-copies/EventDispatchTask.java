/*
 * Runnable that delays delivery of one zzgo event. When run, it passes the event to zzb on the
 * object that zzhj.a returns for the dispatcher.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgo;
import com.google.android.gms.internal.ads.zzhj;

public final class EventDispatchTask implements Runnable {
    public final zzhj dispatcher;
    public final zzgo event;

    public EventDispatchTask(zzhj dispatcher, zzgo event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public final void run() {
        zzhj.a(this.dispatcher).zzb(event);
    }
}
