/*
 * Handles a completed service connection on whichever thread runs it, updating the shared
 * connection object while holding its lock.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzjc;

public final class ServiceConnectedRunnable implements Runnable {
    public final zzjc connection;
    public final zzel connectionInfo;

    public ServiceConnectedRunnable(zzjc connection, zzel connectionInfo) {
        this.connection = connection;
        this.connectionInfo = connectionInfo;
    }

    @Override
    public final void run() {
        // Locking on the connection object serializes this update with any other code that
        // synchronizes on the same object.
        synchronized (this.connection) {
            zzjc.a(this.connection, false);

            // The message is logged and connectionInfo is passed on only when connection.c.zzab()
            // returns false.
            if (!this.connection.c.zzab()) {
                this.connection.c.zzr().zzw().zza("Connected to remote service");
                this.connection.c.zza(this.connectionInfo);
            }

        }
    }
}
