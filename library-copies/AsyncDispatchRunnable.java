/*
 * Task that stores one event and its subscriber for an AsyncEventBus; when run, it passes the bus,
 * event and subscriber to the static AsyncEventBus.a.
 */
package unnamed;

import com.google.common.eventbus.AsyncEventBus;

public class AsyncDispatchRunnable implements Runnable {
    public final AsyncEventBus bus;
    public final Object event;
    public final ClassBoundEvent subscriber;

    public AsyncDispatchRunnable(AsyncEventBus asyncEventBus, Object obj, ClassBoundEvent classBoundEvent) {
        this.bus = asyncEventBus;
        this.event = obj;
        this.subscriber = classBoundEvent;
    }

    @Override
    public void run() {
        AsyncEventBus.a(bus, event, subscriber);
    }
}
