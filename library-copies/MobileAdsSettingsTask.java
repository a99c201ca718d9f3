/*
 * Task with three ways of producing its result for a Context. initSettings calls zzug.b with the
 * key "mobile_ads_settings" and returns a new zzxs. runWithService asks a zzvu service.
 * fetchSettings goes through zzug.c(mobileAds).
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzxs;

public final class MobileAdsSettingsTask extends AdLoadTask
{
    public final zzug mobileAds;
    public final Context context;
    
    public MobileAdsSettingsTask(final zzug mobileAds, final Context context) {
        this.mobileAds = mobileAds;
        this.context = context;
    }
    
    @Override
    public final Object initSettings() {
        zzug.b(this.context, "mobile_ads_settings");
        return new zzxs();
    }
    
    @Override
    public final Object runWithService(final zzvu service) throws RemoteException {
        // The context is wrapped by ObjectWrapper before being passed to the service, together
        // with a fixed integer.
        return service.zza(ObjectWrapper.wrap(this.context), 15601000);
    }
    
    @Override
    public final Object fetchSettings() {
        return zzug.c(this.mobileAds).zzi(this.context);
    }
}
