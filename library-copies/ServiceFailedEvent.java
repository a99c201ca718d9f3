/*
 * An event that tells a Guava Service.Listener its service has failed, carrying the state the
 * service was in and the cause.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractService;
import com.google.common.util.concurrent.Service;

public class ServiceFailedEvent extends ListenerDispatcher.ListenerEvent<Service.Listener> {
    public final AbstractService service;
    public final Service.State state;
    public final Throwable failure;

    public ServiceFailedEvent(AbstractService service, String message, Service.State state, Throwable failure) {
        super(message);
        this.service = service;
        this.state = state;
        this.failure = failure;
    }

    @Override
    public void dispatch(Service.Listener listener) {
        // Only the state and the failure reach the listener; the message goes to the superclass.
        listener.failed(state, failure);
    }
}
