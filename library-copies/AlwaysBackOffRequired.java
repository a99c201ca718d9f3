/*
 * Back-off condition for the HTTP client's unsuccessful-response handler that asks for a back-off
 * on every response, whatever it contains.
 */
package unnamed;

import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.http.HttpResponse;

public final class AlwaysBackOffRequired implements HttpBackOffUnsuccessfulResponseHandler.BackOffRequired {
	public AlwaysBackOffRequired() {
	}

	@Override
	public boolean isRequired(HttpResponse httpResponse) {
		return true;
	}
}
