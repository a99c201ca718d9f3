/*
 * Delivers one captured Location to a listener held by a ListenerHolder, and ignores failed
 * notifications.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationNotifier implements ListenerHolder.Notifier {

    public final Location location;

    public LocationNotifier(LocationSource source, Location location) {

        this.location = location;

    }

    /**
     * The cast throws ClassCastException if the holder's listener is not a LocationListener.
     */
    @Override
    public final void notifyListener(Object obj) {

        ((LocationListener) obj).onLocationChanged(location);

    }

    @Override
    public final void onNotifyListenerFailed() {}

}
