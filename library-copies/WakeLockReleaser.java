/*
 * Runnable that calls WakeLock.a with the stored lock and 0.
 */
package unnamed;

import com.google.android.gms.stats.WakeLock;

public final class WakeLockReleaser implements Runnable
{
	public final WakeLock lock;
	
	public WakeLockReleaser( WakeLock lock )
	{
		this.lock = lock;
	}
	
	@Override
	public final void run()
	{
		WakeLock.a( this.lock, 0 );
	}
}
