/*
 * A queued task that removes a measurement event listener: it finds the owner's stored pair whose
 * first element equals the key, unregisters the pair's second element from the service, then drops
 * the pair from the list.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzx;
import com.google.android.gms.measurement.internal.zzha;

public final class ListenerRemovalTask extends zzx.a {

    public final zzha listenerKey;

    public ListenerRemovalTask(zzx owner, zzha listener) {
        owner.super();
        this.service = owner;
        this.listenerKey = listener;
    }

    @Override
    public final void a() throws RemoteException {
        Pair eventListenerPair = null;

        // Linear scan using equals on each pair's first element; the first match wins.
        for(int i = 0; i < zzx.d(service).size(); ++i) {
            if(listenerKey.equals(((Pair) zzx.d(service).get(i)).first)) {
                eventListenerPair = (Pair) zzx.d(service).get(i);
                break;
            }
        }

        if(eventListenerPair == null) {
            // A key that was never added only logs a warning and changes nothing.
            Log.w(zzx.b(ListenerRemovalTask.this.service), "OnEventListener had not been registered.");
        } else {
            // Unregistering comes before removal; a RemoteException here propagates and leaves the
            // pair in the list.
            zzx.c(ListenerRemovalTask.this.service).unregisterOnMeasurementEventListener((zzs) eventListenerPair.second);
            zzx.d(ListenerRemovalTask.this.service).remove(eventListenerPair);
        }
    }

    public final zzx service;
}
