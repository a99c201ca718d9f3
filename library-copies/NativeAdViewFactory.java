/*
 * Gives three ways to produce a native ad view object for the container and overlay frames held
 * since construction: a new local zzxu, a remote build through zzvu, or a build through the
 * adApi's delegate.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzug;
import com.google.android.gms.internal.ads.zzvu;
import com.google.android.gms.internal.ads.zzxu;

public final class NativeAdViewFactory extends AdLoadTask {

    public final Context context;

    public final FrameLayout container;

    public final FrameLayout overlay;

    public final zzug adApi;

    public NativeAdViewFactory(zzug adApi, FrameLayout container, FrameLayout overlay, Context context) {
        this.adApi = adApi;
        this.container = container;
        this.overlay = overlay;
        this.context = context;
    }

    @Override
    public final Object createView() {
        // zzug.b is called with the context and a fixed tag before a fresh zzxu is returned.
        zzug.b(this.context, "native_ad_view_delegate");
        return new zzxu();
    }

    @Override
    public final Object createView(zzvu remote) throws RemoteException {
        // Both layouts are wrapped with ObjectWrapper so they can be passed across the remote zzvu
        // interface.
        return remote.zzc(ObjectWrapper.wrap(this.container), ObjectWrapper.wrap(this.overlay));
    }

    @Override
    public final Object createDelegateView() {
        // Uses the same context and layouts as the other two paths.
        return zzug.d(this.adApi).zzb(this.context, this.container, this.overlay);
    }
}
