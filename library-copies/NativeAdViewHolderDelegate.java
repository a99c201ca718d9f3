/*
 * Gives AdDelegateCall three ways to obtain a native ad view holder. createRemote passes the view
 * and both maps, each wrapped with ObjectWrapper, to a zzvu creator. createLocal passes them
 * unwrapped to the object from zzug.e(delegate). createFallback calls zzug.b with the view's
 * context and a fixed tag, then returns a new zzxx.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzxx;

import java.util.HashMap;

public final class NativeAdViewHolderDelegate extends AdDelegateCall {

    public final View view;
    public final zzug delegate;

    public final HashMap assetMap;
    public final HashMap extraMap;

    public NativeAdViewHolderDelegate(
            zzug delegate,
            View view,
            HashMap assetMap,
            HashMap extraMap) {

        this.delegate = delegate;
        this.view = view;

        this.assetMap = assetMap;
        this.extraMap = extraMap;
    }

    @Override
    public final Object createFallback() {
        zzug.b(view.getContext(), "native_ad_view_holder_delegate");
        return new zzxx();
    }

    @Override
    public final Object createRemote(zzvu creator) throws RemoteException {
        // ObjectWrapper turns the plain view and maps into wrappers that can be passed through the
        // binder interface. A RemoteException from the creator propagates to the caller.
        return creator.zza(
                ObjectWrapper.wrap(view), ObjectWrapper.wrap(assetMap), ObjectWrapper.wrap(extraMap));
    }

    @Override
    public final Object createLocal() {
        return zzug.e(delegate).zzb(view, assetMap, extraMap);
    }
}
