/*
 * Runnable that asks the service's bound interface for the conditional properties matching a
 * package and event name and turns the result into a list of Bundles. Whatever happens, the
 * finally block passes the callback and the list to zzp().zza. When the interface is null or the
 * remote call throws, that list is empty.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzn;
import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzik;
import com.google.android.gms.measurement.internal.zzkk;
import com.google.android.gms.measurement.internal.zzm;

import java.util.ArrayList;

public final class ConditionalPropertiesTask implements Runnable
{
	public final String packageName;
	
	public final String eventName;
	
	public final zzm appInfo;
	
	public final zzik service;
	
	public final zzn callback;
	
	public ConditionalPropertiesTask( zzik zzik1, String packageName, String eventName, zzm zzm1, zzn zzn1 )
	{
		this.service = zzik1;
		this.packageName = packageName;
		this.eventName = eventName;
		this.appInfo = zzm1;
		this.callback = zzn1;
	}
	
	@Override
	public final void run()
	{
		// Starts empty, so the finally block still has a list to pass when no properties are
		// fetched.
		ArrayList<Bundle> bundles = new ArrayList<>();
		try
		{
			zzel zzel1 = zzik.d( this.service );
			if ( zzel1 == null )
			{
				this.service.zzr().zzf().zza( "Failed to get conditional properties", this.packageName, this.eventName );
			}
			else
			{
				bundles = zzkk.zzb( zzel1.zza( this.packageName, this.eventName, this.appInfo ) );
				zzik.e( this.service );
			}
		}
		catch ( RemoteException e )
		{
			// Logs the same message as the null-interface case, with the exception added.
			this.service.zzr().zzf().zza( "Failed to get conditional properties", this.packageName, this.eventName, e );
		}
		finally
		{
			this.service.zzp().zza( callback, bundles );
		}
	}
}
