/*
 * Adapts an Apache HttpClient request to the google-api-client low-level request interface.
 * Headers go straight onto the wrapped request, and timeouts are written into its HttpParams.
 * execute attaches any streaming body, sends the request through the shared client, and wraps the
 * reply in an ApacheHttpResponse. Because execute sends at once, headers and timeouts set after it
 * do not reach that request.
 */
package unnamed;

import com.google.api.client.http.LowLevelHttpRequest;
import com.google.api.client.http.LowLevelHttpResponse;
import com.google.api.client.util.Preconditions;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import java.io.IOException;

public final class ApacheHttpRequest extends LowLevelHttpRequest {
    public final HttpClient httpClient;
    public final HttpRequestBase request;

    public ApacheHttpRequest(HttpClient httpClient, HttpRequestBase httpRequestBase) {
        this.httpClient = httpClient;
        this.request = httpRequestBase;
    }

    @Override
    public void addHeader(String string, String string2) {
        this.request.addHeader(string, string2);
    }

    @Override
    public LowLevelHttpResponse execute() throws IOException {
        // A body is attached only when streaming content was set; without one the request goes out
        // with no entity.
        if (this.getStreamingContent() != null) {
            HttpRequestBase httpRequestBase = this.request;
            boolean bl = httpRequestBase instanceof HttpEntityEnclosingRequest;
            // Only request types that implement HttpEntityEnclosingRequest can carry a body. For
            // any other method, such as a GET, checkArgument throws IllegalArgumentException
            // naming that method before anything is sent.
            Preconditions.checkArgument(bl, "Apache HTTP client does not support %s requests with content.", httpRequestBase.getRequestLine().getMethod());
            // The content is wrapped with its declared length so the entity can report it;
            // encoding and type are then copied from this request's settings.
            AbstractHttpEntity abstractHttpEntity = new StreamingHttpEntity(this.getContentLength(), this.getStreamingContent());
            abstractHttpEntity.setContentEncoding(this.getContentEncoding());
            abstractHttpEntity.setContentType(this.getContentType());
            ((HttpEntityEnclosingRequest)this.request).setEntity(abstractHttpEntity);
        }
        return new ApacheHttpResponse(this.request, this.httpClient.execute(this.request));
    }

    @Override
    public void setTimeout(int n, int n2) {
        HttpRequestBase httpRequestBase = this.request;
        HttpParams httpParams = httpRequestBase.getParams();
        // The first value is the connect timeout and is used twice, as the wait for a pooled
        // connection and as the socket connect timeout. The second value sets the socket read
        // timeout. Apache params take these in milliseconds.
        ConnManagerParams.setTimeout(httpParams, (long)n);
        HttpConnectionParams.setConnectionTimeout(httpParams, n);
        HttpConnectionParams.setSoTimeout(httpParams, n2);
    }
}
