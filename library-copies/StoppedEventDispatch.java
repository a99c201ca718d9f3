/*
 * Listener event that calls stopped() on each ServiceManager listener it is dispatched to, with
 * the given text passed to ListenerEvent.
 */
package unnamed;

import com.google.common.util.concurrent.ServiceManager;

public final class StoppedEventDispatch extends ListenerQueue.ListenerEvent<ServiceManager.Listener> {
    public StoppedEventDispatch(String stopped) {
        super(stopped);
    }

    @Override
    public void dispatch(ServiceManager.Listener listener) {
        listener.stopped();
    }
}
