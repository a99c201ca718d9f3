/*
 * Routes an idle service's start and stop work through an executor's execute, instead of doing it
 * inside doStart or doStop.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractIdleService;
import com.google.common.util.concurrent.AbstractService;
import com.google.common.util.concurrent.MoreExecutors;

public class IdleServiceAdapter extends AbstractService {
    public final AbstractIdleService service;

    public IdleServiceAdapter(AbstractIdleService service) {
        this.service = service;
    }

    @Override
    public final void doStart() {
        // The executor comes from MoreExecutors.a over the service's executor() and
        // AbstractIdleService.a(service); doStop mirrors this with StopIdleRunnable.
        MoreExecutors.a(this.service.executor(), AbstractIdleService.a(this.service)).execute(new StartIdleRunnable(this));
    }

    @Override
    public final void doStop() {
        MoreExecutors.a(this.service.executor(), AbstractIdleService.a(this.service)).execute(new StopIdleRunnable(this));
    }
}
