/*
 * A broadcast receiver that ignores the intent's contents and, on any broadcast, calls zzeg.a with
 * the owner given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzeg;

public final class NotifyingReceiver extends BroadcastReceiver {

    public final zzeg owner;

    public NotifyingReceiver(zzeg owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzeg.a(owner);
    }
}
