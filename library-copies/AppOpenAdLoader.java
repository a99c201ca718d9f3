/*
 * Keeps the manager, context, size, unit id and options given to the constructor and feeds them to
 * three overridden steps. The first calls zzug.b with the context and "app_open" and returns a new
 * zzxq. The other two pass the same context, size, unit id and options either to a supplied zzvu
 * or to the object zzug.a returns for the stored manager.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzajx;
import com.google.android.gms.internal.ads.zzua;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzxq;

public final class AppOpenAdLoader extends AdLoadTask {
    public final zzug adsManager;
    public final Context context;
    public final zzua adSize;
    public final String adUnitId;
    public final zzajx options;

    public AppOpenAdLoader(zzug adsManager, Context context, zzua adSize, String adUnitId, zzajx options) {
        this.adsManager = adsManager;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object prepareAppOpen() {
        zzug.b(context, "app_open");
        return new zzxq();
    }

    @Override
    public final Object createAd(zzvu creator) throws RemoteException {
        // The context crosses as an ObjectWrapper, and a RemoteException from the creator is not
        // caught here, so it reaches the caller.
        return creator.zzc(ObjectWrapper.wrap(context), adSize, adUnitId, options, 15601000);
    }

    @Override
    public final Object createAdFromService() {
        // Unlike createAd, this passes the context unwrapped, needs no zzvu and ends with a
        // different integer argument.
        return zzug.a(adsManager).zza(context, adSize, adUnitId, options, 4);
    }
}
