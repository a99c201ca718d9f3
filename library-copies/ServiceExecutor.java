/*
 * Executes each submitted command by passing a string read through the service, together with the
 * command, to a helper, then calling start() on the result.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractIdleService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

public class ServiceExecutor implements Executor {
    public final AbstractIdleService service;

    public ServiceExecutor(AbstractIdleService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        // Read again on every execute call and cast to String; a value of another type throws
        // ClassCastException.
        Object localObj = AbstractIdleService.a(service).get();
        MoreExecutors.a((String) localObj, command).start();
    }
}
