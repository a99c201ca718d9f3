/*
 * Runnable that first derives a new event from the stored event and app info through service.a. It
 * then calls f() on the object that zzgc.a returns, and afterwards a() with the derived event and
 * the same app info.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzm;

public final class DeferredServiceTask implements Runnable
{
	public final zzgc service;
	
	public final zzan event;
	
	public final zzm appInfo;
	
	public DeferredServiceTask( zzgc zzgc1, zzan zzan1, zzm zzm1 )
	{
		this.service = zzgc1;
		this.event = zzan1;
		this.appInfo = zzm1;
	}
	
	@Override
	public final void run()
	{
		zzan zzan1 = this.service.a( this.event, this.appInfo );
		zzgc.a( this.service ).f();
		zzgc.a( this.service ).a( zzan1, this.appInfo );
	}
}
