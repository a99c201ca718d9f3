package unnamed;

import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.http.HttpResponse;

/**
 * {@link BackOffRequired} that returns {@code true} for 5xx HTTP status codes (server error) where
 * 500 <= status code < 600.
 */
public final class ServerErrorBackOffRequired implements HttpBackOffUnsuccessfulResponseHandler.BackOffRequired {

	  @Override
	  public boolean isRequired(HttpResponse response) {
	    // Integer division maps 500..599 to 5; e.g. 503/100 = 5, 499/100 = 4.
	    return response.getStatusCode() / 100 == 5;
	  }

	}
