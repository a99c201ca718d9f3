package unnamed;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

/**
 * {@link HttpExecuteInterceptor} that runs the wrapped interceptor and then
 * the interceptor held by the owning request, skipping any that is missing.
 */
public class ChainedHttpInterceptor implements HttpExecuteInterceptor {

	public final InterceptorHolder holder;
	public final HttpExecuteInterceptor interceptor;

    public ChainedHttpInterceptor(InterceptorHolder holder, HttpExecuteInterceptor interceptor) {
        this.holder = holder;
        this.interceptor = interceptor;
    }

    @Override
    public void intercept(HttpRequest request) throws IOException {
        // The wrapped interceptor runs first, so the request's own interceptor sees its changes.
        if (interceptor != null) {
            interceptor.intercept(request);
        }
        // This is read at call time, so a replacement set after construction is the one used.
        if (this.holder.request.executeInterceptor != null) {
        	this.holder.request.executeInterceptor.intercept(request);
        }
    }

}
