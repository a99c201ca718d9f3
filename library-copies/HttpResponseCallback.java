/*
 * Receives the outcome of an HTTP request on a worker thread, identified by request id, along with
 * the result code, any exception, the body and the headers.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

@WorkerThread
public interface HttpResponseCallback {
    void onResponse(String requestId, int resultCode, Throwable caughtException, byte[] responseBody, Map<String, List<String>> responseHeaders);
}
