package unnamed;

import com.google.api.client.testing.http.apache.MockHttpClient;
import com.google.api.client.util.Beta;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.RequestDirector;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.HttpContext;

/**
 * A mock HTTP request director that returns a response with the mock client's status code.
 *
 */
public class MockRequestDirector implements RequestDirector {

	/** Mock HTTP client. */
	public final MockHttpClient mockClient;

	/** @param client Mock HTTP client */
	public MockRequestDirector(MockHttpClient client) {
		this.mockClient = client;
	}

	@Beta
	public HttpResponse execute(
			HttpHost host, HttpRequest request, HttpContext context) {
		// Every call gets an HTTP/1.1 response using mockClient.a as the status code, with a null
		// reason phrase. Host, request and context are ignored, and no headers or entity are set.
		return new BasicHttpResponse(HttpVersion.HTTP_1_1, mockClient.a, null);
	}
}
