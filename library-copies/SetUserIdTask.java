/*
 * Task subclass bound to a zzx instance that, when run, passes the stored user id and the
 * inherited field a to setUserId on the object zzx.c returns.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzx;

public final class SetUserIdTask extends zzx.a {
	public final zzx owner;
	public final String userId;

	public SetUserIdTask(zzx owner, String userId) {
		owner.super();
		this.owner = owner;
		this.userId = userId;
	}

	@Override
	public final void a() throws RemoteException {
		zzx.c(owner).setUserId(userId, a);
	}
}
