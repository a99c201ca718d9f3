/*
 * Supplies the three AdLoadTask hooks for a "search" ad request, each built from the stored
 * context, ad size and ad unit id.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzua;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzxq;

public final class SearchAdLoader extends AdLoadTask {
    public final zzua adSize;
    public final String adUnitId;
    public final Context context;

    public final zzug client;

    public SearchAdLoader(zzug client, Context context, zzua adSize, String adUnitId) {
        this.client = client;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createPlaceholder() {
        // Passes the context and the fixed label "search" to zzug.b before returning a fresh zzxq.
        zzug.b(this.context, "search");
        return new zzxq();
    }

    @Override
    public final Object requestAd(zzvu service) throws RemoteException {
        // Wraps the context with ObjectWrapper so it can cross the zzvu service call, along with
        // the ad size, the ad unit id and a fixed int argument.
        return service.zza(ObjectWrapper.wrap(this.context), this.adSize, this.adUnitId, 15601000);
    }

    @Override
    public final Object requestAdFallback() {
        // This path calls zza on the object returned by zzug.a(client), passing null and 3 where
        // requestAd passes the wrapped context and the constant.
        return zzug.a(this.client).zza(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
