/*
 * Reports readiness, an integer version and a zzdsg signal.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdsg;

public interface SignalProvider
{
    boolean isReady();
    int getVersion();
    zzdsg getSignal();
}
