/*
 * Wraps a request on a zzx service. a() asks zzx.c(service) for the current screen name and passes
 * callback to receive it; b() calls callback.zza with null.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzk;
import com.google.android.gms.internal.measurement.zzx;

public final class ScreenNameCallback extends zzx.a {
	public final zzx service;
	public final zzk callback;

	public ScreenNameCallback(zzx service, zzk callback) {
		// zzx.a is an inner class, so its constructor needs service as the enclosing instance.
		service.super();
		this.service = service;
		this.callback = callback;
	}

	@Override public final void a() throws RemoteException {
		zzx.c(service).getCurrentScreenName(callback);
	}

	@Override public final void b() {
		callback.zza(null);
	}
}
