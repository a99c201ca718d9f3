/*
 * Listener event that, when dispatched, calls stopping on a Service.Listener with the stored
 * state; the string goes to the base event.
 */
package unnamed;

import com.google.common.util.concurrent.Service;

public final class StoppingListenerEvent extends ListenerDispatcher.ListenerEvent<Service.Listener> {
	public final Service.State state;

	public StoppingListenerEvent(String str, Service.State state2) {
		super(str);
		this.state = state2;
	}

	@Override
	public void dispatch(Service.Listener listener) {
		listener.stopping(this.state);
	}
}
